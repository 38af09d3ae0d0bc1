/*
 * Sets the presenter field of a CompositionsFragment: injectMembers takes one presenter from the
 * stored Provider and passes it to the static setter, which assigns the field directly, so that
 * field must be visible within this package.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompositionsFragment_MembersInjector implements MembersInjector<CompositionsFragment> {
  private final Provider<CompositionsPresenter> compositionsPresenterProvider;

  public CompositionsFragment_MembersInjector(
      Provider<CompositionsPresenter> compositionsPresenterProvider) {
    this.compositionsPresenterProvider = compositionsPresenterProvider;
  }

  public static MembersInjector<CompositionsFragment> create(
      Provider<CompositionsPresenter> compositionsPresenterProvider) {
    return new CompositionsFragment_MembersInjector(compositionsPresenterProvider);
  }

  @Override
  public void injectMembers(CompositionsFragment instance) {
    // Each call runs get() again, so injecting the same fragment twice may give it a different
    // presenter, depending on how the provider is bound.
    injectCompositionsPresenter(instance, compositionsPresenterProvider.get());
  }

  public static void injectCompositionsPresenter(CompositionsFragment instance,
      CompositionsPresenter compositionsPresenter) {
    instance.compositionsPresenter = compositionsPresenter;
  }
}
