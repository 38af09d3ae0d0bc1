package app.network2;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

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

  public static ConnectivityMonitor newInstance(Context context, ConnectivityManager connectivityManager) {
    return new ConnectivityMonitor(context, connectivityManager);
  }

  @Override
  public ConnectivityMonitor get() {
    // Reads the context and ConnectivityManager providers on every call and returns a new
    // ConnectivityMonitor each time. The context provider must be passed first.
    return newInstance((Context) this.contextProvider.get(), (ConnectivityManager) this.connectivityManagerProvider.get());
  }
}
