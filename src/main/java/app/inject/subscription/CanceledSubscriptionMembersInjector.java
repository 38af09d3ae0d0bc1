/*
 * Static helpers writing a CanceledSubscriptionStateActivity's fields: injectPresenter stores the
 * navigator in appNavigator, and injectSubscriptionDelegate stores the analytics tracker.
 */
package app.inject.subscription;

import dagger.MembersInjector;

import app.device.AnalyticsTracker;

import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity;
import links.Navigator;

public abstract class CanceledSubscriptionMembersInjector implements MembersInjector<CanceledSubscriptionStateActivity> {
    /**
     * Assigns the given navigator to appNavigator; no other field changes.
     */
    public static void injectPresenter(CanceledSubscriptionStateActivity instance, Navigator appNavigator){
        instance.appNavigator = appNavigator;
    }

    public static void injectSubscriptionDelegate(CanceledSubscriptionStateActivity instance, AnalyticsTracker analyticsTracker){
        instance.analyticsTracker = analyticsTracker;
    }
}
