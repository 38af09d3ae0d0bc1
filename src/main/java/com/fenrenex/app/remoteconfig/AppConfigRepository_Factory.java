/*
 * Produces AppConfigRepository instances for Dagger from four providers: the API service, the
 * preferences manager, the scheduler provider and the analytics tracker. create stores the
 * providers. get hands them to provideInstance, which resolves each one and calls the repository
 * constructor. newAppConfigRepository offers the same construction for callers that pass resolved
 * instances.
 */
package com.fenrenex.app.remoteconfig;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The providers are held unresolved until a repository is requested, so building the factory
   * creates none of the dependencies.
   */
  public AppConfigRepository_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Nothing is remembered between calls, so every get constructs a separate AppConfigRepository.
    return provideInstance(fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider, analyticsTrackerProvider);
  }

  public static AppConfigRepository provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // The providers are resolved in the constructor's order: API service, preferences, scheduler,
    // tracker. The tracker comes last here, unlike the presenter factories, so argument order must
    // be checked against this constructor and not copied from them.
    return new AppConfigRepository(fenrenexAPIServiceProvider.get(), preferencesManagerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static AppConfigRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new AppConfigRepository_Factory(fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this to skip providers entirely. The
   * parameters must be passed in the same order as the repository constructor.
   */
  public static AppConfigRepository newAppConfigRepository(FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager, BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new AppConfigRepository(fenrenexAPIService, preferencesManager, schedulerProvider, analyticsTracker);
  }
}
