/*
 * Dagger factory producing SaveSearch from a single SearchRepository, resolving the provider only
 * when get() is called.
 */
package com.fenrenex.app.features.search.domain.usecases;

import com.fenrenex.app.features.search.domain.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSearch_Factory implements Factory<SaveSearch> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SaveSearch_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SaveSearch get() {
    // Each call builds a new SaveSearch, and whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance(searchRepositoryProvider.get());
  }

  public static SaveSearch_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
    return new SaveSearch_Factory(searchRepositoryProvider);
  }

  public static SaveSearch newInstance(SearchRepository searchRepository) {
    return new SaveSearch(searchRepository);
  }
}
