/*
 * Sets the account handler field on an existing IntroPresenter, asking its provider once per
 * injectMembers call. The static injectAccountHandler is the same step that
 * IntroPresenter_Factory.get calls after construction, so both paths assign the field identically.
 */
package com.fenrenex.app.features.onboarding;

import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroPresenter_MembersInjector implements MembersInjector<IntroPresenter> {
  private final Provider<AccountHandler> accountHandlerProvider;

  public IntroPresenter_MembersInjector(Provider<AccountHandler> accountHandlerProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
  }

  public static MembersInjector<IntroPresenter> create(
      Provider<AccountHandler> accountHandlerProvider) {
    return new IntroPresenter_MembersInjector(accountHandlerProvider);
  }

  @Override
  public void injectMembers(IntroPresenter instance) {
    injectAccountHandler(instance, accountHandlerProvider.get());
  }

  /**
   * Plain assignment that replaces any earlier value.
   */
  public static void injectAccountHandler(IntroPresenter instance, AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }
}
