/*
 * Constructs AppConfigRepository for Dagger from four providers: the API service, the preferences
 * manager, a scheduler provider and the analytics tracker. Providers are captured once at
 * construction. Each get() resolves all four and forwards them in that order to newInstance, which
 * invokes the repository constructor. If the repository constructor's parameters change, the
 * constructor, get(), create() and newInstance() here must keep the same order.
 */
package com.fenrenex.app.common.data.remoteconfig;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Supplies the BaseSchedulerProvider object itself, which the repository receives as a
   * dependency rather than a single scheduler.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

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
    // Each call produces a separate AppConfigRepository object. Any sharing across the app comes
    // from how this factory is used, not from this method.
    return newInstance(fenrenexAPIServiceProvider.get(), preferencesManagerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static AppConfigRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new AppConfigRepository_Factory(fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider, analyticsTrackerProvider);
  }

  public static AppConfigRepository newInstance(FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager, BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new AppConfigRepository(fenrenexAPIService, preferencesManager, schedulerProvider, analyticsTracker);
  }
}
