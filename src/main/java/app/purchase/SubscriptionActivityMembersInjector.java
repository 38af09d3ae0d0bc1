/*
 * Static helpers that each assign one dependency to a field of a SubscriptionActivity; none
 * depends on another, so they may run in any order.
 */
package app.purchase;

import logging.CrashlyticsTree;
import billing.BillingManager;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionPresenter;
import com.fenrenex.core.env.Environment;
import com.fenrenex.core.util.MoneyFormatter;
import dagger.MembersInjector;

public abstract class SubscriptionActivityMembersInjector implements MembersInjector {

    /**
     * The BillingManager is stored in the field billingClientLifecycle.
     */
    public static void injectBillingProvider(SubscriptionActivity instance, BillingManager billingClientLifecycle) {
        instance.billingClientLifecycle = billingClientLifecycle;
    }

    /**
     * The SubscriptionPresenter is stored in the field presenter.
     */
    public static void injectViewModel(SubscriptionActivity instance, SubscriptionPresenter viewModel) {
        instance.presenter = viewModel;
    }

    public static void injectEnvironment(SubscriptionActivity instance, Environment environment) {
        instance.environment = environment;
    }

    public static void injectMoneyFormatter(SubscriptionActivity instance, MoneyFormatter moneyFormatter) {
        instance.moneyFormatter = moneyFormatter;
    }

    /**
     * The CrashlyticsTree is stored in the field crashlyticsTree.
     */
    public static void injectAnalytics(SubscriptionActivity instance, CrashlyticsTree analytics) {
        instance.crashlyticsTree = analytics;
    }
}
