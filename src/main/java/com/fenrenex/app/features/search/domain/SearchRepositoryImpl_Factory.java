/*
 * Dagger factory that builds SearchRepositoryImpl from a SearchService and a
 * RecentSearchDataSource. The providers are stored at construction and resolved only when get()
 * runs, and each call produces a new repository through newInstance.
 */
package com.fenrenex.app.features.search.domain;

import com.fenrenex.app.features.search.data.SearchService;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchService> searchServiceProvider;

  /**
   * Typed as the RecentSearchDataSource interface, so the repository receives whichever
   * implementation is bound to that type.
   */
  private final Provider<RecentSearchDataSource> recentSearchSourceProvider;

  public SearchRepositoryImpl_Factory(Provider<SearchService> searchServiceProvider,
      Provider<RecentSearchDataSource> recentSearchSourceProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.recentSearchSourceProvider = recentSearchSourceProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Arguments follow the SearchRepositoryImpl constructor order: service first, then the
    // recent-search source.
    return newInstance(searchServiceProvider.get(), recentSearchSourceProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<RecentSearchDataSource> recentSearchSourceProvider) {
    return new SearchRepositoryImpl_Factory(searchServiceProvider, recentSearchSourceProvider);
  }

  public static SearchRepositoryImpl newInstance(SearchService searchService,
      RecentSearchDataSource recentSearchSource) {
    return new SearchRepositoryImpl(searchService, recentSearchSource);
  }
}
