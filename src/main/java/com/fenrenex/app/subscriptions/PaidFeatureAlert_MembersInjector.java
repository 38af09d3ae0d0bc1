/*
 * Writes a BaseAnalyticsTracker into the tracker field of an existing PaidFeatureAlert, either
 * from the provider stored at construction through injectMembers or from a value passed to
 * injectTracker.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidFeatureAlert_MembersInjector implements MembersInjector<PaidFeatureAlert> {
  private final Provider<BaseAnalyticsTracker> trackerProvider;

  public PaidFeatureAlert_MembersInjector(Provider<BaseAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<PaidFeatureAlert> create(
      Provider<BaseAnalyticsTracker> trackerProvider) {
    return new PaidFeatureAlert_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(PaidFeatureAlert instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(PaidFeatureAlert instance, BaseAnalyticsTracker tracker) {
    // Direct field assignment, so tracker must stay non-private and PaidFeatureAlert must stay in
    // this package.
    instance.tracker = tracker;
  }
}
