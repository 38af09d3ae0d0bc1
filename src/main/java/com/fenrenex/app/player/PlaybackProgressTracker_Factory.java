/*
 * Dagger factory that creates a PlaybackProgressTracker from an analytics tracker and a scheduler
 * provider. Each get() reads both providers, analytics first, and builds a new tracker; create
 * wraps the providers in a new factory, and newPlaybackProgressTracker accepts the two
 * dependencies directly.
 */
package com.fenrenex.app.player;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackProgressTracker_Factory
    implements Factory<PlaybackProgressTracker> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PlaybackProgressTracker_Factory(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlaybackProgressTracker get() {
    return provideInstance(analyticsTrackerProvider, schedulerProvider);
  }

  public static PlaybackProgressTracker provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Both providers are read on every call, so a tracker shares its analytics tracker and
    // schedulers with other objects only when those providers return shared instances.
    return new PlaybackProgressTracker(analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static PlaybackProgressTracker_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PlaybackProgressTracker_Factory(analyticsTrackerProvider, schedulerProvider);
  }

  public static PlaybackProgressTracker newPlaybackProgressTracker(
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new PlaybackProgressTracker(analyticsTracker, schedulerProvider);
  }
}
