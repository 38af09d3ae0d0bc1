/*
 * Dagger factory that builds MaxiPlayerPresenter from five providers. It covers preferences,
 * locale, the API service, analytics and schedulers. The constructor only stores the providers;
 * nothing is resolved until get() runs. Each get() resolves all five providers and constructs a
 * new presenter. Whether the dependencies themselves are shared depends on the bindings behind the
 * providers. create wraps providers. newMaxiPlayerPresenter is for callers that already hold
 * resolved instances.
 */
package com.fenrenex.app.player.ui.maxiplayer;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.LocaleProvider;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxiPlayerPresenter_Factory implements Factory<MaxiPlayerPresenter> {
  /**
   * Held unresolved, so building the factory does not build any dependency.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public MaxiPlayerPresenter_Factory(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.localeProvider = localeProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MaxiPlayerPresenter get() {
    // Delegates to the static path, so instance and static construction share one code path.
    return provideInstance(
        preferencesManagerProvider,
        localeProvider,
        fenrenexAPIServiceProvider,
        analyticsTrackerProvider,
        schedulerProvider);
  }

  /**
   * Static so callers holding providers can build a presenter without a factory instance. Each
   * call invokes get() on every provider.
   */
  public static MaxiPlayerPresenter provideInstance(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Arguments are passed in the presenter constructor's parameter order: preferences, locale,
    // API service, analytics tracker, schedulers. Swapping two providers of the same type would
    // compile but mix up dependencies.
    return new MaxiPlayerPresenter(
        preferencesManagerProvider.get(),
        localeProvider.get(),
        fenrenexAPIServiceProvider.get(),
        analyticsTrackerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static MaxiPlayerPresenter_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new MaxiPlayerPresenter_Factory(
        preferencesManagerProvider,
        localeProvider,
        fenrenexAPIServiceProvider,
        analyticsTrackerProvider,
        schedulerProvider);
  }

  /**
   * Constructs the presenter directly from already-resolved objects and bypasses the providers
   * entirely.
   */
  public static MaxiPlayerPresenter newMaxiPlayerPresenter(
      PreferencesManager preferencesManager,
      LocaleProvider localeProvider,
      FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulers) {
    return new MaxiPlayerPresenter(
        preferencesManager,
        localeProvider,
        fenrenexAPIService,
        analyticsTracker,
        schedulers);
  }
}
