/*
 * Sets the viewAllByCategoryPresenter field of a ViewAllByCategoryActivity from one provider.
 * injectMembers resolves the provider on each call and passes the value to
 * injectViewAllByCategoryPresenter, which assigns the field directly.
 */
package com.fenrenex.app.page.viewall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAllByCategoryActivity_MembersInjector implements MembersInjector<ViewAllByCategoryActivity> {
  private final Provider<ViewAllByCategoryPresenter> viewAllByCategoryPresenterProvider;

  public ViewAllByCategoryActivity_MembersInjector(
      Provider<ViewAllByCategoryPresenter> viewAllByCategoryPresenterProvider) {
    this.viewAllByCategoryPresenterProvider = viewAllByCategoryPresenterProvider;
  }

  public static MembersInjector<ViewAllByCategoryActivity> create(
      Provider<ViewAllByCategoryPresenter> viewAllByCategoryPresenterProvider) {
    return new ViewAllByCategoryActivity_MembersInjector(viewAllByCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(ViewAllByCategoryActivity instance) {
    injectViewAllByCategoryPresenter(instance, viewAllByCategoryPresenterProvider.get());
  }

  /**
   * Assigns straight to the field, so the field's name and package visibility in
   * ViewAllByCategoryActivity must stay as they are; a null argument is stored unchanged.
   */
  public static void injectViewAllByCategoryPresenter(
      ViewAllByCategoryActivity instance,
      ViewAllByCategoryPresenter viewAllByCategoryPresenter) {
    instance.viewAllByCategoryPresenter = viewAllByCategoryPresenter;
  }
}
