/*
 * Supplies PlaybackProgressTracker objects built from an analytics tracker, a scheduler provider
 * and the user repository. Only the providers are kept. get resolves each one on every call and
 * forwards the results to newInstance, which calls the constructor directly. Each get therefore
 * constructs a new PlaybackProgressTracker.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackProgressTracker_Factory implements Factory<PlaybackProgressTracker> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PlaybackProgressTracker_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PlaybackProgressTracker get() {
    // Resolution order is analytics tracker, scheduler, user repository, matching the constructor.
    // A provider that throws stops construction before the later ones run.
    return newInstance(analyticsTrackerProvider.get(), schedulerProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Interchangeable with the constructor, and neither one touches the providers.
   */
  public static PlaybackProgressTracker_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PlaybackProgressTracker_Factory(analyticsTrackerProvider, schedulerProvider, userRepositoryProvider);
  }

  public static PlaybackProgressTracker newInstance(BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider, UserRepository userRepository) {
    // Usable on its own with ready objects, without any provider involved.
    return new PlaybackProgressTracker(analyticsTracker, schedulerProvider, userRepository);
  }
}
