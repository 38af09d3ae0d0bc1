/*
 * Turns a PreferencesManager from the provider into a BasePreferenceManager through the module's
 * provideBasePreferenceManager, with checkProvidesNotNull applied to the result.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.core.BasePreferenceManager;

public final class BasePreferenceManagerFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public BasePreferenceManagerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public BasePreferenceManager get() {
    // Each call reads the provider again. If it yields anything other than a PreferencesManager,
    // the cast throws ClassCastException before the module is reached.
    return provideBasePreferenceManager(component, (PreferencesManager) provider.get());
  }

  public static BasePreferenceManagerFactory create(AppModule component, Provider provider) {
    return new BasePreferenceManagerFactory(component, provider);
  }

  public static BasePreferenceManager provideBasePreferenceManager(AppModule instance,
      PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideBasePreferenceManager(manager));
  }
}
