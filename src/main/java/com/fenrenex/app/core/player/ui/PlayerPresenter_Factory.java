/*
 * Builds PlayerPresenter instances for Dagger injection. The six providers are captured once at
 * construction. Each get() call then asks every provider for a value and passes the results, in a
 * fixed order, to newInstance, which calls the PlayerPresenter constructor directly. create is the
 * static entry point that wraps a set of providers in a factory. newInstance lets callers that
 * already hold the dependencies skip the providers entirely.
 */
package com.fenrenex.app.core.player.ui;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.core.utils.SimpleTimer;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  /**
   * Stored unresolved so that each get() call obtains the timer anew from this provider.
   */
  private final Provider<SimpleTimer> timerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AdCoordinator> adCoordinatorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  private final Provider<Platform> platformProvider;

  public PlayerPresenter_Factory(
      Provider<SimpleTimer> timerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider, Provider<Platform> platformProvider) {
    this.timerProvider = timerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Providers are resolved at call time, not when the factory is built, so each provider's own
    // scoping decides whether a dependency is shared between presenters. The argument order
    // mirrors the PlayerPresenter constructor and must change with it.
    return newInstance(timerProvider.get(), analyticsTrackerProvider.get(), adCoordinatorProvider
        .get(), featureFlagsRepositoryProvider.get(), schedulersProvider.get(), platformProvider
        .get());
  }

  public static PlayerPresenter_Factory create(
      Provider<SimpleTimer> timerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider, Provider<Platform> platformProvider) {
    return new PlayerPresenter_Factory(timerProvider, analyticsTrackerProvider, adCoordinatorProvider, featureFlagsRepositoryProvider, schedulersProvider, platformProvider);
  }

  public static PlayerPresenter newInstance(
      SimpleTimer timer, BaseAnalyticsTracker analyticsTracker, AdCoordinator adCoordinator,
      FeatureFlagsRepository featureFlagsRepository, BaseSchedulerProvider schedulers,
      Platform platform) {
    // Each call creates a fresh PlayerPresenter; no instance is cached here.
    return new PlayerPresenter(timer, analyticsTracker, adCoordinator, featureFlagsRepository, schedulers, platform);
  }
}
