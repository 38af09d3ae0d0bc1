/*
 * A Dagger-style factory for CollectionPresenter. The constructor or create stores one Provider
 * per dependency. Each get then pulls a value from every provider, casts it to the type the
 * presenter's constructor expects and hands the values to newInstance. The providers are raw, so
 * the types are checked only by those casts at get time, and a provider that returns the wrong
 * type fails there with a ClassCastException rather than when the factory is wired. newInstance
 * can also be called directly with ready-made dependencies, which skips the providers.
 */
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
 * Builds a CollectionPresenter from fourteen providers.
 */
public final class PlayerSessionFactory implements Factory {
  /**
   * The fields follow the order of the constructor parameters and of the presenter's arguments.
   * The positional wiring in get is correct only while these three orders stay in line.
   */
  private final Provider favoritesRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider connectivityObserverProvider;

  private final Provider billingRepositoryProvider;

  /**
   * Its value is passed as the presenter's playlistRepository argument, typed TelraTorRepository.
   */
  private final Provider telraTorRepositoryProvider;

  private final Provider analyticsTrackerProvider;

  private final Provider deviceTypeResolverProvider;

  /**
   * This field is a Provider whose get must yield a BaseSchedulerProvider. It is not a scheduler
   * provider itself.
   */
  private final Provider schedulerProvider;

  private final Provider featureFlagsRepositoryProvider;

  /**
   * Yields the IsDeviceOnlineUseCase that reaches the presenter as isDeviceOnline.
   */
  private final Provider deviceOnlineProvider;

  private final Provider eventDispatcherProvider;

  private final Provider recentlyPlayedFetcherProvider;

  private final Provider recentlyPlayedMapperProvider;

  /**
   * Supplies the CoroutineScope, which the presenter receives as its last argument.
   */
  private final Provider coroutineScopeProvider;

  /**
   * Stores each provider without calling it or checking it for null, so nothing is built here. A
   * null provider fails with a NullPointerException only when get runs. All fourteen parameters
   * share the raw Provider type, so the compiler does not catch two swapped arguments, and the
   * mistake shows up only when get casts the values.
   */
  public PlayerSessionFactory(Provider favoritesRepositoryProvider, Provider userRepositoryProvider,
                              Provider connectivityObserverProvider, Provider billingRepositoryProvider,
                              Provider telraTorRepositoryProvider, Provider analyticsTrackerProvider,
                              Provider deviceTypeResolverProvider, Provider schedulerProvider,
                              Provider featureFlagsRepositoryProvider,
                              Provider deviceOnlineProvider,
                              Provider eventDispatcherProvider, Provider recentlyPlayedFetcherProvider,
                              Provider recentlyPlayedMapperProvider,
                              Provider coroutineScopeProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.telraTorRepositoryProvider = telraTorRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.deviceTypeResolverProvider = deviceTypeResolverProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.deviceOnlineProvider = deviceOnlineProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.recentlyPlayedFetcherProvider = recentlyPlayedFetcherProvider;
    this.recentlyPlayedMapperProvider = recentlyPlayedMapperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static equivalent of the constructor, with the same fourteen parameters in the same order.
   * Each call returns a new factory.
   */
  public static PlayerSessionFactory create(Provider favoritesRepositoryProvider,
                                            Provider userRepositoryProvider,
                                            Provider connectivityObserverProvider, Provider billingRepositoryProvider,
                                            Provider telraTorRepositoryProvider, Provider analyticsTrackerProvider,
                                            Provider deviceTypeResolverProvider,
                                            Provider schedulerProvider,
                                            Provider featureFlagsRepositoryProvider,
                                            Provider deviceOnlineProvider,
                                            Provider eventDispatcherProvider,
                                            Provider recentlyPlayedFetcherProvider,
                                            Provider recentlyPlayedMapperProvider,
                                            Provider coroutineScopeProvider) {
    // Passes the arguments straight through, so the argument order here must match the
    // constructor's parameter order.
    return new PlayerSessionFactory(favoritesRepositoryProvider, userRepositoryProvider, connectivityObserverProvider, billingRepositoryProvider, telraTorRepositoryProvider, analyticsTrackerProvider, deviceTypeResolverProvider, schedulerProvider, featureFlagsRepositoryProvider, deviceOnlineProvider, eventDispatcherProvider, recentlyPlayedFetcherProvider, recentlyPlayedMapperProvider, coroutineScopeProvider);
  }

  /**
   * Passes all fourteen arguments unchanged and in the same order to the CollectionPresenter
   * constructor. It reads no provider and keeps no reference, so each call gives an independent
   * presenter.
   */
  public static CollectionPresenter newInstance(FavoritesRepository favoritesRepository, UserRepository userRepo,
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
    // The argument order must match CollectionPresenter's constructor, from the favorites
    // repository through the coroutine scope.
    return new CollectionPresenter(favoritesRepository, userRepo, connectivityObserver, billingRepository, playlistRepository, analyticsTracker, deviceTypeResolver, schedulerProvider, featureFlags, isDeviceOnline, eventDispatcher, recentlyPlayedFetcher, recentlyPlayedMapper, coroutineScope);
  }

  /**
   * Java evaluates the arguments left to right, so the favorites provider is read first and the
   * scope provider last. An exception from any provider or cast stops the build, and no presenter
   * is returned.
   */
  @Override
  public CollectionPresenter get() {
    // Every call invokes get() on all fourteen providers and builds a new presenter. Nothing is
    // cached here. The casts run in constructor-argument order, from FavoritesRepository through
    // the CoroutineScope scope.
    return newInstance((FavoritesRepository) this.favoritesRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (ConnectivityObserver) this.connectivityObserverProvider.get(), (BillingRepository) this.billingRepositoryProvider.get(), (TelraTorRepository) this.telraTorRepositoryProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (DeviceTypeResolver) this.deviceTypeResolverProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (FeatureFlagsRepository) this.featureFlagsRepositoryProvider.get(), (IsDeviceOnlineUseCase) this.deviceOnlineProvider.get(), (EventDispatcher) this.eventDispatcherProvider.get(), (RecentlyPlayedFetcher) this.recentlyPlayedFetcherProvider.get(), (RecentlyPlayedMapper) this.recentlyPlayedMapperProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
  }
}
