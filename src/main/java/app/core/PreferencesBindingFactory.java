/*
 * A get call reads the provider, casts the value to PreferencesManager and hands it to the static
 * providePreferences, which calls the module and applies checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import remoteconfig.RemoteConfigPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Builds RemoteConfigPreferences through the module's provideConfigStore, fed by a PreferencesManager from the
 * provider.
 */
public final class PreferencesBindingFactory implements Factory {
  private final AppModule component;

  /**
   * Queried on every get, and nothing is cached.
   */
  private final Provider provider;

  public PreferencesBindingFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public RemoteConfigPreferences get() {
    // ClassCastException is thrown here if the provider returns anything other than a
    // PreferencesManager.
    return providePreferences(component, (PreferencesManager) provider.get());
  }

  public static PreferencesBindingFactory create(AppModule component, Provider provider) {
    return new PreferencesBindingFactory(component, provider);
  }

  /**
   * Direct callers with a PreferencesManager in hand can use this and get the same null guard as
   * get.
   */
  public static RemoteConfigPreferences providePreferences(AppModule instance, PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideConfigStore(manager));
  }
}
