/*
 * Fills the presenter and locale fields of a SignUpActivity that already exists. injectMembers
 * draws one value from each stored provider per call and hands it to a static setter, which
 * assigns the field directly, so those fields cannot be private.
 */
package com.fenrenex.app.account.register;

import com.fenrenex.app.util.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignUpPresenter> presenterProvider;

  private final Provider<LocaleProvider> localeProvider;

  public SignUpActivity_MembersInjector(
      Provider<SignUpPresenter> presenterProvider, Provider<LocaleProvider> localeProvider) {
    this.presenterProvider = presenterProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<SignUpPresenter> presenterProvider, Provider<LocaleProvider> localeProvider) {
    return new SignUpActivity_MembersInjector(presenterProvider, localeProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // Each call asks both providers again, so injecting the same activity twice reassigns both
    // fields, presenter first and locale provider second.
    injectPresenter(instance, presenterProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
  }

  public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocaleProvider(SignUpActivity instance, LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }
}
