/*
 * Sets the analyticsTracker field of a ShareBroadcastReceiver directly; the abstract class offers
 * only this static helper and needs no instance.
 */
package app.di.injectors;

import com.fenrenex.feature.shared.util.share.ShareBroadcastReceiver;

import app.device.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class ShareReceiverInjector implements MembersInjector<ShareBroadcastReceiver> {
  public static void injectAnalytics(ShareBroadcastReceiver instance, AnalyticsTracker analytics) {
    instance.analyticsTracker = analytics;
  }
}
