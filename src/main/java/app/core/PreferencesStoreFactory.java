package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

import installreferrer.PreferencesStore;

/**
 * Yields a PreferencesStore that the module's provideRecentSearches builds from a
 * PreferencesManager.
 */
public final class PreferencesStoreFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public PreferencesStoreFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PreferencesStore get() {
    // Nothing is cached here: each get() resolves the provider and asks the module again.
    return providePreferencesStore(component, (PreferencesManager) provider.get());
  }

  public static PreferencesStoreFactory create(AppModule component, f_2 provider) {
    return new PreferencesStoreFactory(component, provider);
  }

  /**
   * Static, so a caller that already holds the manager can use it without a factory instance.
   */
  public static PreferencesStore providePreferencesStore(AppModule instance, PreferencesManager manager) {
    return e_2.d(instance.provideRecentSearches(manager));
  }
}
