/*
 * Dagger factory that builds a new DownloadsTracker around the BaseAnalyticsTracker from its
 * provider each time get() is called.
 */
package com.fenrenex.app.common.data.downloads;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsTracker_Factory implements Factory<DownloadsTracker> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public DownloadsTracker_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DownloadsTracker get() {
    // Nothing is cached here, so each call yields a distinct DownloadsTracker.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static DownloadsTracker_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new DownloadsTracker_Factory(analyticsTrackerProvider);
  }

  /**
   * Constructs directly with no null check, so a caller that already holds an analytics tracker
   * can use it.
   */
  public static DownloadsTracker newInstance(BaseAnalyticsTracker analyticsTracker) {
    return new DownloadsTracker(analyticsTracker);
  }
}
