/*
 * Builds a CastRemoteController from a CastContextHolder, a CastStatusCache and a
 * CastSessionState. get() resolves holder, cache and session state in that order and passes them
 * to newInstance, which constructs a new controller per call. The session state is itself built
 * from a cache, a holder and a bus, so the controller sees a single cache object in both places
 * only if those providers return the same one; a CastRemoteController then feeds the CastPlayer
 * factory.
 */
package app.di.modules;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ThreeDependencyProvider2 implements Factory<CastRemoteController> {
  private final Provider<CastContextHolder> castContextHolderProvider;

  private final Provider<CastStatusCache> castStatusCacheProvider;

  private final Provider<CastSessionState> castSessionStateProvider;

  public ThreeDependencyProvider2(Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastSessionState> castSessionStateProvider) {
    this.castContextHolderProvider = castContextHolderProvider;
    this.castStatusCacheProvider = castStatusCacheProvider;
    this.castSessionStateProvider = castSessionStateProvider;
  }

  public static ThreeDependencyProvider2 create(
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastSessionState> castSessionStateProvider) {
    return new ThreeDependencyProvider2(castContextHolderProvider, castStatusCacheProvider, castSessionStateProvider);
  }

  public static CastRemoteController newInstance(CastContextHolder castContextHolder,
      CastStatusCache castStatusCache, CastSessionState castSessionState) {
    return new CastRemoteController(castContextHolder, castStatusCache, castSessionState);
  }

  @Override
  public CastRemoteController get() {
    return newInstance(castContextHolderProvider.get(), castStatusCacheProvider.get(), castSessionStateProvider.get());
  }
}
