/*
 * Supplies TrackPlaybackEvents objects built from the user repository, an analytics tracker and a
 * scheduler provider. Only the providers are stored. Each get resolves them afresh in that order
 * and forwards the values through newInstance to the constructor. Every get call thus constructs a
 * new TrackPlaybackEvents.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackPlaybackEvents_Factory implements Factory<TrackPlaybackEvents> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public TrackPlaybackEvents_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackPlaybackEvents get() {
    // Values are fetched as user repository, analytics tracker, scheduler. A provider that throws
    // ends the call before the remaining ones are resolved.
    return newInstance(userRepositoryProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  /**
   * Interchangeable with the constructor, and neither one resolves a provider.
   */
  public static TrackPlaybackEvents_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new TrackPlaybackEvents_Factory(userRepositoryProvider, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Lets code build TrackPlaybackEvents from ready objects without going through providers.
   */
  public static TrackPlaybackEvents newInstance(UserRepository userRepository,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider scheduler) {
    return new TrackPlaybackEvents(userRepository, analyticsTracker, scheduler);
  }
}
