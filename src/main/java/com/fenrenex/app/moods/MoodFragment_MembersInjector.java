/*
 * Sets the API service, analytics tracker and preferences manager fields on a MoodFragment
 * instance that the caller passes in. injectMembers resolves one value per provider and writes
 * each one through a static setter. The setters assign the fields directly, so those fields must
 * be visible from this package.
 */
package com.fenrenex.app.moods;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodFragment_MembersInjector implements MembersInjector<MoodFragment> {

  private final Provider<FenrenexAPIService> apiProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MoodFragment_MembersInjector(Provider<FenrenexAPIService> apiProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.apiProvider = apiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<MoodFragment> create(Provider<FenrenexAPIService> apiProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MoodFragment_MembersInjector(apiProvider, analyticsTrackerProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(MoodFragment instance) {
    // Fields are written in the order API, tracker, preferences. If a provider throws, the fields
    // after it stay unset.
    injectApi(instance, apiProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectApi(MoodFragment instance, FenrenexAPIService api) {
    // Overwrites any value already in the field, so calling this twice replaces the earlier
    // service.
    instance.api = api;
  }

  public static void injectAnalyticsTracker(MoodFragment instance,
      BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPreferencesManager(MoodFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
