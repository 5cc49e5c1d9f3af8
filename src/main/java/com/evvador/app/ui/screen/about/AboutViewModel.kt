/*
 * Gives the About screen the app theme and the auto-update setting by passing the injected
 * managers' state flows straight through; each setter forwards to the same manager, so the screen
 * sees a change only when that manager's flow emits it.
 */
package com.evvador.app.ui.screen.about

import androidx.lifecycle.ViewModel
import com.evvador.app.data.update.UpdateSettingsManager
import com.evvador.app.ui.theme.AppTheme
import com.evvador.app.ui.theme.ThemeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val themeManager: ThemeManager,
    private val updateSettings: UpdateSettingsManager
) : ViewModel() {

    val theme: StateFlow<AppTheme> = themeManager.theme

    val autoUpdateEnabled: StateFlow<Boolean> = updateSettings.autoUpdateEnabled

    fun setTheme(theme: AppTheme) = themeManager.setTheme(theme)

    fun setAutoUpdateEnabled(enabled: Boolean) =
        updateSettings.setAutoUpdateEnabled(enabled)
}
