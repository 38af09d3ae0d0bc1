/*
 * Fills the presenter field of a ForgotPasswordActivity, implementing Dagger's MembersInjector.
 * The constructor or create stores a Provider, and injectMembers asks that provider for a value on
 * each call and hands it to the public static setter. Code that already holds a presenter can call
 * that setter directly.
 */
package com.fenrenex.app.account.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {
    this.forgotPasswordPresenterProvider = forgotPasswordPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(forgotPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // get() is called again on every injection, so what the activity receives depends on how the
    // provider is bound, not on this class.
    injectForgotPasswordPresenter(instance, forgotPasswordPresenterProvider.get());
  }

  public static void injectForgotPasswordPresenter(
      ForgotPasswordActivity instance, ForgotPasswordPresenter forgotPasswordPresenter) {
    // Direct field write, so the activity's field must be visible within this package; no null
    // check is made and any earlier value is replaced.
    instance.forgotPasswordPresenter = forgotPasswordPresenter;
  }
}
