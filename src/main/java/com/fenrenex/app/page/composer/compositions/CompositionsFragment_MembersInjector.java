/*
 * Fills the compositionsPresenter field of a CompositionsFragment from a provider, so the fragment
 * receives its presenter after construction rather than through its constructor.
 */
package com.fenrenex.app.page.composer.compositions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompositionsFragment_MembersInjector
    implements MembersInjector<CompositionsFragment> {
  private final Provider<CompositionsPresenter> compositionsPresenterProvider;

  public CompositionsFragment_MembersInjector(
      Provider<CompositionsPresenter> compositionsPresenterProvider) {
    this.compositionsPresenterProvider = compositionsPresenterProvider;
  }

  public static MembersInjector<CompositionsFragment> create(
      Provider<CompositionsPresenter> compositionsPresenterProvider) {
    return new CompositionsFragment_MembersInjector(compositionsPresenterProvider);
  }

  /**
   * Reads the provider once per call, so injecting the same fragment twice replaces its presenter
   * with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(CompositionsFragment instance) {
    injectCompositionsPresenter(instance, compositionsPresenterProvider.get());
  }

  public static void injectCompositionsPresenter(
      CompositionsFragment instance, CompositionsPresenter compositionsPresenter) {
    instance.compositionsPresenter = compositionsPresenter;
  }
}
