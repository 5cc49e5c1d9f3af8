/*
 * Holds the selected AppTheme in a StateFlow seeded from SharedPreferences and saves each change
 * under "app_theme", so the choice survives restarts.
 */
package com.evvador.app.ui.theme

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class ThemeManager @Inject constructor(
    @Named("evvador_prefs") private val prefs: SharedPreferences,
) {
    private val _theme = MutableStateFlow(load())
    val theme: StateFlow<AppTheme> = _theme

    fun setTheme(theme: AppTheme) {
        _theme.value = theme
        // apply writes asynchronously, and the flow is updated first, so collectors see the new
        // theme before the write finishes.
        prefs.edit().putString("app_theme", theme.name).apply()
    }

    // Falls back to MARBRE when the stored value is missing or unknown
    private fun load(): AppTheme = runCatching {
        AppTheme.valueOf(prefs.getString("app_theme", AppTheme.MARBRE.name)!!)
    }.getOrDefault(AppTheme.MARBRE)
}
