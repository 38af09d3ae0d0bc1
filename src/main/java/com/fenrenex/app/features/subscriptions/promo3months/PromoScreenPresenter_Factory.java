/*
 * Builds PromoScreenPresenter instances from four Providers: the scheduler, the analytics tracker,
 * the subscription purchase helper and the billing repository. The constructor and create only
 * store the providers, and nothing is resolved until get() is called. Each get() asks every
 * provider for a value and passes the values in a fixed order to newInstance, which calls the
 * presenter constructor. newInstance can also be called on its own with dependencies already in
 * hand.
 */
package com.fenrenex.app.features.subscriptions.promo3months;

import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoScreenPresenter_Factory implements Factory<PromoScreenPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public PromoScreenPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.subscriptionPurchaseHelperProvider = subscriptionPurchaseHelperProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public PromoScreenPresenter get() {
    // The providers are queried in argument order on every call, and newInstance always uses new,
    // so each get() returns a distinct presenter.
    return newInstance(schedulerProvider.get(), analyticsTrackerProvider.get(), subscriptionPurchaseHelperProvider.get(), billingRepositoryProvider.get());
  }

  public static PromoScreenPresenter_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new PromoScreenPresenter_Factory(schedulerProvider, analyticsTrackerProvider, subscriptionPurchaseHelperProvider, billingRepositoryProvider);
  }

  public static PromoScreenPresenter newInstance(BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker, SubscriptionPurchaseHelper subscriptionPurchaseHelper,
      BillingRepository billingRepository) {
    // The argument order must match the presenter constructor. The four types differ, so swapping
    // two would fail to compile.
    return new PromoScreenPresenter(schedulerProvider, analyticsTracker, subscriptionPurchaseHelper, billingRepository);
  }
}
