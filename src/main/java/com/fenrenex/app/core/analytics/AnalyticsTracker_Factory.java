/*
 * Builds AnalyticsTracker objects from five constructor dependencies: the application, a Segment
 * Analytics client, a scheduler provider, a SegmentIntegrationProvider and the preferences
 * manager. get resolves all five and passes them to newInstance. This factory sets no fields
 * afterward, so everything the tracker receives here arrives through its constructor.
 */
package com.fenrenex.app.core.analytics;

import android.app.Application;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.segment.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  private final Provider<Application> applicationProvider;

  private final Provider<Analytics> segmentAnalyticsProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<SegmentIntegrationProvider> segmentIntegrationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AnalyticsTracker_Factory(Provider<Application> applicationProvider,
      Provider<Analytics> segmentAnalyticsProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SegmentIntegrationProvider> segmentIntegrationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.segmentAnalyticsProvider = segmentAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.segmentIntegrationProvider = segmentIntegrationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Arguments are resolved left to right, so segmentAnalyticsProvider is called before
    // segmentIntegrationProvider. Each call builds a new AnalyticsTracker through newInstance.
    return newInstance(applicationProvider.get(), segmentAnalyticsProvider.get(), schedulerProvider.get(), segmentIntegrationProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * Stores the five Providers in a new factory and calls none of them.
   */
  public static AnalyticsTracker_Factory create(Provider<Application> applicationProvider,
      Provider<Analytics> segmentAnalyticsProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SegmentIntegrationProvider> segmentIntegrationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AnalyticsTracker_Factory(applicationProvider, segmentAnalyticsProvider, schedulerProvider, segmentIntegrationProvider, preferencesManagerProvider);
  }

  /**
   * Takes resolved values and only calls the constructor, so an AnalyticsTracker can be built
   * without any Providers, for example from dependencies created by hand.
   */
  public static AnalyticsTracker newInstance(Application application, Analytics segmentAnalytics,
      BaseSchedulerProvider schedulerProvider,
      SegmentIntegrationProvider segmentIntegrationProvider,
      PreferencesManager preferencesManager) {
    return new AnalyticsTracker(application, segmentAnalytics, schedulerProvider, segmentIntegrationProvider, preferencesManager);
  }
}
