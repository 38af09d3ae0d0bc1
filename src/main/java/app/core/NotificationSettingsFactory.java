package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.prefs.PreferencesManager2;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Returns a PreferencesManager2 that the module's provideAppPreferences builds over a
 * PreferencesManager.
 */
public final class NotificationSettingsFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public NotificationSettingsFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PreferencesManager2 get() {
    // The provider is resolved on each call; a value that is not a PreferencesManager fails the
    // cast with ClassCastException.
    return provideNotificationSettings(component, (PreferencesManager) provider.get());
  }

  public static NotificationSettingsFactory create(AppModule component, f_2 provider) {
    return new NotificationSettingsFactory(component, provider);
  }

  public static PreferencesManager2 provideNotificationSettings(AppModule instance,
      PreferencesManager manager) {
    return e_2.d(instance.provideAppPreferences(manager));
  }
}
