/*
 * Creates DatabaseUpdateWorker instances by combining the Context and WorkerParameters given at
 * run time with an UpdateRepository taken from a Dagger provider. It does not implement Dagger's
 * Factory because the worker needs those run-time arguments; the assisted factory implementation
 * calls get.
 */
package com.evvador.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvador.app.data.update.UpdateRepository;

import javax.inject.Provider;

public final class DatabaseUpdateWorker_Factory {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  public DatabaseUpdateWorker_Factory(Provider<UpdateRepository> updateRepositoryProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
  }

  public DatabaseUpdateWorker get(Context context, WorkerParameters params) {
    // The repository provider is queried again on every call.
    return newInstance(context, params, updateRepositoryProvider.get());
  }

  public static DatabaseUpdateWorker_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider) {
    return new DatabaseUpdateWorker_Factory(updateRepositoryProvider);
  }

  public static DatabaseUpdateWorker newInstance(Context context, WorkerParameters params,
      UpdateRepository updateRepository) {
    return new DatabaseUpdateWorker(context, params, updateRepository);
  }
}
