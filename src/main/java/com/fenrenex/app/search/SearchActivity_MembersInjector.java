package com.fenrenex.app.search;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on a SearchActivity that already exists; this class never constructs the
 * activity, and each injectMembers call takes a new value from presenterProvider.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a plain field write from this package, so presenter must not be private and
   * SearchActivity must stay in com.fenrenex.app.search.
   */
  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
