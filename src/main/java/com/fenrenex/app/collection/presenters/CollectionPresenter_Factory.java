/*
 * Assembles CollectionPresenter from ten providers covering favorites, recently played, downloads,
 * user, connectivity, analytics, scheduling, preferences, billing and feature flags. The
 * constructor and create() store the ten providers in matching final fields. get() forwards all of
 * them to provideInstance(), which resolves each one once and calls the presenter constructor.
 * newCollectionPresenter() performs the same construction from ten ready objects. The argument
 * order is the same in every method, and it must stay the same as the presenter constructor's when
 * a dependency is added or removed.
 */
package com.fenrenex.app.collection.presenters;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.common.ConnectivityManager;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.favorites.FavoritesRepository;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  /**
   * Only stores the providers and invokes none of them. A provider that cannot produce its object
   * therefore does not fail until get() is called.
   */
  public CollectionPresenter_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    // Each assignment pairs a parameter with the field of the same name. The order of these
    // statements has no effect, unlike the argument order in provideInstance().
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CollectionPresenter get() {
    // Each call constructs a new CollectionPresenter, and the factory keeps no reference to what
    // it returns.
    return provideInstance(favoritesRepositoryProvider, recentlyPlayedRepositoryProvider, downloadServiceProvider, userRepositoryProvider, connectivityManagerProvider, analyticsTrackerProvider, schedulerProvider, preferencesManagerProvider, billingRepositoryProvider, featureFlagsProvider);
  }

  public static CollectionPresenter provideInstance(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    // Each of the ten providers is called exactly once per presenter, left to right from favorites
    // to feature flags. For example, if the billing provider throws, the first eight objects have
    // already been resolved and no presenter is built.
    return new CollectionPresenter(favoritesRepositoryProvider.get(), recentlyPlayedRepositoryProvider.get(), downloadServiceProvider.get(), userRepositoryProvider.get(), connectivityManagerProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get(), preferencesManagerProvider.get(), billingRepositoryProvider.get(), featureFlagsProvider.get());
  }

  public static CollectionPresenter_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    // Does the same as calling the constructor, as a static entry point that takes the same ten
    // providers in the same order.
    return new CollectionPresenter_Factory(favoritesRepositoryProvider, recentlyPlayedRepositoryProvider, downloadServiceProvider, userRepositoryProvider, connectivityManagerProvider, analyticsTrackerProvider, schedulerProvider, preferencesManagerProvider, billingRepositoryProvider, featureFlagsProvider);
  }

  public static CollectionPresenter newCollectionPresenter(
      FavoritesRepository favoritesRepository,
      RecentlyPlayedRepository recentlyPlayedRepository, DownloadService downloadService,
      UserRepository userRepository, ConnectivityManager connectivityManager,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider,
      PreferencesManager preferencesManager, BillingRepository billingRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    // No providers are involved here, so the caller supplies all ten objects, in constructor
    // order.
    return new CollectionPresenter(favoritesRepository, recentlyPlayedRepository, downloadService, userRepository, connectivityManager, analyticsTracker, schedulerProvider, preferencesManager, billingRepository, featureFlagsRepository);
  }
}
