package com.evvador.app.data.update

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.evvador.app.worker.DatabaseUpdateWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the user's opt-in preference for automatic database updates.
 * Default is OFF — no update checks are scheduled until the user explicitly
 * enables daily update checks.
 */
@Singleton
class UpdateSettingsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("evvador_prefs") private val prefs: SharedPreferences,
) {
    private val _autoUpdateEnabled = MutableStateFlow(prefs.getBoolean(KEY_ENABLED, false))
    /** Latest opt-in state. Defaults to false (no network activity). */
    val autoUpdateEnabled: StateFlow<Boolean> = _autoUpdateEnabled

    /**
     * Keyed on whether the preference exists at all, not on its value, so a stored false still
     * counts as a choice made and no prompt is shown again.
     */
    private val _needsConsent = MutableStateFlow(!prefs.contains(KEY_ENABLED))
    /** True until the user has made an explicit choice. */
    val needsConsent: StateFlow<Boolean> = _needsConsent

    fun setAutoUpdateEnabled(enabled: Boolean) {
        _autoUpdateEnabled.value = enabled
        // Any call, even one passing false, records consent; the flow is never set back to true
        // afterwards.
        _needsConsent.value = false
        // apply() writes asynchronously, so the flows above are updated first to give observers
        // the new state at once.
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
        // Must run after both flows are updated, since applySchedule reads them to decide between
        // enqueueing and cancelling.
        applySchedule()
    }

    /** Registers or cancels the periodic WorkManager job based on the current setting. */
    fun applySchedule() {
        val wm = WorkManager.getInstance(context)
        // Cancelling when nothing is enqueued does nothing, so this branch can run on every start.
        if (_needsConsent.value || !_autoUpdateEnabled.value) {
            // No consent yet, or user opted out: cancel any scheduled update check
            wm.cancelUniqueWork(WORK_TAG)
            return
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // With a 24-hour interval, each run can land anywhere within its daily window rather than
        // at a fixed time.
        val work = PeriodicWorkRequestBuilder<DatabaseUpdateWorker>(UPDATE_INTERVAL_HOURS, TimeUnit.HOURS)
            .setConstraints(constraints)
            .addTag(WORK_TAG)
            .build()
        // KEEP policy: if a job is already scheduled, do not reset its timer
        wm.enqueueUniquePeriodicWork(
            WORK_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            work,
        )
    }

    companion object {
        private const val KEY_ENABLED = "auto_update_enabled"
        private const val WORK_TAG = "evvador_update_check"
        /** Daily interval. */
        private const val UPDATE_INTERVAL_HOURS = 24L
    }
}
