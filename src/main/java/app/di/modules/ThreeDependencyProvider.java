/*
 * Builds a CastSessionState from a CastStatusCache, a CastContextHolder and a CastEventBus. Note
 * the parameter order here is cache first, then holder, then bus, unlike the holder-first order of
 * the remote controller factory. get() resolves the three providers in that order and passes the
 * values to newInstance, building a new session state per call; a CastSessionState is one input of
 * the CastRemoteController factory.
 */
package app.di.modules;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ThreeDependencyProvider implements Factory<CastSessionState> {
  private final Provider<CastStatusCache> castStatusCacheProvider;

  private final Provider<CastContextHolder> castContextHolderProvider;

  private final Provider<CastEventBus> castEventBusProvider;

  public ThreeDependencyProvider(Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastEventBus> castEventBusProvider) {
    this.castStatusCacheProvider = castStatusCacheProvider;
    this.castContextHolderProvider = castContextHolderProvider;
    this.castEventBusProvider = castEventBusProvider;
  }

  public static ThreeDependencyProvider create(
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastEventBus> castEventBusProvider) {
    return new ThreeDependencyProvider(castStatusCacheProvider, castContextHolderProvider, castEventBusProvider);
  }

  public static CastSessionState newInstance(CastStatusCache castStatusCache,
      CastContextHolder castContextHolder, CastEventBus castEventBus) {
    return new CastSessionState(castStatusCache, castContextHolder, castEventBus);
  }

  @Override
  public CastSessionState get() {
    return newInstance(castStatusCacheProvider.get(), castContextHolderProvider.get(), castEventBusProvider.get());
  }
}
