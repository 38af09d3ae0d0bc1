/*
 * Fills in the app object's AppStateManager, analytics tracker and download service after it has
 * been constructed. injectMembers asks each Provider for a value and hands it to a static setter.
 * The setters can also be called one by one with values already in hand.
 */
package com.fenrenex.app;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.downloads.service.DownloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FenrenexApp's three injected fields on an already existing app object. They stay unassigned
 * until injectMembers runs.
 */
public final class FenrenexApp_MembersInjector implements MembersInjector<FenrenexApp> {
  /**
   * Resolved first in injectMembers, so an AppStateManager and its whole dependency chain are
   * built before the tracker and the download service are fetched.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  public FenrenexApp_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  public static MembersInjector<FenrenexApp> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    // Stores the providers without resolving them.
    return new FenrenexApp_MembersInjector(appStateManagerProvider, analyticsTrackerProvider, downloadServiceProvider);
  }

  @Override
  public void injectMembers(FenrenexApp instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectDownloadService(instance, downloadServiceProvider.get());
  }

  /**
   * Each setter only assigns; calling one again overwrites the earlier value, and a null is stored
   * as given.
   */
  public static void injectAppStateManager(FenrenexApp instance, AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  public static void injectAnalyticsTracker(FenrenexApp instance,
      BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectDownloadService(FenrenexApp instance, DownloadService downloadService) {
    instance.downloadService = downloadService;
  }
}
