/*
 * Builds TrackSearchScreen instances for Dagger from a single BaseAnalyticsTracker provider. get()
 * resolves that provider on each call and passes the tracker to the static newInstance, which
 * callers can also use directly with a tracker they already hold.
 */
package com.fenrenex.app.features.search.analytics;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackSearchScreen_Factory implements Factory<TrackSearchScreen> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public TrackSearchScreen_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public TrackSearchScreen get() {
    // The provider is asked again on every call, so each get() yields a new TrackSearchScreen.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static TrackSearchScreen_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new TrackSearchScreen_Factory(analyticsTrackerProvider);
  }

  public static TrackSearchScreen newInstance(BaseAnalyticsTracker analyticsTracker) {
    return new TrackSearchScreen(analyticsTracker);
  }
}
