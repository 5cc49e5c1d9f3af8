/*
 * Implements the worker's assisted factory by forwarding the run-time Context and WorkerParameters
 * to DatabaseUpdateWorker_Factory, which adds the injected UpdateRepository.
 */
package com.evvador.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DatabaseUpdateWorker_AssistedFactory_Impl implements DatabaseUpdateWorker_AssistedFactory {
  private final DatabaseUpdateWorker_Factory delegateFactory;

  DatabaseUpdateWorker_AssistedFactory_Impl(DatabaseUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DatabaseUpdateWorker create(Context p0, WorkerParameters p1) {
    // p0 is passed as the context and p1 as the params, in that order.
    return delegateFactory.get(p0, p1);
  }

  /**
   * Both static methods wrap one new implementation in a constant provider, so every lookup
   * through it returns that same object; they differ only in the provider type they return.
   */
  public static Provider<DatabaseUpdateWorker_AssistedFactory> create(
      DatabaseUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DatabaseUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DatabaseUpdateWorker_AssistedFactory> createFactoryProvider(
      DatabaseUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DatabaseUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
