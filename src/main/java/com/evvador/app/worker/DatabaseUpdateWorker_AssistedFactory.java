/*
 * Declares the assisted factory that Hilt's WorkManager support uses to create
 * DatabaseUpdateWorker.
 */
package com.evvador.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DatabaseUpdateWorker_AssistedFactory extends WorkerAssistedFactory<DatabaseUpdateWorker> {
}
