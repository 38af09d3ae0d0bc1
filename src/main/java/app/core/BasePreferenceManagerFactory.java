package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.core.BasePreferenceManager;

/**
 * Adapts a PreferencesManager into a BasePreferenceManager through the module method of the same
 * name.
 */
public final class BasePreferenceManagerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public BasePreferenceManagerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public BasePreferenceManager get() {
    // The provider is resolved only here, on each get(); a wrong type from it throws
    // ClassCastException.
    return provideBasePreferenceManager(component, (PreferencesManager) provider.get());
  }

  public static BasePreferenceManagerFactory create(AppModule component, f_2 provider) {
    return new BasePreferenceManagerFactory(component, provider);
  }

  public static BasePreferenceManager provideBasePreferenceManager(AppModule instance,
      PreferencesManager manager) {
    return e_2.d(instance.provideBasePreferenceManager(manager));
  }
}
