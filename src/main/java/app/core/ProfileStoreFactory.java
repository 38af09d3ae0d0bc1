/*
 * Each get reads the provider, casts the value to PreferencesManager and passes it to the static
 * provideProfileStore. That method alone calls the module and applies checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.player2.PlaybackPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Returns PlaybackPreferences, produced by the module's providePlaybackPreferences from a
 * PreferencesManager.
 */
public final class ProfileStoreFactory implements Factory {
  private final AppModule component;

  /**
   * Source of the PreferencesManager, read on each call.
   */
  private final Provider provider;

  public ProfileStoreFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaybackPreferences get() {
    // Throws ClassCastException if the provider's value is not a PreferencesManager.
    return provideProfileStore(component, (PreferencesManager) provider.get());
  }

  public static ProfileStoreFactory create(AppModule component, Provider provider) {
    return new ProfileStoreFactory(component, provider);
  }

  /**
   * Usable without a factory instance by callers that already hold a PreferencesManager.
   */
  public static PlaybackPreferences provideProfileStore(AppModule instance,
      PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.providePlaybackPreferences(manager));
  }
}
