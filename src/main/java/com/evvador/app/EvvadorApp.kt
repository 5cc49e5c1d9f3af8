package com.evvador.app

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.evvador.app.data.update.UpdateSettingsManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * WorkManager est initialisé à la demande par [Configuration.Provider], avec la fabrique Hilt
 * des workers ; au démarrage, la planification des mises à jour suit le réglage enregistré.
 */
@HiltAndroidApp(Application::class)
class EvvadorApp : Hilt_EvvadorApp(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var updateSettings: UpdateSettingsManager

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        updateSettings.applySchedule()
    }
}
