/*
 * Builds PlaylistDescriptionPresenter instances for Dagger from three providers: the API service,
 * the analytics tracker and the scheduler provider. create stores the providers in a factory. Each
 * get delegates to provideInstance, which resolves all three providers and calls the presenter
 * constructor. newPlaylistDescriptionPresenter calls the same constructor with values that are
 * already resolved.
 */
package com.fenrenex.app.playlist;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistDescriptionPresenter_Factory implements Factory<PlaylistDescriptionPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PlaylistDescriptionPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlaylistDescriptionPresenter get() {
    // Nothing is cached in this factory, so every get call constructs a new presenter.
    return provideInstance(fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static PlaylistDescriptionPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order:
    // API service, tracker, scheduler. If any get throws, the exception propagates and no
    // presenter is created.
    return new PlaylistDescriptionPresenter(fenrenexAPIServiceProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static PlaylistDescriptionPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PlaylistDescriptionPresenter_Factory(fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Takes plain instances instead of providers, for callers that already hold the dependencies.
   * The argument order must match the presenter constructor exactly.
   */
  public static PlaylistDescriptionPresenter newPlaylistDescriptionPresenter(
      FenrenexAPIService fenrenexAPIService, BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new PlaylistDescriptionPresenter(fenrenexAPIService, analyticsTracker, schedulerProvider);
  }
}
