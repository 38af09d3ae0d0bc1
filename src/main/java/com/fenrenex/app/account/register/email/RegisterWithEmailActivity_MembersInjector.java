/*
 * Sets the email-registration presenter on a RegisterWithEmailActivity after the activity has been
 * created. injectMembers fetches one presenter from the stored provider per call and passes it to
 * the static setter, which writes the field directly and so needs that field to be non-private
 * within this package.
 */
package com.fenrenex.app.account.register.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterWithEmailActivity_MembersInjector
    implements MembersInjector<RegisterWithEmailActivity> {
  private final Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider;

  public RegisterWithEmailActivity_MembersInjector(
      Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider) {
    this.registerWithEmailPresenterProvider = registerWithEmailPresenterProvider;
  }

  public static MembersInjector<RegisterWithEmailActivity> create(
      Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider) {
    return new RegisterWithEmailActivity_MembersInjector(registerWithEmailPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterWithEmailActivity instance) {
    // A new get() on every call means each injection reassigns the field.
    injectRegisterWithEmailPresenter(instance, registerWithEmailPresenterProvider.get());
  }

  public static void injectRegisterWithEmailPresenter(
      RegisterWithEmailActivity instance, RegisterWithEmailPresenter registerWithEmailPresenter) {
    instance.registerWithEmailPresenter = registerWithEmailPresenter;
  }
}
