/*
 * Builds AdsRepository instances from an AdsService, a UserRepository, a scheduler provider, an
 * analytics tracker, the platform and a validity Duration. The factory stores the six providers
 * untouched; get() calls provideInstance, which resolves each one in parameter order and passes
 * the results to the AdsRepository constructor. A new repository is built on every get(). create()
 * wraps providers into a factory, and newAdsRepository() builds from resolved values.
 */
package com.fenrenex.app.ads;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

public final class AdsRepository_Factory implements Factory<AdsRepository> {
  private final Provider<AdsService> adsServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Platform> platformProvider;

  /**
   * In this package, AdModule_GetAdValidityDurationFactory is the Factory that yields a Duration,
   * and it rejects a null value from the module.
   */
  private final Provider<Duration> validityDurationProvider;

  public AdsRepository_Factory(Provider<AdsService> adsServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider,
      Provider<Duration> validityDurationProvider) {
    this.adsServiceProvider = adsServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.platformProvider = platformProvider;
    this.validityDurationProvider = validityDurationProvider;
  }

  @Override
  public AdsRepository get() {
    return provideInstance(adsServiceProvider, userRepositoryProvider, schedulersProvider, analyticsTrackerProvider, platformProvider, validityDurationProvider);
  }

  public static AdsRepository provideInstance(Provider<AdsService> adsServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider,
      Provider<Duration> validityDurationProvider) {
    // The AdsService is resolved first and the validity Duration last, as Java evaluates arguments
    // left to right; a failure in any provider aborts construction before the AdsRepository
    // constructor runs.
    return new AdsRepository(adsServiceProvider.get(), userRepositoryProvider.get(), schedulersProvider.get(), analyticsTrackerProvider.get(), platformProvider.get(), validityDurationProvider.get());
  }

  public static AdsRepository_Factory create(Provider<AdsService> adsServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Platform> platformProvider,
      Provider<Duration> validityDurationProvider) {
    return new AdsRepository_Factory(adsServiceProvider, userRepositoryProvider, schedulersProvider, analyticsTrackerProvider, platformProvider, validityDurationProvider);
  }

  /**
   * Bypasses the providers and passes the given values straight through with no null checks.
   */
  public static AdsRepository newAdsRepository(AdsService adsService,
      UserRepository userRepository, BaseSchedulerProvider schedulers,
      BaseAnalyticsTracker analyticsTracker, Platform platform, Duration validityDuration) {
    return new AdsRepository(adsService, userRepository, schedulers, analyticsTracker, platform, validityDuration);
  }
}
