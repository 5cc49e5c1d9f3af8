/*
 * Adds DatabaseUpdateWorker's assisted factory to Hilt's map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package com.evvador.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DatabaseUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.evvador.app.worker.DatabaseUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DatabaseUpdateWorker_AssistedFactory factory);
}
