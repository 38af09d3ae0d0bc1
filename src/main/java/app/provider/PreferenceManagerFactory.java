package app.provider;

import Gf.c_2;
import Gf.f_2;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Each get() call builds a new ThemeManager; nothing is cached here.
 */
public final class PreferenceManagerFactory implements c_2 {
  private final f_2 managerProvider;

  public PreferenceManagerFactory(f_2 managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static PreferenceManagerFactory create(f_2 managerProvider) {
    return new PreferenceManagerFactory(managerProvider);
  }

  public static ThemeManager newInstance(PreferencesManager manager) {
    return new ThemeManager(manager);
  }

  @Override
  public ThemeManager get() {
    // A provider yielding another type fails here with ClassCastException.
    return newInstance((PreferencesManager) managerProvider.get());
  }
}
