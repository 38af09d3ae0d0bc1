package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.capacitor.CapacitorActivityProviderImpl;
import app.resources3.ActivityProvider;

/**
 * Exposes ActivityProvider, while the provider must supply the concrete
 * CapacitorActivityProviderImpl passed to provideSyncState.
 */
public final class DownloadManagerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public DownloadManagerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ActivityProvider get() {
    // The cast targets the Impl class, so another ActivityProvider from the provider throws
    // ClassCastException.
    return provideDownloadManager(component, (CapacitorActivityProviderImpl) provider.get());
  }

  public static DownloadManagerFactory create(AppModule component, f_2 provider) {
    return new DownloadManagerFactory(component, provider);
  }

  public static ActivityProvider provideDownloadManager(AppModule instance,
      CapacitorActivityProviderImpl resources) {
    return e_2.d(instance.provideSyncState(resources));
  }
}
