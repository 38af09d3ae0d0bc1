/*
 * Each get reads a PreferencesManager from the provider and routes it through the static
 * provideThemeStore, which asks the module for the result and passes it through
 * checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import auth.AuthPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * AuthPreferences is built by the module's provideLoginStore from a PreferencesManager.
 */
public final class ThemeStoreFactory implements Factory {
  private final AppModule component;

  /**
   * Read on each call, and no AuthPreferences is cached here.
   */
  private final Provider provider;

  public ThemeStoreFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AuthPreferences get() {
    // Throws ClassCastException if the provider yields something other than a PreferencesManager.
    return provideThemeStore(component, (PreferencesManager) provider.get());
  }

  public static ThemeStoreFactory create(AppModule component, Provider provider) {
    return new ThemeStoreFactory(component, provider);
  }

  public static AuthPreferences provideThemeStore(AppModule instance, PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideLoginStore(manager));
  }
}
