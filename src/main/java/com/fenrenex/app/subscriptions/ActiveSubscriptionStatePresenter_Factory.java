/*
 * Constructs ActiveSubscriptionStatePresenter from five dependencies: analytics tracker, billing
 * repository, scheduler provider, lossless access helper and money formatter. The instance form
 * holds the five providers, and get hands them to provideInstance; create builds that instance
 * form, and newActiveSubscriptionStatePresenter skips providers entirely. There is no field
 * injection step, so the constructor receives everything the presenter gets from this factory.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.player.ui.settings.LosslessAccessHelper;
import com.fenrenex.app.util.MoneyFormatter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveSubscriptionStatePresenter_Factory
    implements Factory<ActiveSubscriptionStatePresenter> {

  /**
   * Providers are held rather than their values, so each get call asks them again.
   */
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<LosslessAccessHelper> losslessAccessHelperProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Only stores the providers; no dependency is created here.
   */
  public ActiveSubscriptionStatePresenter_Factory(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<LosslessAccessHelper> losslessAccessHelperProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.losslessAccessHelperProvider = losslessAccessHelperProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  @Override
  public ActiveSubscriptionStatePresenter get() {
    // Each call returns a new presenter built from fresh provider lookups.
    return provideInstance(
        analyticsTrackerProvider,
        billingRepositoryProvider,
        schedulerProvider,
        losslessAccessHelperProvider,
        moneyFormatterProvider);
  }

  public static ActiveSubscriptionStatePresenter provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<LosslessAccessHelper> losslessAccessHelperProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    // Arguments are evaluated left to right, so the tracker is requested first and the money
    // formatter last; if any provider throws, no presenter is built and the remaining providers
    // are not queried.
    return new ActiveSubscriptionStatePresenter(
        analyticsTrackerProvider.get(),
        billingRepositoryProvider.get(),
        schedulerProvider.get(),
        losslessAccessHelperProvider.get(),
        moneyFormatterProvider.get());
  }

  public static ActiveSubscriptionStatePresenter_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<LosslessAccessHelper> losslessAccessHelperProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new ActiveSubscriptionStatePresenter_Factory(
        analyticsTrackerProvider,
        billingRepositoryProvider,
        schedulerProvider,
        losslessAccessHelperProvider,
        moneyFormatterProvider);
  }

  /**
   * For callers that already hold the five values; no provider is involved, and the parameter
   * order matches both the constructor and provideInstance.
   */
  public static ActiveSubscriptionStatePresenter newActiveSubscriptionStatePresenter(
      BaseAnalyticsTracker analyticsTracker,
      BillingRepository billingRepository,
      BaseSchedulerProvider schedulerProvider,
      LosslessAccessHelper losslessAccessHelper,
      MoneyFormatter moneyFormatter) {
    return new ActiveSubscriptionStatePresenter(
        analyticsTracker, billingRepository, schedulerProvider, losslessAccessHelper, moneyFormatter);
  }
}
