/*
 * Static helpers that assign an ActiveSubscriptionStateActivity's fields directly. injectPresenter
 * fills presenter and injectDelegate fills appNavigator, and each touches only that one field.
 */
package app.inject.subscription;

import dagger.MembersInjector;

import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionPresenter;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity;
import links.Navigator;

public abstract class ActiveSubscriptionMembersInjector implements MembersInjector<ActiveSubscriptionStateActivity> {
    public static void injectPresenter(ActiveSubscriptionStateActivity instance, ActiveSubscriptionPresenter billingPresenter){
        instance.presenter = billingPresenter;
    }

    public static void injectDelegate(ActiveSubscriptionStateActivity instance, Navigator navigator){
        instance.appNavigator = navigator;
    }
}
