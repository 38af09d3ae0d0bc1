/*
 * Builds SocialSignUpPresenter objects from the same seven dependencies, in the same order, that
 * the validate-account presenter factory uses: account handler, API service, preferences manager,
 * scheduler provider, analytics tracker, app configuration repository and feature flags
 * repository. get() hands the stored providers to provideInstance, which resolves them and calls
 * the constructor. create only builds the factory, and newSocialSignUpPresenter constructs a
 * presenter from values already in hand.
 */
package com.fenrenex.app.account.socialauth;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialSignUpPresenter_Factory implements Factory<SocialSignUpPresenter> {
  /**
   * Providers stay unresolved until get(), so each presenter built by this factory causes one
   * lookup per dependency.
   */
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public SocialSignUpPresenter_Factory(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    // Assignment only; a null provider is stored as is and surfaces as a NullPointerException when
    // provideInstance later calls get() on it.
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public SocialSignUpPresenter get() {
    // Routing through the static provideInstance keeps instance and static callers on one
    // construction path.
    return provideInstance(
        accountHandlerProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        appConfigRepositoryProvider,
        featureFlagsRepositoryProvider);
  }

  public static SocialSignUpPresenter provideInstance(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    // Each get() runs left to right before the constructor; if one throws, construction is
    // abandoned and the values already fetched are discarded. With seven distinct parameter types,
    // any order that differs from the constructor's fails to compile.
    return new SocialSignUpPresenter(
        accountHandlerProvider.get(),
        fenrenexAPIServiceProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get(),
        appConfigRepositoryProvider.get(),
        featureFlagsRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call; no instance is shared or cached here.
   */
  public static SocialSignUpPresenter_Factory create(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new SocialSignUpPresenter_Factory(
        accountHandlerProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider,
        analyticsTrackerProvider,
        appConfigRepositoryProvider,
        featureFlagsRepositoryProvider);
  }

  /**
   * For callers that already hold every dependency; no providers are consulted, and the arguments
   * go to the constructor unchanged, nulls included.
   */
  public static SocialSignUpPresenter newSocialSignUpPresenter(
      AccountHandler accountHandler,
      FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker,
      AppConfigRepository appConfigRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    return new SocialSignUpPresenter(
        accountHandler,
        fenrenexAPIService,
        preferencesManager,
        schedulerProvider,
        analyticsTracker,
        appConfigRepository,
        featureFlagsRepository);
  }
}
