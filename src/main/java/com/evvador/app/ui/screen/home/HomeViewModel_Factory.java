/*
 * Builds HomeViewModel instances for Dagger by taking one value from each of five providers and
 * passing them to the HomeViewModel constructor in parameter order. The factory keeps only the
 * providers, so every get call asks them again, and whether that yields new or shared objects
 * depends on how each provider is set up. create wraps providers without resolving any of them,
 * while newInstance builds straight from values that are already resolved.
 */
package com.evvador.app.ui.screen.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvador.app.data.repository.EtablissementRepository;
import com.evvador.app.data.update.UpdateSettingsManager;
import com.evvador.app.util.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<EtablissementRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<UpdateSettingsManager> updateSettingsProvider;

  public HomeViewModel_Factory(Provider<EtablissementRepository> repositoryProvider,
      Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider,
      Provider<AppLogger> appLoggerProvider, Provider<UpdateSettingsManager> updateSettingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.updateSettingsProvider = updateSettingsProvider;
  }

  @Override
  public HomeViewModel get() {
    // All five providers are resolved before the constructor runs, so an exception from any of
    // them stops creation before a HomeViewModel exists.
    return newInstance(repositoryProvider.get(), contextProvider.get(), prefsProvider.get(), appLoggerProvider.get(), updateSettingsProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<EtablissementRepository> repositoryProvider,
      Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider,
      Provider<AppLogger> appLoggerProvider, Provider<UpdateSettingsManager> updateSettingsProvider) {
    return new HomeViewModel_Factory(repositoryProvider, contextProvider, prefsProvider, appLoggerProvider, updateSettingsProvider);
  }

  /**
   * get calls this method, and it can also be called directly when all five dependencies are
   * already at hand; it adds no checks of its own before calling the constructor.
   */
  public static HomeViewModel newInstance(EtablissementRepository repository, Context context,
      SharedPreferences prefs, AppLogger appLogger, UpdateSettingsManager updateSettings) {
    return new HomeViewModel(repository, context, prefs, appLogger, updateSettings);
  }
}
