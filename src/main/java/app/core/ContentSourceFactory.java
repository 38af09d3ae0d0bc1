/*
 * Turns a GetConnectivityUpdates value from the provider into an ObservableProvider through the
 * module's provideConnectivityMonitor.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.app.common.GetConnectivityUpdates;
import app.network2.ObservableProvider;

public final class ContentSourceFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public ContentSourceFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ObservableProvider get() {
    // The provider value must be a GetConnectivityUpdates. Any other type throws
    // ClassCastException at this cast.
    return provideContentSource(component, (GetConnectivityUpdates) provider.get());
  }

  public static ContentSourceFactory create(AppModule component, Provider provider) {
    return new ContentSourceFactory(component, provider);
  }

  /**
   * Static form that skips the provider, for callers that already hold the monitor. get routes
   * through it, so both paths share the null guard.
   */
  public static ObservableProvider provideContentSource(AppModule instance,
      GetConnectivityUpdates monitor) {
    return Preconditions.checkProvidesNotNull(instance.provideConnectivityMonitor(monitor));
  }
}
