package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.settings.SettingsStore;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * SettingsStore comes from the module's provideCacheStore, fed by a PreferencesManager from the
 * provider.
 */
public final class SettingsStoreFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public SettingsStoreFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    // Resolved on every call; a value of another type throws ClassCastException on this cast.
    return provideSettingsStore(component, (PreferencesManager) provider.get());
  }

  public static SettingsStoreFactory create(AppModule component, f_2 provider) {
    return new SettingsStoreFactory(component, provider);
  }

  public static SettingsStore provideSettingsStore(AppModule instance, PreferencesManager manager) {
    return e_2.d(instance.provideCacheStore(manager));
  }
}
