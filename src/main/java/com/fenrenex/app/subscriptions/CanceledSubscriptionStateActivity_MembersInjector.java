/*
 * Gives an existing CanceledSubscriptionStateActivity its analytics tracker by writing the
 * analyticsTracker field, the only member this injector sets. injectMembers takes a value from the
 * provider captured by the constructor or by create, and injectAnalyticsTracker can be called with
 * a tracker already at hand.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanceledSubscriptionStateActivity_MembersInjector implements MembersInjector<
    CanceledSubscriptionStateActivity> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public CanceledSubscriptionStateActivity_MembersInjector(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<CanceledSubscriptionStateActivity> create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new CanceledSubscriptionStateActivity_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(CanceledSubscriptionStateActivity instance) {
    // The provider is consulted on every injection, so repeated calls may assign a different
    // tracker each time.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Direct assignment, so analyticsTracker must stay accessible from com.fenrenex.app.subscriptions.
   */
  public static void injectAnalyticsTracker(
      CanceledSubscriptionStateActivity instance, BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
