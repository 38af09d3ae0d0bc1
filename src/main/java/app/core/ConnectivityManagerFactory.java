/*
 * Obtains a ConnectivityManager by giving the module's provideConnectivityManager a Context taken
 * from the provider. The factory stores no manager and asks the module again on every get.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class ConnectivityManagerFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public ConnectivityManagerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ConnectivityManager get() {
    // The provider is read first, so a failing Context provider stops the call before the module
    // runs.
    return provideConnectivityManager(component, (Context) provider.get());
  }

  public static ConnectivityManagerFactory create(AppModule component, Provider provider) {
    return new ConnectivityManagerFactory(component, provider);
  }

  public static ConnectivityManager provideConnectivityManager(AppModule instance,
      Context context) {
    return Preconditions.checkProvidesNotNull(instance.provideConnectivityManager(context));
  }
}
