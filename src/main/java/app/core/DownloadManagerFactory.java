/*
 * Returns an ActivityProvider that the module's provideSyncState builds from a
 * CapacitorActivityProviderImpl supplied by the provider.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.capacitor.CapacitorActivityProviderImpl;
import app.resources3.ActivityProvider;

public final class DownloadManagerFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public DownloadManagerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ActivityProvider get() {
    // The provider must yield the concrete CapacitorActivityProviderImpl, not just any
    // ActivityProvider, or the cast throws ClassCastException.
    return provideDownloadManager(component, (CapacitorActivityProviderImpl) provider.get());
  }

  public static DownloadManagerFactory create(AppModule component, Provider provider) {
    return new DownloadManagerFactory(component, provider);
  }

  /**
   * Accepts the concrete implementation and returns the module's result, typed as the
   * ActivityProvider interface, after the null guard.
   */
  public static ActivityProvider provideDownloadManager(AppModule instance,
      CapacitorActivityProviderImpl resources) {
    return Preconditions.checkProvidesNotNull(instance.provideSyncState(resources));
  }
}
