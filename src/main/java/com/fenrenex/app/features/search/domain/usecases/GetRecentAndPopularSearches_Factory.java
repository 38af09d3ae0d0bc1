/*
 * Dagger factory for GetRecentAndPopularSearches, whose only dependency is a SearchRepository.
 * get() resolves the repository provider and builds the use case through newInstance.
 */
package com.fenrenex.app.features.search.domain.usecases;

import com.fenrenex.app.features.search.domain.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentAndPopularSearches_Factory implements Factory<GetRecentAndPopularSearches> {
  private final Provider<SearchRepository> repositoryProvider;

  public GetRecentAndPopularSearches_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRecentAndPopularSearches get() {
    // The provider is resolved on every call, so each get() yields a new use case holding whatever
    // repository the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetRecentAndPopularSearches_Factory create(
      Provider<SearchRepository> repositoryProvider) {
    return new GetRecentAndPopularSearches_Factory(repositoryProvider);
  }

  public static GetRecentAndPopularSearches newInstance(SearchRepository repository) {
    return new GetRecentAndPopularSearches(repository);
  }
}
