/*
 * Builds ValidateAccountPresenter objects from seven dependencies: account handler, API service,
 * preferences manager, scheduler provider, analytics tracker, app configuration repository and
 * feature flags repository. get() forwards the stored providers to provideInstance, which resolves
 * each one and calls the constructor. newValidateAccountPresenter takes values that are already
 * resolved, and create only wraps providers in a new factory. The scheduler comes fourth here,
 * unlike the email registration factory where it comes last, so argument lists cannot be copied
 * between them.
 */
package com.fenrenex.app.account.register.validateaccount;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateAccountPresenter_Factory implements Factory<ValidateAccountPresenter> {
  /**
   * One provider per constructor parameter, kept unresolved until get(), so every presenter
   * triggers seven fresh lookups.
   */
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public ValidateAccountPresenter_Factory(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public ValidateAccountPresenter get() {
    // Passes the providers through without resolving them, which keeps a single construction path
    // shared with static callers of provideInstance.
    return provideInstance(
        accountHandlerProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        appConfigRepositoryProvider,
        featureFlagsRepositoryProvider);
  }

  public static ValidateAccountPresenter provideInstance(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    // Resolution runs left to right in this order; a failing get() stops construction, and no
    // partly built presenter is returned. Because all seven types differ, a list that drifts from
    // the constructor's parameters fails to compile rather than swapping values.
    return new ValidateAccountPresenter(
        accountHandlerProvider.get(),
        fenrenexAPIServiceProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get(),
        appConfigRepositoryProvider.get(),
        featureFlagsRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static ValidateAccountPresenter_Factory create(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new ValidateAccountPresenter_Factory(
        accountHandlerProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        appConfigRepositoryProvider,
        featureFlagsRepositoryProvider);
  }

  /**
   * Direct construction from resolved values, in the same parameter order as provideInstance, for
   * code that does not go through providers.
   */
  public static ValidateAccountPresenter newValidateAccountPresenter(
      AccountHandler accountHandler,
      FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker,
      AppConfigRepository appConfigRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    // No checks happen here; any null argument reaches the constructor unchanged.
    return new ValidateAccountPresenter(
        accountHandler,
        fenrenexAPIService,
        preferencesManager,
        schedulerProvider,
        analyticsTracker,
        appConfigRepository,
        featureFlagsRepository);
  }
}
