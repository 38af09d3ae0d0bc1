/*
 * Builds AdCoordinator objects for Dagger's object graph from six injected Providers. The
 * constructor only stores the providers; get() delegates to the static provideInstance, which
 * pulls one value from each provider and passes them to the AdCoordinator constructor, so nothing
 * is resolved until get() runs. create() is the static entry point for wrapping the providers, and
 * newAdCoordinator() builds an instance from values already in hand.
 */
package com.fenrenex.app.ads;

import com.fenrenex.app.common.Platform;
import com.fenrenex.app.common.ToastProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdCoordinator_Factory implements Factory<AdCoordinator> {
  private final Provider<AdPlayer> adPlayerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<AdStrategy> adStrategyProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<AdTracker> trackerProvider;

  private final Provider<ToastProvider> toastProvider;

  public AdCoordinator_Factory(Provider<AdPlayer> adPlayerProvider,
      Provider<Platform> platformProvider, Provider<AdStrategy> adStrategyProvider,
      Provider<AdsRepository> adsRepositoryProvider, Provider<AdTracker> trackerProvider,
      Provider<ToastProvider> toastProvider) {
    this.adPlayerProvider = adPlayerProvider;
    this.platformProvider = platformProvider;
    this.adStrategyProvider = adStrategyProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.toastProvider = toastProvider;
  }

  @Override
  public AdCoordinator get() {
    return provideInstance(adPlayerProvider, platformProvider, adStrategyProvider, adsRepositoryProvider, trackerProvider, toastProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in parameter order,
   * player first and toast provider last; a new AdCoordinator is constructed on each call, and any
   * sharing of dependencies depends on what the providers themselves return.
   */
  public static AdCoordinator provideInstance(Provider<AdPlayer> adPlayerProvider,
      Provider<Platform> platformProvider, Provider<AdStrategy> adStrategyProvider,
      Provider<AdsRepository> adsRepositoryProvider, Provider<AdTracker> trackerProvider,
      Provider<ToastProvider> toastProvider) {
    return new AdCoordinator(adPlayerProvider.get(), platformProvider.get(), adStrategyProvider.get(), adsRepositoryProvider.get(), trackerProvider.get(), toastProvider.get());
  }

  public static AdCoordinator_Factory create(Provider<AdPlayer> adPlayerProvider,
      Provider<Platform> platformProvider, Provider<AdStrategy> adStrategyProvider,
      Provider<AdsRepository> adsRepositoryProvider, Provider<AdTracker> trackerProvider,
      Provider<ToastProvider> toastProvider) {
    return new AdCoordinator_Factory(adPlayerProvider, platformProvider, adStrategyProvider, adsRepositoryProvider, trackerProvider, toastProvider);
  }

  /**
   * Skips providers entirely; callers must supply every dependency already built.
   */
  public static AdCoordinator newAdCoordinator(AdPlayer adPlayer, Platform platform,
      AdStrategy adStrategy, AdsRepository adsRepository, AdTracker tracker,
      ToastProvider toastProvider) {
    return new AdCoordinator(adPlayer, platform, adStrategy, adsRepository, tracker, toastProvider);
  }
}
