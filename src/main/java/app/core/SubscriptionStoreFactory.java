package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.downloads.DownloadPreferences;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * DownloadPreferences comes from the module's provideAuthenticator, fed by a PreferencesManager
 * from the provider.
 */
public final class SubscriptionStoreFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public SubscriptionStoreFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadPreferences get() {
    // Resolved on every call; a provider value of another type fails this cast with
    // ClassCastException.
    return provideSubscriptionStore(component, (PreferencesManager) provider.get());
  }

  public static SubscriptionStoreFactory create(AppModule component, f_2 provider) {
    return new SubscriptionStoreFactory(component, provider);
  }

  public static DownloadPreferences provideSubscriptionStore(AppModule instance,
      PreferencesManager manager) {
    return e_2.d(instance.provideAuthenticator(manager));
  }
}
