/*
 * Builds SubscriptionPurchaseHelper objects for Dagger from eight dependency providers. The
 * constructor only stores the providers. Each get() call runs provideInstance, which pulls one
 * value from every provider and hands them to a new helper. Whether those dependencies are shared
 * or fresh therefore depends on how each provider is scoped. create wraps providers in a factory
 * without resolving anything, and newSubscriptionPurchaseHelper skips providers and builds a
 * helper from values the caller already holds.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class SubscriptionPurchaseHelper_Factory implements Factory<SubscriptionPurchaseHelper> {
  /**
   * The providers are held rather than resolved, so no dependency is fetched until get() runs. The
   * eight fields follow the parameter order of the helper's constructor.
   */
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Billing> billingProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  public SubscriptionPurchaseHelper_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<Billing> billingProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    // Plain assignment with no checks. A null provider is accepted here and only fails, with a
    // NullPointerException, on the first get().
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.billingProvider = billingProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SubscriptionPurchaseHelper get() {
    // Delegates to the static provideInstance so that both paths share one construction routine.
    // The factory keeps no instance, so each call returns a new helper.
    return provideInstance(
        fenrenexAPIServiceProvider,
        schedulerProvider,
        billingRepositoryProvider,
        userRepositoryProvider,
        analyticsTrackerProvider,
        billingProvider,
        preferencesManagerProvider,
        featureFlagsProvider);
  }

  /**
   * Calls get() once on each provider, left to right, matching the order of the helper's
   * constructor. If any provider throws, no helper is built and the exception reaches the caller;
   * providers already called earlier in the list are not rolled back.
   */
  public static SubscriptionPurchaseHelper provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<Billing> billingProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    return new SubscriptionPurchaseHelper(
        fenrenexAPIServiceProvider.get(),
        schedulerProvider.get(),
        billingRepositoryProvider.get(),
        userRepositoryProvider.get(),
        analyticsTrackerProvider.get(),
        billingProvider.get(),
        preferencesManagerProvider.get(),
        featureFlagsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. Nothing is resolved until the returned
   * factory's get() is called.
   */
  public static SubscriptionPurchaseHelper_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<Billing> billingProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    return new SubscriptionPurchaseHelper_Factory(
        fenrenexAPIServiceProvider,
        schedulerProvider,
        billingRepositoryProvider,
        userRepositoryProvider,
        analyticsTrackerProvider,
        billingProvider,
        preferencesManagerProvider,
        featureFlagsProvider);
  }

  /**
   * For callers that already hold the eight resolved dependencies. No providers are involved and
   * no null checks are made, so arguments must come in constructor order.
   */
  public static SubscriptionPurchaseHelper newSubscriptionPurchaseHelper(
      FenrenexAPIService fenrenexAPIService,
      BaseSchedulerProvider scheduler,
      BillingRepository billingRepository,
      UserRepository userRepository,
      BaseAnalyticsTracker analyticsTracker,
      Billing billing,
      PreferencesManager preferencesManager,
      FeatureFlagsRepository featureFlagsRepository) {
    return new SubscriptionPurchaseHelper(
        fenrenexAPIService,
        scheduler,
        billingRepository,
        userRepository,
        analyticsTracker,
        billing,
        preferencesManager,
        featureFlagsRepository);
  }
}
