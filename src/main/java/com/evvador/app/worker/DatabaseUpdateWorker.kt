package com.evvador.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evvador.app.data.update.UpdateAvailable
import com.evvador.app.data.update.UpdateRepository
import com.evvador.app.data.update.UpToDate
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Vérification quotidienne (planifiée par UpdateSettingsManager) : lit le manifeste du serveur et
 * télécharge une base plus récente, installée au prochain démarrage. Une erreur demande un nouvel essai.
 */
@HiltWorker
class DatabaseUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val updateRepository: UpdateRepository,
) : CoroutineWorker(context, params) {

    /**
     * Runs on the IO dispatcher because both the manifest check and the download block on network
     * and file access.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Any result other than UpToDate or UpdateAvailable asks WorkManager for another attempt
        // later.
        when (val result = updateRepository.checkForUpdate()) {
            is UpToDate -> Result.success()
            is UpdateAvailable -> {
                // The download goes to the pending database file rather than the one in use, which
                // is swapped in at the next start.
                val target = applicationContext.getDatabasePath(UpdateRepository.PENDING_DB_NAME)
                // A failed download is retried rather than reported as a failure, so the daily
                // check does not give up on that run.
                if (updateRepository.download(result.manifest, target)) Result.success() else Result.retry()
            }
            else -> Result.retry()
        }
    }
}
