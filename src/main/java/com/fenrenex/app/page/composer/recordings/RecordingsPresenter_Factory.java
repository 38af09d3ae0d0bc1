/*
 * Builds RecordingsPresenter from five dependencies: the API service, download service, feature
 * flag repository, scheduler provider and analytics tracker. create stores providers for them, get
 * resolves all five and constructs a presenter, and newRecordingsPresenter constructs one from
 * values already in hand. Every path passes the dependencies in the order the presenter's
 * constructor expects.
 */
package com.fenrenex.app.page.composer.recordings;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingsPresenter_Factory implements Factory<RecordingsPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Holds a Provider of BaseSchedulerProvider, so calling get on it returns the scheduler provider
   * itself.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public RecordingsPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call yields a separate presenter and reads every provider anew, so presenters share
   * nothing through this method beyond what the providers return.
   */
  @Override
  public RecordingsPresenter get() {
    return provideInstance(fenrenexAPIServiceProvider, downloadServiceProvider,
        featureFlagsRepositoryProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Providers are read left to right in constructor order; if one throws, the providers before it
   * have already been read and no presenter is built.
   */
  public static RecordingsPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new RecordingsPresenter(fenrenexAPIServiceProvider.get(), downloadServiceProvider.get(),
        featureFlagsRepositoryProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Only keeps the five providers; nothing is resolved or constructed until get runs.
   */
  public static RecordingsPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new RecordingsPresenter_Factory(fenrenexAPIServiceProvider, downloadServiceProvider,
        featureFlagsRepositoryProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Used when all five dependencies already exist; it bypasses the providers, so none of their get
   * methods run.
   */
  public static RecordingsPresenter newRecordingsPresenter(FenrenexAPIService fenrenexAPIService,
      DownloadService downloadService, FeatureFlagsRepository featureFlagsRepository,
      BaseSchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker) {
    return new RecordingsPresenter(fenrenexAPIService, downloadService, featureFlagsRepository,
        schedulerProvider, analyticsTracker);
  }
}
