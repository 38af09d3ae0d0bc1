/*
 * Fills in four dependencies of an existing DiscoverFragment by taking one value from each
 * provider and writing it into the matching field. injectMembers does this in a fixed order:
 * presenter, analytics tracker, API service, then media controller connector. The static inject
 * methods set one field from an already-built value, with no provider involved.
 */
package com.fenrenex.app.discover;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.player.MediaControllerConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes DiscoverFragment's fields directly, so presenter, analyticsTracker, fenrenexApiService and
 * mediaControllerConnector must stay non-private in this package.
 */
public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
	/**
	 * Providers are kept rather than values, so every injectMembers call asks them again; whether
	 * two fragments share an object depends on each provider.
	 */
	private final Provider<DiscoverPresenter> presenterProvider;
	private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;
	private final Provider<FenrenexAPIService> fenrenexApiServiceProvider;
	private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

	public DiscoverFragment_MembersInjector(Provider<DiscoverPresenter> presenterProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<FenrenexAPIService> fenrenexApiServiceProvider, Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
		this.presenterProvider = presenterProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.fenrenexApiServiceProvider = fenrenexApiServiceProvider;
		this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
	}

	/**
	 * Only wraps the four providers; none of them is called until injectMembers runs.
	 */
	public static MembersInjector<DiscoverFragment> create(Provider<DiscoverPresenter> presenterProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<FenrenexAPIService> fenrenexApiServiceProvider, Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
		return new DiscoverFragment_MembersInjector(presenterProvider, analyticsTrackerProvider, fenrenexApiServiceProvider, mediaControllerConnectorProvider);
	}

	/**
	 * No null checks: a provider returning null leaves its field null, and a provider that throws
	 * stops the sequence with earlier fields set and later ones untouched.
	 */
	public void injectMembers(DiscoverFragment instance) {
		injectPresenter(instance, this.presenterProvider.get());
		injectAnalyticsTracker(instance, this.analyticsTrackerProvider.get());
		injectFenrenexApiService(instance, this.fenrenexApiServiceProvider.get());
		injectMediaControllerConnector(instance, this.mediaControllerConnectorProvider.get());
	}

	public static void injectPresenter(DiscoverFragment instance, DiscoverPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectAnalyticsTracker(DiscoverFragment instance, BaseAnalyticsTracker analyticsTracker) {
		instance.analyticsTracker = analyticsTracker;
	}

	public static void injectFenrenexApiService(DiscoverFragment instance, FenrenexAPIService fenrenexApiService) {
		instance.fenrenexApiService = fenrenexApiService;
	}

	public static void injectMediaControllerConnector(DiscoverFragment instance, MediaControllerConnector mediaControllerConnector) {
		instance.mediaControllerConnector = mediaControllerConnector;
	}
}
