/*
 * Builds AboutPresenter objects from four dependencies: feature flags, the about-screen tracker,
 * the play-button content builder and the analytics tracker. create() only bundles the providers.
 * get() draws one value from each provider and hands them to newInstance, which calls the
 * presenter constructor. Every get() call yields a new presenter.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<AboutScreenTracker> aboutScreenTrackerProvider;

  private final Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider;

  private final Provider<BaseAnalyticsTracker> trackerProvider;

  public AboutPresenter_Factory(Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AboutScreenTracker> aboutScreenTrackerProvider,
      Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider,
      Provider<BaseAnalyticsTracker> trackerProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.aboutScreenTrackerProvider = aboutScreenTrackerProvider;
    this.buildPlaylistPlayButtonContentProvider = buildPlaylistPlayButtonContentProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AboutPresenter get() {
    // Reads the providers left to right in the constructor's parameter order. Each provider's
    // get() may build its own object, so one presenter request can create several dependencies.
    return newInstance(featureFlagsProvider.get(), aboutScreenTrackerProvider.get(), buildPlaylistPlayButtonContentProvider.get(), trackerProvider.get());
  }

  public static AboutPresenter_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AboutScreenTracker> aboutScreenTrackerProvider,
      Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider,
      Provider<BaseAnalyticsTracker> trackerProvider) {
    return new AboutPresenter_Factory(featureFlagsProvider, aboutScreenTrackerProvider, buildPlaylistPlayButtonContentProvider, trackerProvider);
  }

  public static AboutPresenter newInstance(FeatureFlagsRepository featureFlags,
      AboutScreenTracker aboutScreenTracker,
      BuildPlaylistPlayButtonContent buildPlaylistPlayButtonContent, BaseAnalyticsTracker tracker) {
    // Lets callers that already hold all four values skip the providers. The argument order must
    // match the AboutPresenter constructor.
    return new AboutPresenter(featureFlags, aboutScreenTracker, buildPlaylistPlayButtonContent, tracker);
  }
}
