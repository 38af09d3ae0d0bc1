/*
 * Puts the social sign-up presenter into the field of a SocialSignUpActivity that has already been
 * created. injectMembers draws one presenter from the stored provider per call and hands it to the
 * static setter, which assigns the package-visible field directly.
 */
package com.fenrenex.app.account.socialauth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialSignUpActivity_MembersInjector
    implements MembersInjector<SocialSignUpActivity> {
  private final Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

  public SocialSignUpActivity_MembersInjector(
      Provider<SocialSignUpPresenter> socialSignUpPresenterProvider) {
    this.socialSignUpPresenterProvider = socialSignUpPresenterProvider;
  }

  public static MembersInjector<SocialSignUpActivity> create(
      Provider<SocialSignUpPresenter> socialSignUpPresenterProvider) {
    return new SocialSignUpActivity_MembersInjector(socialSignUpPresenterProvider);
  }

  @Override
  public void injectMembers(SocialSignUpActivity instance) {
    // Calling this twice reassigns the field with a second get() result.
    injectSocialSignUpPresenter(instance, socialSignUpPresenterProvider.get());
  }

  public static void injectSocialSignUpPresenter(
      SocialSignUpActivity instance, SocialSignUpPresenter socialSignUpPresenter) {
    instance.socialSignUpPresenter = socialSignUpPresenter;
  }
}
