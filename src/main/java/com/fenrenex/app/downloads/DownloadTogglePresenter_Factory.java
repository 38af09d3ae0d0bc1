/*
 * Creates DownloadTogglePresenter objects from feature flags, preferences, playlist download data,
 * schedulers, analytics and an Android Context. get() and provideInstance draw one value from each
 * of six providers and call the constructor; newDownloadTogglePresenter does the same with values
 * already in hand. Every get() yields a fresh presenter, since nothing is stored beyond the
 * providers.
 */
package com.fenrenex.app.downloads;

import android.content.Context;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadTogglePresenter_Factory implements Factory<DownloadTogglePresenter> {
	private final Provider<FeatureFlagsRepository> featureFlagsProvider;
	private final Provider<PreferencesManager> preferencesManagerProvider;
	/**
	 * Any Provider of PlaylistDownloadDataProvider fits here, including
	 * PlaylistDownloadDataProvider_Factory, in which case each presenter can receive a newly built
	 * data provider.
	 */
	private final Provider<PlaylistDownloadDataProvider> playlistDataProvider;
	private final Provider<BaseSchedulerProvider> schedulerProvider;
	private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;
	/**
	 * The factory stores only this provider, and the Context is fetched anew for each presenter
	 * like every other dependency.
	 */
	private final Provider<Context> appContextProvider;

	public DownloadTogglePresenter_Factory(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PlaylistDownloadDataProvider> playlistDataProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Context> appContextProvider) {
		this.featureFlagsProvider = featureFlagsProvider;
		this.preferencesManagerProvider = preferencesManagerProvider;
		this.playlistDataProvider = playlistDataProvider;
		this.schedulerProvider = schedulerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.appContextProvider = appContextProvider;
	}

	public DownloadTogglePresenter get() {
		return provideInstance(this.featureFlagsProvider, this.preferencesManagerProvider, this.playlistDataProvider, this.schedulerProvider, this.analyticsTrackerProvider, this.appContextProvider);
	}

	public static DownloadTogglePresenter provideInstance(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PlaylistDownloadDataProvider> playlistDataProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Context> appContextProvider) {
		// Values are fetched in parameter order, one per provider; an exception from any provider
		// aborts creation before later providers run. Since all six types differ, a reordering
		// mistake is a compile error, not a silent swap.
		return new DownloadTogglePresenter(featureFlagsProvider.get(), preferencesManagerProvider.get(), playlistDataProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), appContextProvider.get());
	}

	public static DownloadTogglePresenter_Factory create(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<PlaylistDownloadDataProvider> playlistDataProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<Context> appContextProvider) {
		return new DownloadTogglePresenter_Factory(featureFlagsProvider, preferencesManagerProvider, playlistDataProvider, schedulerProvider, analyticsTrackerProvider, appContextProvider);
	}

	/**
	 * Bypasses the providers, so the caller decides which Context and other instances the
	 * presenter gets.
	 */
	public static DownloadTogglePresenter newDownloadTogglePresenter(FeatureFlagsRepository featureFlagsRepository, PreferencesManager preferencesManager, PlaylistDownloadDataProvider playlistDownloadDataProvider, BaseSchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker, Context appContext) {
		return new DownloadTogglePresenter(featureFlagsRepository, preferencesManager, playlistDownloadDataProvider, schedulerProvider, analyticsTracker, appContext);
	}
}
