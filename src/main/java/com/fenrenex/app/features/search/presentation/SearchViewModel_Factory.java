/*
 * Builds SearchViewModel objects from six dependencies, each held behind its own provider. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get then
 * pulls one value from every provider and passes them to newInstance, which calls the constructor.
 * newInstance also lets a caller that already holds the six objects build a view model without any
 * providers.
 */
package com.fenrenex.app.features.search.presentation;

import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen;
import com.fenrenex.app.features.search.domain.usecases.DoSearch;
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches;
import com.fenrenex.app.features.search.domain.usecases.SaveSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetRecentAndPopularSearches> recentAndPopularSearchesProvider;

  private final Provider<DoSearch> doSearchProvider;

  private final Provider<SaveSearch> saveSearchProvider;

  private final Provider<TrackSearchScreen> trackSearchScreenProvider;

  private final Provider<GetConnectivityUpdates> getConnectivityUpdatesProvider;

  /**
   * This is BaseSchedulerProvider from the util package, a different type from the
   * SchedulerProvider that the settings presenter factory takes.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public SearchViewModel_Factory(Provider<GetRecentAndPopularSearches> recentAndPopularSearchesProvider,
      Provider<DoSearch> doSearchProvider, Provider<SaveSearch> saveSearchProvider,
      Provider<TrackSearchScreen> trackSearchScreenProvider,
      Provider<GetConnectivityUpdates> getConnectivityUpdatesProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.recentAndPopularSearchesProvider = recentAndPopularSearchesProvider;
    this.doSearchProvider = doSearchProvider;
    this.saveSearchProvider = saveSearchProvider;
    this.trackSearchScreenProvider = trackSearchScreenProvider;
    this.getConnectivityUpdatesProvider = getConnectivityUpdatesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // The argument order must match the SearchViewModel constructor exactly. Each call builds a
    // new view model.
    return newInstance(recentAndPopularSearchesProvider.get(), doSearchProvider.get(), saveSearchProvider.get(), trackSearchScreenProvider.get(), getConnectivityUpdatesProvider.get(), schedulerProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GetRecentAndPopularSearches> recentAndPopularSearchesProvider,
      Provider<DoSearch> doSearchProvider, Provider<SaveSearch> saveSearchProvider,
      Provider<TrackSearchScreen> trackSearchScreenProvider,
      Provider<GetConnectivityUpdates> getConnectivityUpdatesProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Null providers are accepted here and only fail with a NullPointerException once get calls
    // them.
    return new SearchViewModel_Factory(recentAndPopularSearchesProvider, doSearchProvider, saveSearchProvider, trackSearchScreenProvider, getConnectivityUpdatesProvider, schedulerProvider);
  }

  public static SearchViewModel newInstance(
      GetRecentAndPopularSearches recentAndPopularSearches, DoSearch doSearch,
      SaveSearch saveSearch, TrackSearchScreen trackSearchScreen,
      GetConnectivityUpdates getConnectivityUpdates, BaseSchedulerProvider scheduler) {
    // No field is injected after construction, unlike the settings presenter factory, so the
    // object is finished once the constructor returns.
    return new SearchViewModel(recentAndPopularSearches, doSearch, saveSearch, trackSearchScreen, getConnectivityUpdates, scheduler);
  }
}
