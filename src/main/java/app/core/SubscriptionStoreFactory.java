/*
 * Returns a DownloadPreferences that the module's provideAuthenticator builds from a
 * PreferencesManager read from the provider.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.downloads.DownloadPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

public final class SubscriptionStoreFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public SubscriptionStoreFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadPreferences get() {
    // Reads and casts the provider value on every call, and a value that is not a
    // PreferencesManager throws ClassCastException.
    return provideSubscriptionStore(component, (PreferencesManager) provider.get());
  }

  public static SubscriptionStoreFactory create(AppModule component, Provider provider) {
    return new SubscriptionStoreFactory(component, provider);
  }

  /**
   * Shared by get and by direct callers, so both pass through checkProvidesNotNull.
   */
  public static DownloadPreferences provideSubscriptionStore(AppModule instance,
      PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideAuthenticator(manager));
  }
}
