/*
 * Builds SearchPresenter objects, either through a factory that holds three providers (get) or
 * through static helpers that take providers or ready values. get hands the stored providers to
 * provideInstance, which pulls one value from each and passes them to the constructor in the order
 * API service, analytics tracker, scheduler provider. The factory keeps no state beyond the
 * providers fixed at construction.
 */
package com.fenrenex.app.search;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public SearchPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(
        fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Arguments are evaluated left to right, so the providers are queried in parameter order; if
    // one throws, the later ones are never called and no presenter is built.
    return new SearchPresenter(
        fenrenexAPIServiceProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new SearchPresenter_Factory(
        fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static SearchPresenter newSearchPresenter(
      FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new SearchPresenter(fenrenexAPIService, analyticsTracker, schedulerProvider);
  }
}
