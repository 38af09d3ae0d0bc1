/*
 * Creates DiscoverPresenter objects from six dependencies: content loading, the API service,
 * memory usage observation, preferences, schedulers and analytics. get() pulls a value from each
 * stored provider and calls the presenter constructor, while newDiscoverPresenter takes ready
 * values directly. No instance is cached here, so every get() returns a new presenter.
 */
package com.fenrenex.app.discover;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.discover.usecase.GetDiscoverContent;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.MemoryUsageObserver;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
	/**
	 * Each field holds a provider, not a value, so dependencies are resolved on every get() rather
	 * than once when the factory is built.
	 */
	private final Provider<GetDiscoverContent> getContentProvider;
	private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;
	private final Provider<MemoryUsageObserver> memoryUsageObserverProvider;
	private final Provider<PreferencesManager> preferencesManagerProvider;
	private final Provider<BaseSchedulerProvider> schedulerProvider;
	private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

	public DiscoverPresenter_Factory(Provider<GetDiscoverContent> getContentProvider, Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<MemoryUsageObserver> memoryUsageObserverProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
		this.getContentProvider = getContentProvider;
		this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
		this.memoryUsageObserverProvider = memoryUsageObserverProvider;
		this.preferencesManagerProvider = preferencesManagerProvider;
		this.schedulerProvider = schedulerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public DiscoverPresenter get() {
		return provideInstance(this.getContentProvider, this.fenrenexAPIServiceProvider, this.memoryUsageObserverProvider, this.preferencesManagerProvider, this.schedulerProvider, this.analyticsTrackerProvider);
	}

	public static DiscoverPresenter provideInstance(Provider<GetDiscoverContent> getContentProvider, Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<MemoryUsageObserver> memoryUsageObserverProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
		// Providers are queried left to right, each once per presenter; if one throws, later ones
		// are not called and no presenter is made. The six parameter types all differ, so passing
		// them in the wrong order fails to compile instead of miswiring.
		return new DiscoverPresenter(getContentProvider.get(), fenrenexAPIServiceProvider.get(), memoryUsageObserverProvider.get(), preferencesManagerProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
	}

	/**
	 * Stores the providers without calling any of them, so building the factory resolves no
	 * dependency.
	 */
	public static DiscoverPresenter_Factory create(Provider<GetDiscoverContent> getContentProvider, Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<MemoryUsageObserver> memoryUsageObserverProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
		return new DiscoverPresenter_Factory(getContentProvider, fenrenexAPIServiceProvider, memoryUsageObserverProvider, preferencesManagerProvider, schedulerProvider, analyticsTrackerProvider);
	}

	/**
	 * Skips the providers entirely; the caller supplies each instance and decides how it was
	 * obtained.
	 */
	public static DiscoverPresenter newDiscoverPresenter(GetDiscoverContent getContent, FenrenexAPIService fenrenexAPIService, MemoryUsageObserver memoryUsageObserver, PreferencesManager preferencesManager, BaseSchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker) {
		return new DiscoverPresenter(getContent, fenrenexAPIService, memoryUsageObserver, preferencesManager, schedulerProvider, analyticsTracker);
	}
}
