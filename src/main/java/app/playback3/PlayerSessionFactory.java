package app.playback3;

import app.favorites.FavoritesRepository;

import app.provider.ConnectivityObserver;

import app.recentlyplayed.RecentlyPlayedFetcher;
import app.recentlyplayed.RecentlyPlayedMapper;

import app.dagger.Factory;
import app.dagger.Provider;

import app.user.UserRepository;

import app.playlists.TelraTorRepository;

import app.device.AnalyticsTracker;
import app.device.DeviceTypeResolver;

import events.EventDispatcher;

import billing2.BillingRepository;

import featureflags.FeatureFlagsRepository;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a CollectionPresenter from fourteen providers. The field names do not describe what
 * each provider supplies: sessionProvider yields a FavoritesRepository, catalogProvider a
 * ConnectivityObserver, and so on. The casts in get() are the real mapping.
 */
public final class PlayerSessionFactory implements Factory {
  private final Provider sessionProvider;

  private final Provider playbackProvider;

  private final Provider catalogProvider;

  private final Provider networkProvider;

  private final Provider storageProvider;

  private final Provider accountProvider;

  private final Provider cacheProvider;

  private final Provider schedulerProvider;

  private final Provider connectivityProvider;

  private final Provider deviceOnlineProvider;

  private final Provider trackingProvider;

  private final Provider downloadProvider;

  private final Provider analyticsProvider;

  private final Provider coroutineScopeProvider;

  /**
   * Argument order is the contract here. Each provider is matched to a presenter dependency only
   * by its position. Swapping two arguments still compiles, but the first get() then throws a
   * ClassCastException.
   */
  public PlayerSessionFactory(Provider sessionProvider, Provider playbackProvider,
                              Provider catalogProvider, Provider networkProvider,
                              Provider storageProvider, Provider accountProvider,
                              Provider cacheProvider, Provider schedulerProvider,
                              Provider connectivityProvider,
                              Provider deviceOnlineProvider,
                              Provider trackingProvider, Provider downloadProvider,
                              Provider analyticsProvider,
                              Provider coroutineScopeProvider) {
    this.sessionProvider = sessionProvider;
    this.playbackProvider = playbackProvider;
    this.catalogProvider = catalogProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.accountProvider = accountProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.connectivityProvider = connectivityProvider;
    this.deviceOnlineProvider = deviceOnlineProvider;
    this.trackingProvider = trackingProvider;
    this.downloadProvider = downloadProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static PlayerSessionFactory create(Provider sessionProvider,
                                            Provider playbackProvider,
                                            Provider catalogProvider, Provider networkProvider,
                                            Provider storageProvider, Provider accountProvider,
                                            Provider cacheProvider,
                                            Provider schedulerProvider,
                                            Provider connectivityProvider,
                                            Provider deviceOnlineProvider,
                                            Provider trackingProvider,
                                            Provider downloadProvider,
                                            Provider analyticsProvider,
                                            Provider coroutineScopeProvider) {
    return new PlayerSessionFactory(sessionProvider, playbackProvider, catalogProvider, networkProvider, storageProvider, accountProvider, cacheProvider, schedulerProvider, connectivityProvider, deviceOnlineProvider, trackingProvider, downloadProvider, analyticsProvider, coroutineScopeProvider);
  }

  /**
   * Arguments go to the presenter constructor in the same order. Keep both lists aligned when
   * adding a dependency.
   */
  public static CollectionPresenter newInstance(FavoritesRepository sessionRepo, UserRepository userRepo,
                                           ConnectivityObserver connectivityObserver,
                                           BillingRepository billingRepository,
                                           TelraTorRepository playlistRepository,
                                           AnalyticsTracker analyticsTracker,
                                           DeviceTypeResolver deviceTypeResolver,
                                           BaseSchedulerProvider schedulerProvider,
                                           FeatureFlagsRepository featureFlags,
                                           IsDeviceOnlineUseCase isDeviceOnline,
                                           EventDispatcher eventDispatcher,
                                           RecentlyPlayedFetcher recentlyPlayedFetcher,
                                           RecentlyPlayedMapper recentlyPlayedMapper,
                                           CoroutineScope coroutineScope) {
    return new CollectionPresenter(sessionRepo, userRepo, connectivityObserver, billingRepository, playlistRepository, analyticsTracker, deviceTypeResolver, schedulerProvider, featureFlags, isDeviceOnline, eventDispatcher, recentlyPlayedFetcher, recentlyPlayedMapper, coroutineScope);
  }

  @Override
  public CollectionPresenter get() {
    // Every call invokes get() on all fourteen providers and builds a new presenter. Nothing is
    // cached here. The casts run in constructor-argument order, from FavoritesRepository through
    // the CoroutineScope scope.
    return newInstance((FavoritesRepository) this.sessionProvider.get(), (UserRepository) this.playbackProvider.get(), (ConnectivityObserver) this.catalogProvider.get(), (BillingRepository) this.networkProvider.get(), (TelraTorRepository) this.storageProvider.get(), (AnalyticsTracker) this.accountProvider.get(), (DeviceTypeResolver) this.cacheProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (FeatureFlagsRepository) this.connectivityProvider.get(), (IsDeviceOnlineUseCase) this.deviceOnlineProvider.get(), (EventDispatcher) this.trackingProvider.get(), (RecentlyPlayedFetcher) this.downloadProvider.get(), (RecentlyPlayedMapper) this.analyticsProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
  }
}
