/*
 * Injects a LoginWithEmailPresenter into a LoginWithEmailActivity through Dagger's
 * MembersInjector. The provider given to the constructor or to create is kept and queried on each
 * injectMembers call. The static injectLoginWithEmailPresenter does the actual write and can be
 * used alone when the presenter is already built.
 */
package com.fenrenex.app.account.login.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithEmailActivity_MembersInjector implements MembersInjector<LoginWithEmailActivity> {
  private final Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider;

  public LoginWithEmailActivity_MembersInjector(
      Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider) {
    this.loginWithEmailPresenterProvider = loginWithEmailPresenterProvider;
  }

  public static MembersInjector<LoginWithEmailActivity> create(
      Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider) {
    return new LoginWithEmailActivity_MembersInjector(loginWithEmailPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithEmailActivity instance) {
    injectLoginWithEmailPresenter(instance, loginWithEmailPresenterProvider.get());
  }

  public static void injectLoginWithEmailPresenter(
      LoginWithEmailActivity instance, LoginWithEmailPresenter loginWithEmailPresenter) {
    // No null check; any earlier presenter is overwritten, and the field must be visible within
    // this package.
    instance.loginWithEmailPresenter = loginWithEmailPresenter;
  }
}
