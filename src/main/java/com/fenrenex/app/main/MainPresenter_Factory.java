/*
 * Builds a MainPresenter from five dependencies, either on demand through get() or directly. get()
 * passes the stored providers to provideInstance, which resolves each one and calls the
 * constructor. create wraps providers in a new factory, and newMainPresenter skips providers
 * entirely when the caller already holds the values.
 */
package com.fenrenex.app.main;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.MemoryUsageObserver;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MemoryUsageObserver> memoryUsageObserverProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MainPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<MemoryUsageObserver> memoryUsageObserverProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.memoryUsageObserverProvider = memoryUsageObserverProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call resolves all five providers again and returns a new MainPresenter. The factory
    // keeps no instance, so any caching has to come from a provider that wraps it.
    return provideInstance(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider, memoryUsageObserverProvider, preferencesManagerProvider);
  }

  public static MainPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<MemoryUsageObserver> memoryUsageObserverProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Java evaluates the arguments left to right, in constructor parameter order, so any side
    // effect of building one dependency happens before the next one is requested.
    return new MainPresenter(fenrenexAPIServiceProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), memoryUsageObserverProvider.get(), preferencesManagerProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<MemoryUsageObserver> memoryUsageObserverProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Returns a fresh factory on every call, since each one has to hold its own five providers.
    return new MainPresenter_Factory(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider, memoryUsageObserverProvider, preferencesManagerProvider);
  }

  public static MainPresenter newMainPresenter(
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker, MemoryUsageObserver memoryUsageObserver,
      PreferencesManager preferencesManager) {
    // A plain constructor call for callers that already hold resolved dependencies; no provider is
    // touched.
    return new MainPresenter(fenrenexAPIService, schedulerProvider, analyticsTracker, memoryUsageObserver, preferencesManager);
  }
}
