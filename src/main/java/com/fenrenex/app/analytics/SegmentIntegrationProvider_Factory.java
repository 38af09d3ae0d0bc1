/*
 * Builds SegmentIntegrationProvider objects for Dagger. get() takes an Analytics instance from the
 * held provider and passes it to the constructor, while the static helpers build one from a
 * provider or from an Analytics value the caller already holds.
 */
package com.fenrenex.app.analytics;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentIntegrationProvider_Factory implements Factory<SegmentIntegrationProvider> {
  private final Provider<Analytics> segmentAnalyticsProvider;

  public SegmentIntegrationProvider_Factory(Provider<Analytics> segmentAnalyticsProvider) {
    this.segmentAnalyticsProvider = segmentAnalyticsProvider;
  }

  /**
   * Each call constructs a new SegmentIntegrationProvider and nothing is cached here, so any reuse
   * of one instance must come from the caller.
   */
  @Override
  public SegmentIntegrationProvider get() {
    return provideInstance(segmentAnalyticsProvider);
  }

  public static SegmentIntegrationProvider provideInstance(
      Provider<Analytics> segmentAnalyticsProvider) {
    return new SegmentIntegrationProvider(segmentAnalyticsProvider.get());
  }

  public static SegmentIntegrationProvider_Factory create(
      Provider<Analytics> segmentAnalyticsProvider) {
    return new SegmentIntegrationProvider_Factory(segmentAnalyticsProvider);
  }

  public static SegmentIntegrationProvider newSegmentIntegrationProvider(Analytics analytics) {
    return new SegmentIntegrationProvider(analytics);
  }
}
