/*
 * Builds AdTracker objects from an analytics tracker, the platform, a LocaleProvider and the
 * AdsRepository. get() delegates to provideInstance, which resolves each provider in that order
 * and calls the AdTracker constructor, so every get() returns a new tracker. The providers are
 * held unresolved from construction until then, which keeps the ads repository and its own
 * dependencies from being built early.
 */
package com.fenrenex.app.ads;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.util.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdTracker_Factory implements Factory<AdTracker> {
  private final Provider<BaseAnalyticsTracker> trackerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<LocaleProvider> localeProvider;

  /**
   * The repository is also a direct dependency of AdCoordinator, which receives an AdTracker as
   * well; whether both see one repository instance depends on what this provider returns.
   */
  private final Provider<AdsRepository> adsRepositoryProvider;

  public AdTracker_Factory(Provider<BaseAnalyticsTracker> trackerProvider,
      Provider<Platform> platformProvider, Provider<LocaleProvider> localeProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.platformProvider = platformProvider;
    this.localeProvider = localeProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public AdTracker get() {
    return provideInstance(trackerProvider, platformProvider, localeProvider, adsRepositoryProvider);
  }

  public static AdTracker provideInstance(Provider<BaseAnalyticsTracker> trackerProvider,
      Provider<Platform> platformProvider, Provider<LocaleProvider> localeProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new AdTracker(trackerProvider.get(), platformProvider.get(), localeProvider.get(), adsRepositoryProvider.get());
  }

  public static AdTracker_Factory create(Provider<BaseAnalyticsTracker> trackerProvider,
      Provider<Platform> platformProvider, Provider<LocaleProvider> localeProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new AdTracker_Factory(trackerProvider, platformProvider, localeProvider, adsRepositoryProvider);
  }

  /**
   * Direct constructor path for callers that already hold all four dependencies.
   */
  public static AdTracker newAdTracker(BaseAnalyticsTracker tracker, Platform platform,
      LocaleProvider localeProvider, AdsRepository adsRepository) {
    return new AdTracker(tracker, platform, localeProvider, adsRepository);
  }
}
