/*
 * Assembles a PlaybackManager from fifteen dependencies, each held as a Provider so that nothing
 * is created while the factory is being set up. get resolves every provider once, in the order of
 * the constructor parameters. It then passes the results to newInstance, which calls the
 * PlaybackManager constructor in that same order. Adding, removing or reordering a PlaybackManager
 * constructor parameter needs the same change in the fields, the constructor, create, get and
 * newInstance.
 */
package com.fenrenex.app.core.player;

import android.content.Context;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler;
import com.fenrenex.app.core.player.local.LocalPlayer;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackManager_Factory implements Factory<PlaybackManager> {
  /**
   * Supplies the Context that becomes the first PlaybackManager constructor argument.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Player is the type that several PlayersModule methods return (cast, local, Syladex). Which one
   * arrives here depends on the binding behind this provider.
   */
  private final Provider<Player> playerProvider;

  /**
   * Resolved separately from playerProvider, so PlaybackManager always receives a LocalPlayer
   * alongside whichever Player the other binding supplies. The two may or may not be the same
   * object.
   */
  private final Provider<LocalPlayer> localPlayerProvider;

  private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<AdCoordinator> adCoordinatorProvider;

  /**
   * The AudioFocusManager methods are package-private. PlaybackManager can call them because this
   * factory builds it without an import, which places it in the same package.
   */
  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  private final Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider;

  private final Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  /**
   * PlaybackProgressTracker and TrackPlaybackEvents also take an analytics tracker and a scheduler
   * provider. Whether they share the objects passed here directly depends on how those bindings
   * are scoped.
   */
  private final Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  private final Provider<TrackPlaybackEvents> trackPlaybackEventsProvider;

  private final Provider<BaseAnalyticsTracker> trackerProvider;

  /**
   * Feeds the last PlaybackManager constructor parameter.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory never triggers
   * creation of a dependency.
   */
  public PlaybackManager_Factory(Provider<Context> appContextProvider,
      Provider<Player> playerProvider, Provider<LocalPlayer> localPlayerProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider,
      Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider,
      Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider,
      Provider<PlaybackProgressTracker> playbackProgressTrackerProvider,
      Provider<TrackPlaybackEvents> trackPlaybackEventsProvider,
      Provider<BaseAnalyticsTracker> trackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.playerProvider = playerProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.fenrenexMessageHandlerProvider = fenrenexMessageHandlerProvider;
    this.notifyBackendPlaybackStartedProvider = notifyBackendPlaybackStartedProvider;
    this.recommendedTracksLoaderProvider = recommendedTracksLoaderProvider;
    this.playbackProgressTrackerProvider = playbackProgressTrackerProvider;
    this.trackPlaybackEventsProvider = trackPlaybackEventsProvider;
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlaybackManager get() {
    // Each get resolves all fifteen providers again, so unscoped bindings give every
    // PlaybackManager fresh dependencies. The @Singleton AudioFocusManager comes back as the
    // shared instance. If any provider throws partway, the remaining ones are not resolved and no
    // PlaybackManager is built.
    return newInstance(appContextProvider.get(), playerProvider.get(), localPlayerProvider.get(), recentlyPlayedRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), adCoordinatorProvider.get(), audioFocusManagerProvider.get(), lockManagerProvider.get(), fenrenexMessageHandlerProvider.get(), notifyBackendPlaybackStartedProvider.get(), recommendedTracksLoaderProvider.get(), playbackProgressTrackerProvider.get(), trackPlaybackEventsProvider.get(), trackerProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it wraps the providers without resolving them.
   */
  public static PlaybackManager_Factory create(Provider<Context> appContextProvider,
      Provider<Player> playerProvider, Provider<LocalPlayer> localPlayerProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider,
      Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider,
      Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider,
      Provider<PlaybackProgressTracker> playbackProgressTrackerProvider,
      Provider<TrackPlaybackEvents> trackPlaybackEventsProvider,
      Provider<BaseAnalyticsTracker> trackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PlaybackManager_Factory(appContextProvider, playerProvider, localPlayerProvider, recentlyPlayedRepositoryProvider, featureFlagsRepositoryProvider, adCoordinatorProvider, audioFocusManagerProvider, lockManagerProvider, fenrenexMessageHandlerProvider, notifyBackendPlaybackStartedProvider, recommendedTracksLoaderProvider, playbackProgressTrackerProvider, trackPlaybackEventsProvider, trackerProvider, schedulerProvider);
  }

  /**
   * Builds a PlaybackManager from objects the caller already holds, without any provider. No
   * argument is checked for null here.
   */
  public static PlaybackManager newInstance(Context appContext, Player player,
      LocalPlayer localPlayer, RecentlyPlayedRepository recentlyPlayedRepository,
      FeatureFlagsRepository featureFlagsRepository, AdCoordinator adCoordinator,
      AudioFocusManager audioFocusManager, LockManager lockManager,
      FenrenexMessageHandler fenrenexMessageHandler, NotifyBackendPlaybackStarted notifyBackendPlaybackStarted,
      RecommendedTracksLoader recommendedTracksLoader,
      PlaybackProgressTracker playbackProgressTracker, TrackPlaybackEvents trackPlaybackEvents,
      BaseAnalyticsTracker tracker, BaseSchedulerProvider schedulerProvider) {
    return new PlaybackManager(appContext, player, localPlayer, recentlyPlayedRepository, featureFlagsRepository, adCoordinator, audioFocusManager, lockManager, fenrenexMessageHandler, notifyBackendPlaybackStarted, recommendedTracksLoader, playbackProgressTracker, trackPlaybackEvents, tracker, schedulerProvider);
  }
}
