/*
 * Fills the tracker field of a concert item view that already exists with a BaseAnalyticsTracker
 * taken from a provider.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter.ConcertItemView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutConcertsAdapter_ConcertItemView_MembersInjector implements MembersInjector<ConcertItemView> {
  private final Provider<BaseAnalyticsTracker> trackerProvider;

  public AboutConcertsAdapter_ConcertItemView_MembersInjector(
      Provider<BaseAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ConcertItemView> create(
      Provider<BaseAnalyticsTracker> trackerProvider) {
    return new AboutConcertsAdapter_ConcertItemView_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ConcertItemView instance) {
    // Queries the provider on each call, so each view receives whatever tracker that provider
    // returns at that moment.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ConcertItemView instance, BaseAnalyticsTracker tracker) {
    // This is a direct field write, so tracker must not be private to this package.
    instance.tracker = tracker;
  }
}
