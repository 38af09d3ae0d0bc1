/*
 * Creates CollectionTracksPresenter objects from five providers: a connectivity manager, a
 * scheduler provider, a download service, an analytics tracker and a collection tracks repository.
 * The parameter order differs from the recordings factory. There, analytics comes second; here it
 * comes fourth, followed by the repository. get() hands the stored providers to provideInstance(),
 * which resolves each one and constructs the presenter. newCollectionTracksPresenter() does the
 * same from objects the caller already has.
 */
package com.fenrenex.app.collection.presenters;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.ConnectivityManager;
import com.fenrenex.app.data.repository.CollectionTracksRepository;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionTracksPresenter_Factory implements Factory<CollectionTracksPresenter> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Among these collection factories, only this presenter takes a CollectionTracksRepository. Its
   * provider is the last one resolved in provideInstance().
   */
  private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  /**
   * Stores the five providers without calling them. Dependency construction is deferred until
   * get(), so creating the factory is cheap and cannot fail because a dependency fails.
   */
  public CollectionTracksPresenter_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
  }

  @Override
  public CollectionTracksPresenter get() {
    // Returns a newly constructed presenter on every call; nothing is cached in the factory.
    return provideInstance(connectivityManagerProvider, schedulerProvider, downloadServiceProvider, analyticsTrackerProvider, collectionTracksRepositoryProvider);
  }

  public static CollectionTracksPresenter provideInstance(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider) {
    // Resolution runs left to right: connectivity, scheduler, download service, analytics,
    // repository. A failure in the repository provider therefore comes after the other four
    // objects exist, and no presenter is returned.
    return new CollectionTracksPresenter(connectivityManagerProvider.get(), schedulerProvider.get(), downloadServiceProvider.get(), analyticsTrackerProvider.get(), collectionTracksRepositoryProvider.get());
  }

  public static CollectionTracksPresenter_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider) {
    // Gives the same result as the public constructor. The five providers must be passed in the
    // same order that provideInstance() expects.
    return new CollectionTracksPresenter_Factory(connectivityManagerProvider, schedulerProvider, downloadServiceProvider, analyticsTrackerProvider, collectionTracksRepositoryProvider);
  }

  public static CollectionTracksPresenter newCollectionTracksPresenter(
      ConnectivityManager connectivityManager, BaseSchedulerProvider schedulerProvider,
      DownloadService downloadService, BaseAnalyticsTracker analyticsTracker,
      CollectionTracksRepository collectionTracksRepository) {
    // Skips providers entirely. The five arguments go straight to the presenter constructor in the
    // order listed.
    return new CollectionTracksPresenter(connectivityManager, schedulerProvider, downloadService, analyticsTracker, collectionTracksRepository);
  }
}
