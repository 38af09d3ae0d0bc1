/*
 * Fills the presenter field of a BrowseFragment that already exists, taking a fresh value from the
 * held BrowsePresenter provider each time injectMembers runs.
 */
package com.fenrenex.app.browse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseFragment_MembersInjector implements MembersInjector<BrowseFragment> {
  private final Provider<BrowsePresenter> presenterProvider;

  public BrowseFragment_MembersInjector(Provider<BrowsePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowseFragment> create(Provider<BrowsePresenter> presenterProvider) {
    return new BrowseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight to the field, so that field must be visible from this package, and a null
   * presenter is stored as is.
   */
  public static void injectPresenter(BrowseFragment instance, BrowsePresenter presenter) {
    instance.presenter = presenter;
  }
}
