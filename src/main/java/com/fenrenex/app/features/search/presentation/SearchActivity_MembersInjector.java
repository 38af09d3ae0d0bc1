/*
 * Sets the view model and navigator fields on a SearchActivity that already exists, taking one
 * object from each stored provider per injection. injectMembers calls the two static setters in a
 * fixed order, view model first. Callers that already hold the objects can call the setters
 * directly.
 */
package com.fenrenex.app.features.search.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModel> viewModelProvider;

  private final Provider<SearchNavigator> navigatorProvider;

  public SearchActivity_MembersInjector(Provider<SearchViewModel> viewModelProvider,
      Provider<SearchNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchViewModel> viewModelProvider,
      Provider<SearchNavigator> navigatorProvider) {
    return new SearchActivity_MembersInjector(viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each call draws from both providers again, so injecting the same activity a second time
    // overwrites both fields.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(SearchActivity instance, SearchViewModel viewModel) {
    // These are plain field writes from another class, so the activity's fields must stay visible
    // to this package. Making them private would break these assignments.
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SearchActivity instance, SearchNavigator navigator) {
    instance.navigator = navigator;
  }
}
