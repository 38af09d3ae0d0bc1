/*
 * Creates BrowsePresenter objects from two providers, an analytics tracker and a preferences
 * manager, whose values go to the constructor in that order. get() and provideInstance resolve
 * both providers on every call, create() wraps them into a reusable factory, and
 * newBrowsePresenter skips providers when the caller already holds both objects.
 */
package com.fenrenex.app.browse;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowsePresenter_Factory implements Factory<BrowsePresenter> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public BrowsePresenter_Factory(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BrowsePresenter get() {
    return provideInstance(analyticsTrackerProvider, preferencesManagerProvider);
  }

  /**
   * The tracker is fetched before the preferences manager because Java evaluates arguments left to
   * right, so if the first provider throws, the second is never asked.
   */
  public static BrowsePresenter provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new BrowsePresenter(analyticsTrackerProvider.get(), preferencesManagerProvider.get());
  }

  public static BrowsePresenter_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new BrowsePresenter_Factory(analyticsTrackerProvider, preferencesManagerProvider);
  }

  public static BrowsePresenter newBrowsePresenter(
      BaseAnalyticsTracker analyticsTracker, PreferencesManager preferencesManager) {
    return new BrowsePresenter(analyticsTracker, preferencesManager);
  }
}
