/*
 * Supplies ThemeManager instances to Dagger from a single SharedPreferences provider: get resolves
 * the provider and hands the result to newInstance, which calls the constructor.
 */
package com.evvador.app.ui.theme;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeManager_Factory implements Factory<ThemeManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public ThemeManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ThemeManager get() {
    // Nothing is cached here, so each call builds a new ThemeManager.
    return newInstance(prefsProvider.get());
  }

  public static ThemeManager_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new ThemeManager_Factory(prefsProvider);
  }

  public static ThemeManager newInstance(SharedPreferences prefs) {
    return new ThemeManager(prefs);
  }
}
