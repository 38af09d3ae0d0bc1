/*
 * Produces FreemiumRadioButtonPresenter objects from four dependencies: a scheduler provider, a
 * FenrenexAPIService, an analytics tracker and a Platform. create stores the providers, and get
 * passes them to provideInstance. provideInstance reads one value from each provider and calls the
 * constructor. The Platform provider is the only dependency this factory has beyond those of
 * ComposerRadioButtonPresenter_Factory.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreemiumRadioButtonPresenter_Factory implements Factory<FreemiumRadioButtonPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<FenrenexAPIService> fenrenexApiServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The Platform provider comes last in every signature here, matching the last parameter of the
   * presenter constructor.
   */
  private final Provider<Platform> platformProvider;

  public FreemiumRadioButtonPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider) {
    this.schedulerProvider = schedulerProvider;
    this.fenrenexApiServiceProvider = fenrenexApiServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public FreemiumRadioButtonPresenter get() {
    // Returns a new presenter on each call. All four providers are read again each time, so a
    // provider that returns new objects gives each presenter its own copy.
    return provideInstance(schedulerProvider, fenrenexApiServiceProvider, analyticsTrackerProvider, platformProvider);
  }

  public static FreemiumRadioButtonPresenter provideInstance(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider) {
    return new FreemiumRadioButtonPresenter(schedulerProvider.get(), fenrenexApiServiceProvider.get(), analyticsTrackerProvider.get(), platformProvider.get());
  }

  public static FreemiumRadioButtonPresenter_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider) {
    return new FreemiumRadioButtonPresenter_Factory(schedulerProvider, fenrenexApiServiceProvider, analyticsTrackerProvider, platformProvider);
  }

  public static FreemiumRadioButtonPresenter newFreemiumRadioButtonPresenter(
      BaseSchedulerProvider schedulerProvider, FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker, Platform platform) {
    // Arguments pass straight through in constructor order, with no provider lookups.
    return new FreemiumRadioButtonPresenter(schedulerProvider, fenrenexAPIService, analyticsTracker, platform);
  }
}
