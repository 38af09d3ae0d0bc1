package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import auth.Preferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Builds Preferences through the module's provideConfigStore, fed by a PreferencesManager from the
 * provider.
 */
public final class PreferencesBindingFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public PreferencesBindingFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Preferences get() {
    // The provider is resolved on every get(), not at construction; any other type fails this cast
    // with ClassCastException.
    return providePreferences(component, (PreferencesManager) provider.get());
  }

  public static PreferencesBindingFactory create(AppModule component, f_2 provider) {
    return new PreferencesBindingFactory(component, provider);
  }

  public static Preferences providePreferences(AppModule instance, PreferencesManager manager) {
    return e_2.d(instance.provideConfigStore(manager));
  }
}
