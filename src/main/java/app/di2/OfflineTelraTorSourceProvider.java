/*
 * Each get takes an OfflineAwareTelraTorSource from its provider and hands it, with the module, to
 * provideInstance, which returns whatever AppModule.provideOfflineTelraTorSource makes of it. The
 * class stores only the module and the provider, so no source is kept between calls.
 */
package app.di2;

import app.playback.source.OfflineAwareTelraTorSource;
import app.playback.source.OfflineTelraTorSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies OfflineTelraTorSource from an OfflineAwareTelraTorSource.
 */
public final class OfflineTelraTorSourceProvider implements Factory<OfflineTelraTorSource> {
  private final AppModule module;

  /**
   * Asked once per get; the offline-aware source it returns goes to the module unchecked.
   */
  private final Provider<OfflineAwareTelraTorSource> offlineAwareTelraTorSourceProvider;

  public OfflineTelraTorSourceProvider(AppModule module,
      Provider<OfflineAwareTelraTorSource> offlineAwareTelraTorSourceProvider) {
    this.module = module;
    this.offlineAwareTelraTorSourceProvider = offlineAwareTelraTorSourceProvider;
  }

  @Override
  public OfflineTelraTorSource get() {
    // The provider lookup comes first, so a failing provider stops the request before the module
    // is called.
    return provideInstance(module, offlineAwareTelraTorSourceProvider.get());
  }

  /**
   * create only forwards to the constructor and adds no checks.
   */
  public static OfflineTelraTorSourceProvider create(AppModule module,
      Provider<OfflineAwareTelraTorSource> offlineAwareTelraTorSourceProvider) {
    return new OfflineTelraTorSourceProvider(module, offlineAwareTelraTorSourceProvider);
  }

  /**
   * The input type and the output type differ. AppModule.provideOfflineTelraTorSource
   * decides how the offline-aware source is exposed, and its result passes through
   * checkNotNullFromProvides.
   */
  public static OfflineTelraTorSource provideInstance(AppModule module,
      OfflineAwareTelraTorSource offlineAwareTelraTorSource) {
    return Preconditions.checkNotNullFromProvides(module.provideOfflineTelraTorSource(offlineAwareTelraTorSource));
  }
}
