/*
 * Dagger factory that builds PlayerPresenter from six providers: timer, analytics tracker, ad
 * coordinator, feature flags repository, scheduler provider and platform. An instance stores the
 * providers and, on each get, pulls one value from each and constructs a new presenter through
 * provideInstance. The static create wraps providers in a factory, and newPlayerPresenter
 * constructs directly from ready values without any providers.
 */
package com.fenrenex.app.player.ui;

import com.fenrenex.app.ads.AdCoordinator;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.SimpleTimer;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  /**
   * Providers are held unresolved; nothing is fetched from them until get is called.
   */
  private final Provider<SimpleTimer> timerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AdCoordinator> adCoordinatorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  private final Provider<Platform> platformProvider;

  public PlayerPresenter_Factory(
      Provider<SimpleTimer> timerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<Platform> platformProvider) {
    this.timerProvider = timerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.adCoordinatorProvider = adCoordinatorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public PlayerPresenter get() {
    return provideInstance(timerProvider, analyticsTrackerProvider, adCoordinatorProvider, featureFlagsRepositoryProvider, schedulersProvider, platformProvider);
  }

  public static PlayerPresenter provideInstance(
      Provider<SimpleTimer> timerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<Platform> platformProvider) {
    // Arguments are resolved in constructor order, and each provider is asked once per presenter.
    return new PlayerPresenter(timerProvider.get(), analyticsTrackerProvider.get(), adCoordinatorProvider.get(), featureFlagsRepositoryProvider.get(), schedulersProvider.get(), platformProvider.get());
  }

  public static PlayerPresenter_Factory create(
      Provider<SimpleTimer> timerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AdCoordinator> adCoordinatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<Platform> platformProvider) {
    // Only stores the providers; no dependency is created at this point.
    return new PlayerPresenter_Factory(timerProvider, analyticsTrackerProvider, adCoordinatorProvider, featureFlagsRepositoryProvider, schedulersProvider, platformProvider);
  }

  public static PlayerPresenter newPlayerPresenter(SimpleTimer timer,
      BaseAnalyticsTracker analyticsTracker, AdCoordinator adCoordinator,
      FeatureFlagsRepository featureFlagsRepository, BaseSchedulerProvider schedulers,
      Platform platform) {
    // Bypasses providers entirely, for callers that already hold all six dependencies.
    return new PlayerPresenter(timer, analyticsTracker, adCoordinator, featureFlagsRepository, schedulers, platform);
  }
}
