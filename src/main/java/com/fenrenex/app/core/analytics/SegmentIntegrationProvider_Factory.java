/*
 * Builds a SegmentIntegrationProvider from a single Segment Analytics client. get asks the stored
 * Provider for the client on each call and hands it to newInstance, which only calls the
 * constructor; create only stores the Provider.
 */
package com.fenrenex.app.core.analytics;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentIntegrationProvider_Factory implements Factory<SegmentIntegrationProvider> {
  private final Provider<Analytics> segmentAnalyticsProvider;

  public SegmentIntegrationProvider_Factory(Provider<Analytics> segmentAnalyticsProvider) {
    this.segmentAnalyticsProvider = segmentAnalyticsProvider;
  }

  @Override
  public SegmentIntegrationProvider get() {
    return newInstance(segmentAnalyticsProvider.get());
  }

  public static SegmentIntegrationProvider_Factory create(
      Provider<Analytics> segmentAnalyticsProvider) {
    return new SegmentIntegrationProvider_Factory(segmentAnalyticsProvider);
  }

  public static SegmentIntegrationProvider newInstance(Analytics segmentAnalytics) {
    return new SegmentIntegrationProvider(segmentAnalytics);
  }
}
