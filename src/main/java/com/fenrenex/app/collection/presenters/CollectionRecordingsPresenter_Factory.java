/*
 * Produces CollectionRecordingsPresenter objects from four providers: a connectivity manager, an
 * analytics tracker, a scheduler provider and a download service. The providers are stored at
 * construction, whether through the constructor or create(). They are resolved only when get()
 * delegates to provideInstance(). newCollectionRecordingsPresenter() builds the same presenter
 * from four ready objects instead of providers.
 */
package com.fenrenex.app.collection.presenters;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.ConnectivityManager;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRecordingsPresenter_Factory implements Factory<CollectionRecordingsPresenter> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  /**
   * Null providers are accepted here without a check. The failure shows up as a
   * NullPointerException on the first get().
   */
  public CollectionRecordingsPresenter_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  @Override
  public CollectionRecordingsPresenter get() {
    // Builds a new presenter on each call, so two calls to get() return two distinct objects.
    return provideInstance(connectivityManagerProvider, analyticsTrackerProvider, schedulerProvider, downloadServiceProvider);
  }

  public static CollectionRecordingsPresenter provideInstance(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    // Providers are resolved in the order connectivity, analytics, scheduler, download service,
    // which is also the presenter constructor's parameter order. If one throws, any earlier ones
    // have already run.
    return new CollectionRecordingsPresenter(connectivityManagerProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get(), downloadServiceProvider.get());
  }

  public static CollectionRecordingsPresenter_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    return new CollectionRecordingsPresenter_Factory(connectivityManagerProvider, analyticsTrackerProvider, schedulerProvider, downloadServiceProvider);
  }

  public static CollectionRecordingsPresenter newCollectionRecordingsPresenter(
      ConnectivityManager connectivityManager, BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider, DownloadService downloadService) {
    // The caller provides already-built objects, so nothing is resolved lazily and no provider is
    // consulted.
    return new CollectionRecordingsPresenter(connectivityManager, analyticsTracker, schedulerProvider, downloadService);
  }
}
