/*
 * Fills the analytics tracker field of a ShareBroadcastReceiver that already exists, rather than
 * constructing it. create stores a tracker provider. injectMembers fetches one tracker per call
 * and assigns it through the static injectAnalyticsTracker, which can also be called directly with
 * a ready tracker.
 */
package com.fenrenex.app.core.utils.share;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareBroadcastReceiver_MembersInjector implements MembersInjector<ShareBroadcastReceiver> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public ShareBroadcastReceiver_MembersInjector(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ShareBroadcastReceiver> create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ShareBroadcastReceiver_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ShareBroadcastReceiver instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectAnalyticsTracker(ShareBroadcastReceiver instance,
      BaseAnalyticsTracker analyticsTracker) {
    // This writes the field directly, so analyticsTracker must be visible from this package.
    instance.analyticsTracker = analyticsTracker;
  }
}
