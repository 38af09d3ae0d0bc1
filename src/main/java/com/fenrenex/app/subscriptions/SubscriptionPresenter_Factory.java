/*
 * Constructs SubscriptionPresenter from six dependencies: analytics tracker, scheduler provider,
 * SubscriptionPurchaseHelper, user repository, billing repository and preferences manager. get
 * passes the stored providers to provideInstance, which resolves each once and calls the
 * constructor; create returns a factory holding the providers, and newSubscriptionPresenter builds
 * the presenter from ready values. SubscriptionPurchaseHelper has no import, so it must live in
 * com.fenrenex.app.subscriptions. Nothing is field-injected, so the constructor is the only place
 * the presenter receives these values.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPresenter_Factory implements Factory<SubscriptionPresenter> {

  /**
   * Six providers, all set once by the constructor; their order here matches the
   * SubscriptionPresenter constructor and every method below.
   */
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public SubscriptionPresenter_Factory(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.subscriptionPurchaseHelperProvider = subscriptionPurchaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SubscriptionPresenter get() {
    // Builds a new presenter on every call.
    return provideInstance(
        analyticsTrackerProvider,
        schedulerProvider,
        subscriptionPurchaseHelperProvider,
        userRepositoryProvider,
        billingRepositoryProvider,
        preferencesManagerProvider);
  }

  public static SubscriptionPresenter provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Providers are queried left to right, tracker first and preferences manager last; a failure
    // in any provider stops construction before the later providers are touched.
    return new SubscriptionPresenter(
        analyticsTrackerProvider.get(),
        schedulerProvider.get(),
        subscriptionPurchaseHelperProvider.get(),
        userRepositoryProvider.get(),
        billingRepositoryProvider.get(),
        preferencesManagerProvider.get());
  }

  /**
   * Only wraps the providers; dependencies are resolved when get is called on the returned
   * factory.
   */
  public static SubscriptionPresenter_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SubscriptionPresenter_Factory(
        analyticsTrackerProvider,
        schedulerProvider,
        subscriptionPurchaseHelperProvider,
        userRepositoryProvider,
        billingRepositoryProvider,
        preferencesManagerProvider);
  }

  /**
   * For callers that already hold all six values; no provider is involved, and the arguments go to
   * the constructor unchanged.
   */
  public static SubscriptionPresenter newSubscriptionPresenter(
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider,
      SubscriptionPurchaseHelper subscriptionPurchaseHelper,
      UserRepository userRepository,
      BillingRepository billingRepository,
      PreferencesManager preferencesManager) {
    return new SubscriptionPresenter(
        analyticsTracker,
        schedulerProvider,
        subscriptionPurchaseHelper,
        userRepository,
        billingRepository,
        preferencesManager);
  }
}
