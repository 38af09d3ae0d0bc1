/*
 * Builds a PlayerController from seven dependencies: the player API, playback preferences, a
 * scheduler provider, the image-caching use case, the cast context holder, the cast status cache
 * and the cast event bus. create() and the constructor only store the seven providers; get()
 * resolves each once, in field order, and passes the values to newInstance, which calls the
 * PlayerController constructor. Each get() therefore builds a new controller, and a
 * PlayerController is in turn one input of the CastPlayer factory in this package.
 */
package app.di.modules;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import app.player2.PlayerApi;
import app.player2.PlaybackPreferences;

import app.dagger.Factory;
import app.dagger.Provider;

public final class SevenDependencyProvider implements Factory<PlayerController> {
  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PlaybackPreferences> playbackPreferencesProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * The use case this yields also takes a CastContextHolder, so the controller and the use case
   * hold the same holder only if both holder providers return the same object.
   */
  private final Provider<CacheImagesForPlaybackDataUseCase> cacheImagesForPlaybackDataProvider;

  private final Provider<CastContextHolder> castContextHolderProvider;

  private final Provider<CastStatusCache> castStatusCacheProvider;

  private final Provider<CastEventBus> castEventBusProvider;

  public SevenDependencyProvider(Provider<PlayerApi> playerApiProvider,
      Provider<PlaybackPreferences> playbackPreferencesProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<CacheImagesForPlaybackDataUseCase> cacheImagesForPlaybackDataProvider,
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastEventBus> castEventBusProvider) {
    this.playerApiProvider = playerApiProvider;
    this.playbackPreferencesProvider = playbackPreferencesProvider;
    this.schedulerProvider = schedulerProvider;
    this.cacheImagesForPlaybackDataProvider = cacheImagesForPlaybackDataProvider;
    this.castContextHolderProvider = castContextHolderProvider;
    this.castStatusCacheProvider = castStatusCacheProvider;
    this.castEventBusProvider = castEventBusProvider;
  }

  public static SevenDependencyProvider create(
      Provider<PlayerApi> playerApiProvider,
      Provider<PlaybackPreferences> playbackPreferencesProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<CacheImagesForPlaybackDataUseCase> cacheImagesForPlaybackDataProvider,
      Provider<CastContextHolder> castContextHolderProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<CastEventBus> castEventBusProvider) {
    return new SevenDependencyProvider(playerApiProvider, playbackPreferencesProvider, schedulerProvider, cacheImagesForPlaybackDataProvider, castContextHolderProvider, castStatusCacheProvider, castEventBusProvider);
  }

  /**
   * Argument order must stay in step with the PlayerController constructor, which receives the
   * values unchanged.
   */
  public static PlayerController newInstance(PlayerApi playerApi,
      PlaybackPreferences playbackPreferences, BaseSchedulerProvider schedulerProvider,
      CacheImagesForPlaybackDataUseCase cacheImagesForPlaybackData,
      CastContextHolder castContextHolder, CastStatusCache castStatusCache,
      CastEventBus castEventBus) {
    return new PlayerController(playerApi, playbackPreferences, schedulerProvider, cacheImagesForPlaybackData, castContextHolder, castStatusCache, castEventBus);
  }

  @Override
  public PlayerController get() {
    // Seven provider calls per get(); a provider that throws stops construction before any
    // controller exists.
    return newInstance(playerApiProvider.get(), playbackPreferencesProvider.get(), schedulerProvider.get(), cacheImagesForPlaybackDataProvider.get(), castContextHolderProvider.get(), castStatusCacheProvider.get(), castEventBusProvider.get());
  }
}
