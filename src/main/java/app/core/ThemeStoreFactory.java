package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.config.ThemeStore;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * ThemeStore is built by the module's provideLoginStore from a PreferencesManager.
 */
public final class ThemeStoreFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ThemeStoreFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ThemeStore get() {
    // Nothing is cached; each get() resolves the provider and calls the module again.
    return provideThemeStore(component, (PreferencesManager) provider.get());
  }

  public static ThemeStoreFactory create(AppModule component, f_2 provider) {
    return new ThemeStoreFactory(component, provider);
  }

  public static ThemeStore provideThemeStore(AppModule instance, PreferencesManager manager) {
    return e_2.d(instance.provideLoginStore(manager));
  }
}
