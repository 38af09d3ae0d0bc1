/*
 * A get call reads the provider, casts the value to PreferencesManager and goes through the static
 * provideNotificationSettings, whose result passes checkProvidesNotNull before it is returned.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import preferences.AppPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * Returns a AppPreferences that the module's provideAppPreferences builds over a
 * PreferencesManager.
 */
public final class NotificationSettingsFactory implements Factory {
  private final AppModule component;

  /**
   * Supplies the PreferencesManager. It is read on every get, so this factory holds no
   * AppPreferences of its own.
   */
  private final Provider provider;

  public NotificationSettingsFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AppPreferences get() {
    // Throws ClassCastException if the provider yields something other than a PreferencesManager.
    return provideNotificationSettings(component, (PreferencesManager) provider.get());
  }

  public static NotificationSettingsFactory create(AppModule component, Provider provider) {
    return new NotificationSettingsFactory(component, provider);
  }

  public static AppPreferences provideNotificationSettings(AppModule instance,
      PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideAppPreferences(manager));
  }
}
