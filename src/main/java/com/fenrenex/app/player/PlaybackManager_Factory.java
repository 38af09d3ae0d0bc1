/*
 * Dagger factory that assembles a PlaybackManager from fifteen dependencies, among them the
 * player, the audio focus and lock managers, network and repository access, analytics, ads and
 * feature flags. The factory only stores one provider per dependency; nothing is resolved until
 * get() or provideInstance runs, which then asks every provider for a value and passes the results
 * to a new PlaybackManager. The static create and newPlaybackManager give the same wiring to
 * callers holding providers and to callers holding ready instances.
 */
package com.fenrenex.app.player;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.ads.AdCoordinator;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.iep.FenrenexMessageHandler;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackManager_Factory
    implements Factory<PlaybackManager> {
  /**
   * One provider per constructor parameter, kept in the same order as the PlaybackManager
   * constructor; each is called again on every get(), so a provider that is not scoped yields
   * fresh dependency objects for each manager built.
   */
  private final Provider<Player> playerProvider;

  private final Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AdCoordinator> adCoordinatorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Only stores the providers; no provider is called yet, so building the factory does not trigger
   * creation of any dependency.
   */
  public PlaybackManager_Factory(
      Provider<Player> playerProvider,
      Provider<PlaybackProgressTracker> playbackProgressTrackerProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider,
      Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.playbackProgressTrackerProvider = playbackProgressTrackerProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
    this.fenrenexMessageHandlerProvider = fenrenexMessageHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  /**
   * Delegates to provideInstance, so each call returns a new PlaybackManager; this method adds no
   * caching of its own.
   */
  @Override
  public PlaybackManager get() {
    return provideInstance(
        playerProvider,
        playbackProgressTrackerProvider,
        audioFocusManagerProvider,
        accountHandlerProvider,
        lockManagerProvider,
        userRepositoryProvider,
        appContextProvider,
        fenrenexMessageHandlerProvider,
        fenrenexAPIServiceProvider,
        recentlyPlayedRepositoryProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        preferencesManagerProvider,
        adCoordinatorProvider,
        featureFlagsRepositoryProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in order from player
   * through feature flags; if any provider throws, no manager is built and the values already
   * obtained are not used.
   */
  public static PlaybackManager provideInstance(
      Provider<Player> playerProvider,
      Provider<PlaybackProgressTracker> playbackProgressTrackerProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider,
      Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new PlaybackManager(
        playerProvider.get(),
        playbackProgressTrackerProvider.get(),
        audioFocusManagerProvider.get(),
        accountHandlerProvider.get(),
        lockManagerProvider.get(),
        userRepositoryProvider.get(),
        appContextProvider.get(),
        fenrenexMessageHandlerProvider.get(),
        fenrenexAPIServiceProvider.get(),
        recentlyPlayedRepositoryProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get(),
        preferencesManagerProvider.get(),
        adCoordinatorProvider.get(),
        featureFlagsRepositoryProvider.get());
  }

  /**
   * Wraps the same fifteen providers in a new factory; they must be given in the same order as the
   * constructor's parameters.
   */
  public static PlaybackManager_Factory create(
      Provider<Player> playerProvider,
      Provider<PlaybackProgressTracker> playbackProgressTrackerProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> appContextProvider,
      Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new PlaybackManager_Factory(
        playerProvider,
        playbackProgressTrackerProvider,
        audioFocusManagerProvider,
        accountHandlerProvider,
        lockManagerProvider,
        userRepositoryProvider,
        appContextProvider,
        fenrenexMessageHandlerProvider,
        fenrenexAPIServiceProvider,
        recentlyPlayedRepositoryProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        preferencesManagerProvider,
        adCoordinatorProvider,
        featureFlagsRepositoryProvider);
  }

  /**
   * Builds a manager from ready instances with no providers involved; the argument order matches
   * provideInstance and the PlaybackManager constructor.
   */
  public static PlaybackManager newPlaybackManager(
      Player player,
      PlaybackProgressTracker playbackProgressTracker,
      AudioFocusManager audioFocusManager,
      AccountHandler accountHandler,
      LockManager lockManager,
      UserRepository userRepository,
      Context appContext,
      FenrenexMessageHandler fenrenexMessageHandler,
      FenrenexAPIService fenrenexAPIService,
      RecentlyPlayedRepository recentlyPlayedRepository,
      BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker,
      PreferencesManager preferencesManager,
      AdCoordinator adCoordinator,
      FeatureFlagsRepository featureFlagsRepository) {
    return new PlaybackManager(
        player,
        playbackProgressTracker,
        audioFocusManager,
        accountHandler,
        lockManager,
        userRepository,
        appContext,
        fenrenexMessageHandler,
        fenrenexAPIService,
        recentlyPlayedRepository,
        schedulerProvider,
        analyticsTracker,
        preferencesManager,
        adCoordinator,
        featureFlagsRepository);
  }
}
