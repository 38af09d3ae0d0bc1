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
  private final AppModule component;

  private final Provider<OfflineAwareTelraTorSource> provider;

  public OfflineTelraTorSourceProvider(AppModule component,
      Provider<OfflineAwareTelraTorSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public OfflineTelraTorSource get() {
    return provideInstance(component, provider.get());
  }

  public static OfflineTelraTorSourceProvider create(AppModule component,
      Provider<OfflineAwareTelraTorSource> provider) {
    return new OfflineTelraTorSourceProvider(component, provider);
  }

  /**
   * The input type and the output type differ. AppModule.provideOfflineTelraTorSource
   * decides how the offline-aware source is exposed, and its result passes through
   * checkNotNullFromProvides.
   */
  public static OfflineTelraTorSource provideInstance(AppModule component,
      OfflineAwareTelraTorSource offlineAwareTelraTorSource) {
    return Preconditions.checkNotNullFromProvides(component.provideOfflineTelraTorSource(offlineAwareTelraTorSource));
  }
}
