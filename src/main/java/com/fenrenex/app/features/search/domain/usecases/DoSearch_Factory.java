/*
 * Dagger factory for the DoSearch use case, combining a SearchRepository, the TrackSearchScreen
 * analytics helper and a BaseSchedulerProvider. It holds the three providers and defers resolving
 * them to get(). get() then calls newInstance to construct the use case.
 */
package com.fenrenex.app.features.search.domain.usecases;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen;
import com.fenrenex.app.features.search.domain.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoSearch_Factory implements Factory<DoSearch> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * TrackSearchScreen_Factory can serve this provider, so resolving it may in turn pull a
   * BaseAnalyticsTracker.
   */
  private final Provider<TrackSearchScreen> trackSearchScreenProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public DoSearch_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<TrackSearchScreen> trackSearchScreenProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.trackSearchScreenProvider = trackSearchScreenProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DoSearch get() {
    // Values are passed in the order the DoSearch constructor takes them, and any change to that
    // constructor must be mirrored here and in newInstance.
    return newInstance(searchRepositoryProvider.get(), trackSearchScreenProvider.get(), schedulerProvider.get());
  }

  public static DoSearch_Factory create(Provider<SearchRepository> searchRepositoryProvider,
      Provider<TrackSearchScreen> trackSearchScreenProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new DoSearch_Factory(searchRepositoryProvider, trackSearchScreenProvider, schedulerProvider);
  }

  public static DoSearch newInstance(SearchRepository searchRepository,
      TrackSearchScreen trackSearchScreen, BaseSchedulerProvider scheduler) {
    return new DoSearch(searchRepository, trackSearchScreen, scheduler);
  }
}
