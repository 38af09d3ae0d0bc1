/*
 * Produces ComposerRadioButtonPresenter objects from a scheduler provider, a FenrenexAPIService
 * and an analytics tracker. create wraps the three providers in a factory. get forwards them to
 * provideInstance, which reads one value from each and calls the presenter constructor.
 * newComposerRadioButtonPresenter takes values that are already resolved, for callers outside the
 * provider path.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposerRadioButtonPresenter_Factory implements Factory<ComposerRadioButtonPresenter> {
  /**
   * The fields follow the order of the presenter's constructor parameters, scheduler first, and
   * provideInstance reads them in that order.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<FenrenexAPIService> fenrenexApiServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public ComposerRadioButtonPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.fenrenexApiServiceProvider = fenrenexApiServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ComposerRadioButtonPresenter get() {
    // Every call yields a newly constructed presenter. Whether presenters share the scheduler,
    // service or tracker is decided by their providers, not here.
    return provideInstance(schedulerProvider, fenrenexApiServiceProvider, analyticsTrackerProvider);
  }

  public static ComposerRadioButtonPresenter provideInstance(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ComposerRadioButtonPresenter(schedulerProvider.get(), fenrenexApiServiceProvider.get(), analyticsTrackerProvider.get());
  }

  public static ComposerRadioButtonPresenter_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ComposerRadioButtonPresenter_Factory(schedulerProvider, fenrenexApiServiceProvider, analyticsTrackerProvider);
  }

  public static ComposerRadioButtonPresenter newComposerRadioButtonPresenter(
      BaseSchedulerProvider schedulerProvider, FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker) {
    // No providers are consulted here, so the caller chooses each dependency and decides whether
    // it is shared.
    return new ComposerRadioButtonPresenter(schedulerProvider, fenrenexAPIService, analyticsTracker);
  }
}
