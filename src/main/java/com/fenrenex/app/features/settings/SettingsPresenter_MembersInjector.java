/*
 * Writes an AccountHandler into a SettingsPresenter's accountHandler field, either from a stored
 * provider through injectMembers or directly through the static injectAccountHandler.
 */
package com.fenrenex.app.features.settings;

import com.fenrenex.app.features.account.auth.AccountHandler;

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
    // Each call fetches from the provider again and overwrites any handler set before.
    injectAccountHandler(instance, accountHandlerProvider.get());
  }

  /**
   * SettingsPresenter_Factory.get also calls this right after construction. Changing how the field
   * is set here changes both paths.
   */
  public static void injectAccountHandler(SettingsPresenter instance,
      AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }
}
