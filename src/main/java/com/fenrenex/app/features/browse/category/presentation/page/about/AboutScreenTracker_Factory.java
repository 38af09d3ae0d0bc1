/*
 * Creates an AboutScreenTracker around a BaseAnalyticsTracker. It pulls that tracker from its
 * provider on each get(), so every new screen tracker receives whatever the provider hands out at
 * that time.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutScreenTracker_Factory implements Factory<AboutScreenTracker> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public AboutScreenTracker_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AboutScreenTracker get() {
    return newInstance(analyticsTrackerProvider.get());
  }

  public static AboutScreenTracker_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new AboutScreenTracker_Factory(analyticsTrackerProvider);
  }

  /**
   * Static path for callers that already hold a tracker; no provider is involved.
   */
  public static AboutScreenTracker newInstance(BaseAnalyticsTracker analyticsTracker) {
    return new AboutScreenTracker(analyticsTracker);
  }
}
