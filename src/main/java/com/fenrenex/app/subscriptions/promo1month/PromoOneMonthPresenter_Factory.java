/*
 * Builds PromoOneMonthPresenter objects for Dagger from four providers: scheduler, analytics
 * tracker, purchase helper and billing repository. The constructor only stores the providers. Each
 * get() goes through provideInstance, which resolves all four and constructs a new presenter.
 * create wraps providers without resolving them, and newPromoOneMonthPresenter builds a presenter
 * from values the caller already holds.
 */
package com.fenrenex.app.subscriptions.promo1month;

import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoOneMonthPresenter_Factory implements Factory<PromoOneMonthPresenter> {
  /**
   * Stored unresolved so that construction of the dependencies waits until a presenter is actually
   * requested.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Through this provider, a request for this presenter can in turn trigger construction of a
   * purchase helper, depending on that provider's scope.
   */
  private final Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public PromoOneMonthPresenter_Factory(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    // Assignment only. A null provider surfaces as a NullPointerException on the first get().
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.subscriptionPurchaseHelperProvider = subscriptionPurchaseHelperProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public PromoOneMonthPresenter get() {
    // Returns a new presenter on every call, since this factory caches nothing.
    return provideInstance(schedulerProvider, analyticsTrackerProvider, subscriptionPurchaseHelperProvider, billingRepositoryProvider);
  }

  public static PromoOneMonthPresenter provideInstance(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    // Resolves the providers in argument order, which matches the presenter's constructor. An
    // exception from any provider aborts construction and propagates.
    return new PromoOneMonthPresenter(
        schedulerProvider.get(),
        analyticsTrackerProvider.get(),
        subscriptionPurchaseHelperProvider.get(),
        billingRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static PromoOneMonthPresenter_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new PromoOneMonthPresenter_Factory(
        schedulerProvider,
        analyticsTrackerProvider,
        subscriptionPurchaseHelperProvider,
        billingRepositoryProvider);
  }

  public static PromoOneMonthPresenter newPromoOneMonthPresenter(BaseSchedulerProvider scheduler,
      BaseAnalyticsTracker analyticsTracker, SubscriptionPurchaseHelper subscriptionPurchaseHelper,
      BillingRepository billingRepository) {
    // Direct construction without providers or null checks, for callers that already hold all four
    // dependencies.
    return new PromoOneMonthPresenter(scheduler, analyticsTracker, subscriptionPurchaseHelper, billingRepository);
  }
}
