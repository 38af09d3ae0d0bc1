/*
 * Creates RecordingPresenter objects from three providers: a GetRecordingContent, an analytics
 * tracker and a scheduler provider. get() and provideInstance resolve every provider once per call
 * and build a new presenter. create returns a factory over the same providers, and
 * newRecordingPresenter builds a presenter from values already in hand.
 */
package com.fenrenex.app.page.recording;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingPresenter_Factory implements Factory<RecordingPresenter> {
  private final Provider<GetRecordingContent> getRecordingContentProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public RecordingPresenter_Factory(
      Provider<GetRecordingContent> getRecordingContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.getRecordingContentProvider = getRecordingContentProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RecordingPresenter get() {
    return provideInstance(
        getRecordingContentProvider, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Arguments go to the constructor in the order content source, analytics tracker, scheduler.
   * This differs from the order in RecordingInformationPresenter_Factory, so code copied between
   * the two factories needs care.
   */
  public static RecordingPresenter provideInstance(
      Provider<GetRecordingContent> getRecordingContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RecordingPresenter(
        getRecordingContentProvider.get(),
        analyticsTrackerProvider.get(),
        schedulerProvider.get());
  }

  public static RecordingPresenter_Factory create(
      Provider<GetRecordingContent> getRecordingContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RecordingPresenter_Factory(
        getRecordingContentProvider, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Skips the providers; the caller supplies all three instances in constructor order.
   */
  public static RecordingPresenter newRecordingPresenter(
      GetRecordingContent getRecordingContent,
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new RecordingPresenter(getRecordingContent, analyticsTracker, schedulerProvider);
  }
}
