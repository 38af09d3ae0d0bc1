/*
 * Supplies MaxiPlayerPresenter instances built from six dependencies: preferences, locale, the API
 * service, an analytics tracker, a scheduler provider and a Shareable.Factory. The factory stores
 * one Provider per dependency and defers every lookup to get, so a dependency is resolved only
 * when a presenter is requested. newInstance offers the same construction to code that already
 * holds the six values.
 */
package com.fenrenex.app.core.player.ui.maxiplayer;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.core.utils.share.Shareable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxiPlayerPresenter_Factory implements Factory<MaxiPlayerPresenter> {
  /**
   * The six provider fields are set once in the constructor and never reassigned; localeProvider
   * holds a Provider of LocaleProvider, not the locale itself.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<Shareable.Factory> shareableFactoryProvider;

  public MaxiPlayerPresenter_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<Shareable.Factory> shareableFactoryProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.localeProvider = localeProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.shareableFactoryProvider = shareableFactoryProvider;
  }

  @Override
  public MaxiPlayerPresenter get() {
    // Calls each provider once per get, in the same order as the presenter's constructor
    // parameters. A new presenter results every time, while the dependencies themselves may be
    // shared depending on their scope.
    return newInstance(preferencesManagerProvider.get(), localeProvider.get(), fenrenexAPIServiceProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get(), shareableFactoryProvider.get());
  }

  /**
   * Equivalent to the constructor; takes the providers in the same order it stores them.
   */
  public static MaxiPlayerPresenter_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<Shareable.Factory> shareableFactoryProvider) {
    return new MaxiPlayerPresenter_Factory(preferencesManagerProvider, localeProvider, fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider, shareableFactoryProvider);
  }

  public static MaxiPlayerPresenter newInstance(PreferencesManager preferencesManager,
      LocaleProvider localeProvider, FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider,
      Shareable.Factory shareableFactory) {
    return new MaxiPlayerPresenter(preferencesManager, localeProvider, fenrenexAPIService, analyticsTracker, schedulerProvider, shareableFactory);
  }
}
