/*
 * Field-injects five dependencies into a DiscoverFragment instance that already exists: the
 * presenter, an analytics tracker, the API service and two media controller objects. Each field
 * has its own stored provider and its own static inject method. injectMembers runs all five in a
 * fixed order, taking one value from each provider. The static methods let other code set a single
 * field without going through the providers. Each target field is written directly, so it must be
 * visible from this package.
 */
package com.fenrenex.app.features.discover;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverPresenter> presenterProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<FenrenexAPIService> fenrenexApiServiceProvider;

  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  /**
   * The providers are only stored here. None of them is asked for a value until injectMembers
   * runs.
   */
  public DiscoverFragment_MembersInjector(
      Provider<DiscoverPresenter> presenterProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.fenrenexApiServiceProvider = fenrenexApiServiceProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<DiscoverPresenter> presenterProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<FenrenexAPIService> fenrenexApiServiceProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new DiscoverFragment_MembersInjector(
        presenterProvider,
        analyticsTrackerProvider,
        fenrenexApiServiceProvider,
        mediaControllerConnectorProvider,
        mediaControllerWrapperProvider);
  }

  /**
   * Every call asks all five providers for values again. Injecting the same fragment twice
   * therefore overwrites each field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectFenrenexApiService(instance, fenrenexApiServiceProvider.get());
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  /**
   * Each inject method assigns the given value as it is, with no null check, so passing null
   * leaves that field null on the fragment.
   */
  public static void injectPresenter(DiscoverFragment instance,
      DiscoverPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsTracker(DiscoverFragment instance,
      BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFenrenexApiService(DiscoverFragment instance,
      FenrenexAPIService fenrenexApiService) {
    instance.fenrenexApiService = fenrenexApiService;
  }

  public static void injectMediaControllerConnector(DiscoverFragment instance,
      MediaControllerConnector mediaControllerConnector) {
    instance.mediaControllerConnector = mediaControllerConnector;
  }

  public static void injectMediaControllerWrapper(DiscoverFragment instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
