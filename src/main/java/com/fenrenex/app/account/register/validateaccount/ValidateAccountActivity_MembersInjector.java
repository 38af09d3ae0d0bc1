/*
 * Assigns the account-validation presenter to a ValidateAccountActivity after the activity exists.
 * injectMembers takes one presenter from the stored provider on each call and passes it to the
 * static setter, which writes the field directly, so that field must stay reachable from this
 * package.
 */
package com.fenrenex.app.account.register.validateaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateAccountActivity_MembersInjector
    implements MembersInjector<ValidateAccountActivity> {
  private final Provider<ValidateAccountPresenter> validateAccountPresenterProvider;

  public ValidateAccountActivity_MembersInjector(
      Provider<ValidateAccountPresenter> validateAccountPresenterProvider) {
    this.validateAccountPresenterProvider = validateAccountPresenterProvider;
  }

  public static MembersInjector<ValidateAccountActivity> create(
      Provider<ValidateAccountPresenter> validateAccountPresenterProvider) {
    return new ValidateAccountActivity_MembersInjector(validateAccountPresenterProvider);
  }

  @Override
  public void injectMembers(ValidateAccountActivity instance) {
    // Repeated injection of one activity reassigns the field with another get() result.
    injectValidateAccountPresenter(instance, validateAccountPresenterProvider.get());
  }

  public static void injectValidateAccountPresenter(
      ValidateAccountActivity instance, ValidateAccountPresenter validateAccountPresenter) {
    instance.validateAccountPresenter = validateAccountPresenter;
  }
}
