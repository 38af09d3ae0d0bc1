/*
 * Builds DiscoverPresenter instances from five dependencies: the content loader, a memory usage
 * observer, the preferences manager, a scheduler provider and the analytics tracker. The
 * constructor only stores the five providers. get() asks each one for a value in that order and
 * forwards the values to newInstance, which calls the presenter constructor with the arguments in
 * the same order. create builds the factory from providers, and newInstance lets callers that
 * already hold all five values skip the providers.
 */
package com.fenrenex.app.features.discover;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.discover.domain.GetDiscoverContent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<GetDiscoverContent> getContentProvider;

  private final Provider<MemoryUsageObserver> memoryUsageObserverProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public DiscoverPresenter_Factory(
      Provider<GetDiscoverContent> getContentProvider,
      Provider<MemoryUsageObserver> memoryUsageObserverProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.getContentProvider = getContentProvider;
    this.memoryUsageObserverProvider = memoryUsageObserverProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call yields a new presenter and asks all five providers for fresh values. Nothing from an
   * earlier presenter is reused unless a provider itself returns the same object.
   */
  @Override
  public DiscoverPresenter get() {
    return newInstance(
        getContentProvider.get(),
        memoryUsageObserverProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static DiscoverPresenter_Factory create(
      Provider<GetDiscoverContent> getContentProvider,
      Provider<MemoryUsageObserver> memoryUsageObserverProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new DiscoverPresenter_Factory(
        getContentProvider,
        memoryUsageObserverProvider,
        preferencesManagerProvider,
        schedulerProvider,
        analyticsTrackerProvider);
  }

  /**
   * No checks are made here. Each argument goes to the DiscoverPresenter constructor exactly as
   * received, so the parameter order must match that constructor's order.
   */
  public static DiscoverPresenter newInstance(
      GetDiscoverContent getContent,
      MemoryUsageObserver memoryUsageObserver,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new DiscoverPresenter(
        getContent, memoryUsageObserver, preferencesManager, schedulerProvider, analyticsTracker);
  }
}
