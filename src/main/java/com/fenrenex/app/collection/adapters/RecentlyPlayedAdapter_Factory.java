/*
 * Builds RecentlyPlayedAdapter objects for Dagger from three providers: a Context, an analytics
 * tracker and a scheduler provider. The constructor and create() only store the providers, and
 * nothing is resolved until get() runs. get() hands the providers to provideInstance(), which asks
 * each provider once and passes the three results to the adapter's constructor.
 * newRecentlyPlayedAdapter() skips providers for callers that already hold all three objects.
 */
package com.fenrenex.app.collection.adapters;

import android.content.Context;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentlyPlayedAdapter_Factory implements Factory<RecentlyPlayedAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public RecentlyPlayedAdapter_Factory(Provider<Context> contextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RecentlyPlayedAdapter get() {
    // No caching happens here, so each call builds and returns a new adapter.
    return provideInstance(contextProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static RecentlyPlayedAdapter provideInstance(Provider<Context> contextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Java evaluates these arguments left to right, so the context provider is queried first. A
    // null provider fails here with a NullPointerException, not when the factory was created.
    return new RecentlyPlayedAdapter(contextProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static RecentlyPlayedAdapter_Factory create(Provider<Context> contextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RecentlyPlayedAdapter_Factory(contextProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static RecentlyPlayedAdapter newRecentlyPlayedAdapter(Context context,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider) {
    return new RecentlyPlayedAdapter(context, analyticsTracker, schedulerProvider);
  }
}
