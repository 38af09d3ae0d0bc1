/*
 * Creates a ThemeManager from a PreferencesManager. Each get call asks the provider for the
 * manager and passes it to newInstance; create only wraps the provider.
 */
package app.provider;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

public final class PreferenceManagerFactory implements Factory {
  private final Provider managerProvider;

  public PreferenceManagerFactory(Provider managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static PreferenceManagerFactory create(Provider managerProvider) {
    return new PreferenceManagerFactory(managerProvider);
  }

  public static ThemeManager newInstance(PreferencesManager manager) {
    return new ThemeManager(manager);
  }

  @Override
  public ThemeManager get() {
    // The cast assumes the provider yields a PreferencesManager and throws ClassCastException
    // otherwise.
    return newInstance((PreferencesManager) managerProvider.get());
  }
}
