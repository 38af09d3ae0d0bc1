/*
 * Builds a CastPlayer from the cast context holder, the remote controller, the status cache, the
 * player controller, the event bus and a Kotlin coroutine scope. The providers are stored
 * untouched until get(), which resolves each once in field order and passes the values to
 * newInstance for a new player per call. The remote controller and player controller are
 * themselves built from a holder, cache and bus, so whether the player and both controllers see
 * the same cache or bus depends on what the providers passed in return.
 */
package app.di.modules;

import kotlinx.coroutines.CoroutineScope;

import app.dagger.Factory;
import app.dagger.Provider;

public final class SixDependencyProvider implements Factory<CastPlayer> {
  private final Provider<CastContextHolder> castContextHolderProvider;

  private final Provider<CastRemoteController> castRemoteControllerProvider;

  private final Provider<CastStatusCache> castStatusCacheProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<CastEventBus> castEventBusProvider;

  /**
   * The CoroutineScope goes to CastPlayer as is; this factory neither creates nor cancels it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public SixDependencyProvider(Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastRemoteController> castRemoteControllerProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<CastEventBus> castEventBusProvider, Provider<CoroutineScope> scopeProvider) {
    this.castContextHolderProvider = castContextHolderProvider;
    this.castRemoteControllerProvider = castRemoteControllerProvider;
    this.castStatusCacheProvider = castStatusCacheProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.castEventBusProvider = castEventBusProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SixDependencyProvider create(
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastRemoteController> castRemoteControllerProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<CastEventBus> castEventBusProvider, Provider<CoroutineScope> scopeProvider) {
    return new SixDependencyProvider(castContextHolderProvider, castRemoteControllerProvider, castStatusCacheProvider, playerControllerProvider, castEventBusProvider, scopeProvider);
  }

  public static CastPlayer newInstance(CastContextHolder castContextHolder,
      CastRemoteController castRemoteController, CastStatusCache castStatusCache,
      PlayerController playerController, CastEventBus castEventBus, CoroutineScope scope) {
    return new CastPlayer(castContextHolder, castRemoteController, castStatusCache, playerController, castEventBus, scope);
  }

  @Override
  public CastPlayer get() {
    // Each call resolves all six providers afresh; nothing is kept between calls.
    return newInstance(castContextHolderProvider.get(), castRemoteControllerProvider.get(), castStatusCacheProvider.get(), playerControllerProvider.get(), castEventBusProvider.get(), scopeProvider.get());
  }
}
