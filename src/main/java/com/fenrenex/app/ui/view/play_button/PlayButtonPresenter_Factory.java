/*
 * Produces PlayButtonPresenter objects from two dependencies: a scheduler provider and an
 * analytics tracker. create keeps the providers, and get hands them to provideInstance, which
 * reads each once and calls the constructor. newPlayButtonPresenter builds the presenter from
 * values the caller already holds.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayButtonPresenter_Factory implements Factory<PlayButtonPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public PlayButtonPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PlayButtonPresenter get() {
    // Each call builds a separate presenter object, even when the providers return shared
    // dependencies.
    return provideInstance(schedulerProvider, analyticsTrackerProvider);
  }

  public static PlayButtonPresenter provideInstance(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // The scheduler comes first and the tracker second, matching the presenter constructor; a
    // throwing scheduler provider stops construction before the tracker is read.
    return new PlayButtonPresenter(schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static PlayButtonPresenter_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new PlayButtonPresenter_Factory(schedulerProvider, analyticsTrackerProvider);
  }

  public static PlayButtonPresenter newPlayButtonPresenter(BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new PlayButtonPresenter(schedulerProvider, analyticsTracker);
  }
}
