/*
 * Puts a ChangePasswordPresenter into the activity's field after the activity exists, taking it
 * from a Provider in injectMembers or directly in the static setter.
 */
package com.fenrenex.app.account.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    this.changePasswordPresenterProvider = changePasswordPresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    return new ChangePasswordActivity_MembersInjector(changePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The presenter is fetched at injection time, so each injected activity gets whatever the
    // provider returns at that moment.
    injectChangePasswordPresenter(instance, changePasswordPresenterProvider.get());
  }

  public static void injectChangePasswordPresenter(ChangePasswordActivity instance,
      ChangePasswordPresenter changePasswordPresenter) {
    instance.changePasswordPresenter = changePasswordPresenter;
  }
}
