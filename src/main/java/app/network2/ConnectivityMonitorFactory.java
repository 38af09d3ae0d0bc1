/*
 * A Dagger-style factory that turns two stored providers, one for a Context and one for a
 * ConnectivityManager, into a new GetConnectivityUpdatesReal on every get through newInstance.
 * create is a static shortcut for the constructor. The providers are raw, so their values are
 * type-checked only by the casts in get, which throw ClassCastException on a mismatch.
 */
package app.network2;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;
import android.net.ConnectivityManager;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal;

public final class ConnectivityMonitorFactory implements Factory {
  private final Provider contextProvider;

  private final Provider connectivityManagerProvider;

  public ConnectivityMonitorFactory(Provider contextProvider, Provider connectivityManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static ConnectivityMonitorFactory create(Provider contextProvider, Provider connectivityManagerProvider) {
    return new ConnectivityMonitorFactory(contextProvider, connectivityManagerProvider);
  }

  /**
   * Builds the object straight from the two dependencies and never touches a provider.
   */
  public static GetConnectivityUpdatesReal newInstance(Context context, ConnectivityManager connectivityManager) {
    return new GetConnectivityUpdatesReal(context, connectivityManager);
  }

  @Override
  public GetConnectivityUpdatesReal get() {
    // Reads the context and ConnectivityManager providers on every call and returns a new
    // GetConnectivityUpdatesReal each time. The context provider must be passed first.
    return newInstance((Context) this.contextProvider.get(), (ConnectivityManager) this.connectivityManagerProvider.get());
  }
}
