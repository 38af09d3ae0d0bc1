/*
 * Sets the presenter field of a LoginActivity from a LoginPresenter provider through Dagger's
 * MembersInjector. injectMembers resolves the provider once per call and forwards the value to the
 * static injectPresenter setter.
 */
package com.fenrenex.app.account.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    // Assigns directly with no null check, replacing whatever presenter the activity held.
    instance.presenter = presenter;
  }
}
