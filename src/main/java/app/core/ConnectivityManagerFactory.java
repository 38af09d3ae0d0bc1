package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

/**
 * The ConnectivityManager comes from the module's provideConnectivityManager, given the provider's
 * Context.
 */
public final class ConnectivityManagerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ConnectivityManagerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ConnectivityManager get() {
    // The cast is to Context, so an Application from the provider works too; nothing is cached
    // between calls.
    return provideConnectivityManager(component, (Context) provider.get());
  }

  public static ConnectivityManagerFactory create(AppModule component, f_2 provider) {
    return new ConnectivityManagerFactory(component, provider);
  }

  public static ConnectivityManager provideConnectivityManager(AppModule instance,
      Context context) {
    return e_2.d(instance.provideConnectivityManager(context));
  }
}
