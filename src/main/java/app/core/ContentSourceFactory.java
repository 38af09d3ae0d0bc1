package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.network2.ConnectivityMonitor;
import app.network2.ObservableProvider;

/**
 * Returns an ObservableProvider that the module's provideConnectivityMonitor builds from a
 * ConnectivityMonitor.
 */
public final class ContentSourceFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ContentSourceFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ObservableProvider get() {
    // Resolved per call; anything other than a ConnectivityMonitor from the provider throws
    // ClassCastException.
    return provideContentSource(component, (ConnectivityMonitor) provider.get());
  }

  public static ContentSourceFactory create(AppModule component, f_2 provider) {
    return new ContentSourceFactory(component, provider);
  }

  public static ObservableProvider provideContentSource(AppModule instance,
      ConnectivityMonitor monitor) {
    return e_2.d(instance.provideConnectivityMonitor(monitor));
  }
}
