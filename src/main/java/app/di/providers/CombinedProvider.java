/*
 * Builds a DeepLinkOpener from an ExternalLinkRouter, DeepLinkUtils, a UriSanitizer and an
 * AnalyticsTracker. The four providers are kept until get(), which resolves them in that order and
 * passes the values to newInstance, so each call constructs a new opener. DeepLinkUtils, as
 * WrappingProvider builds it, wraps its own UriSanitizer, and the sanitizer factory creates a new
 * one per call, so the opener and its utils share one sanitizer only if the providers passed here
 * return the same object.
 */
package app.di.providers;

import app.dagger.Factory;
import app.dagger.Provider;

import app.device.AnalyticsTracker;

import app.factory2.ExternalLinkRouter;

public final class CombinedProvider implements Factory<DeepLinkOpener> {
  private final Provider<ExternalLinkRouter> externalLinkRouterProvider;

  private final Provider<DeepLinkUtils> deepLinkUtilsProvider;

  private final Provider<UriSanitizer> uriSanitizerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CombinedProvider(Provider<ExternalLinkRouter> externalLinkRouterProvider,
      Provider<DeepLinkUtils> deepLinkUtilsProvider, Provider<UriSanitizer> uriSanitizerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.externalLinkRouterProvider = externalLinkRouterProvider;
    this.deepLinkUtilsProvider = deepLinkUtilsProvider;
    this.uriSanitizerProvider = uriSanitizerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CombinedProvider create(Provider<ExternalLinkRouter> externalLinkRouterProvider,
      Provider<DeepLinkUtils> deepLinkUtilsProvider, Provider<UriSanitizer> uriSanitizerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new CombinedProvider(externalLinkRouterProvider, deepLinkUtilsProvider, uriSanitizerProvider, analyticsTrackerProvider);
  }

  public static DeepLinkOpener newInstance(ExternalLinkRouter externalLinkRouter,
      DeepLinkUtils deepLinkUtils, UriSanitizer uriSanitizer, AnalyticsTracker analyticsTracker) {
    return new DeepLinkOpener(externalLinkRouter, deepLinkUtils, uriSanitizer, analyticsTracker);
  }

  @Override
  public DeepLinkOpener get() {
    return newInstance(externalLinkRouterProvider.get(), deepLinkUtilsProvider.get(), uriSanitizerProvider.get(), analyticsTrackerProvider.get());
  }
}
