package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.player2.PlaybackPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Returns PlaybackPreferences, produced by the module's provideTokenStore from a
 * PreferencesManager.
 */
public final class ProfileStoreFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ProfileStoreFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaybackPreferences get() {
    // Resolved per call; a provider value of any other type throws ClassCastException on this
    // cast.
    return provideProfileStore(component, (PreferencesManager) provider.get());
  }

  public static ProfileStoreFactory create(AppModule component, f_2 provider) {
    return new ProfileStoreFactory(component, provider);
  }

  public static PlaybackPreferences provideProfileStore(AppModule instance,
      PreferencesManager manager) {
    return e_2.d(instance.provideTokenStore(manager));
  }
}
