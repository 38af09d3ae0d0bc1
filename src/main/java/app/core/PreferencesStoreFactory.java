/*
 * Each get fetches a PreferencesManager from the provider and routes it through the static
 * providePreferencesStore, which calls the module and returns the result after
 * checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

import installreferrer.ReferrerPreferences;

/**
 * Yields a ReferrerPreferences that the module's provideRecentSearches builds from a
 * PreferencesManager.
 */
public final class PreferencesStoreFactory implements Factory {
  private final AppModule component;

  /**
   * Read on each get rather than stored.
   */
  private final Provider provider;

  public PreferencesStoreFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ReferrerPreferences get() {
    // Any provider value that is not a PreferencesManager throws ClassCastException at this cast.
    return providePreferencesStore(component, (PreferencesManager) provider.get());
  }

  public static PreferencesStoreFactory create(AppModule component, Provider provider) {
    return new PreferencesStoreFactory(component, provider);
  }

  public static ReferrerPreferences providePreferencesStore(AppModule instance, PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideRecentSearches(manager));
  }
}
