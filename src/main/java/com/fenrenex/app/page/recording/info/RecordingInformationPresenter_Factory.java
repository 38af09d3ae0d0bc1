/*
 * Creates RecordingInformationPresenter objects from providers of the API service, the scheduler
 * provider and the analytics tracker. get() delegates to provideInstance, which resolves each
 * provider and calls the constructor, so every call gives a new presenter. create returns a
 * factory over the same providers, and newRecordingInformationPresenter builds a presenter from
 * plain values.
 */
package com.fenrenex.app.page.recording.info;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingInformationPresenter_Factory implements Factory<RecordingInformationPresenter> {
  private final Provider<FenrenexAPIService> apiServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Fields are kept in the constructor's order: API service, scheduler, analytics tracker.
   */
  public RecordingInformationPresenter_Factory(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RecordingInformationPresenter get() {
    return provideInstance(apiServiceProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Here the scheduler comes before the analytics tracker, the reverse of
   * RecordingPresenter_Factory; the order must follow this presenter's constructor.
   */
  public static RecordingInformationPresenter provideInstance(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new RecordingInformationPresenter(
        apiServiceProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static RecordingInformationPresenter_Factory create(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new RecordingInformationPresenter_Factory(
        apiServiceProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Takes resolved values and skips the providers; the argument order is the same as in
   * provideInstance.
   */
  public static RecordingInformationPresenter newRecordingInformationPresenter(
      FenrenexAPIService apiService,
      BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new RecordingInformationPresenter(apiService, schedulerProvider, analyticsTracker);
  }
}
