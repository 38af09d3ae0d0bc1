/*
 * Assigns the accountHandler field of an already built SettingsPresenter;
 * SettingsPresenter_Factory calls the static injectAccountHandler directly right after
 * construction, while injectMembers pulls a value from the stored provider.
 */
package com.fenrenex.app.settings;

import com.fenrenex.app.account.auth.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<AccountHandler> accountHandlerProvider;

  public SettingsPresenter_MembersInjector(Provider<AccountHandler> accountHandlerProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<AccountHandler> accountHandlerProvider) {
    return new SettingsPresenter_MembersInjector(accountHandlerProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectAccountHandler(instance, accountHandlerProvider.get());
  }

  public static void injectAccountHandler(
      SettingsPresenter instance, AccountHandler accountHandler) {
    // Plain field write from this package, so accountHandler must stay non-private and
    // SettingsPresenter must remain in com.fenrenex.app.settings.
    instance.accountHandler = accountHandler;
  }
}
