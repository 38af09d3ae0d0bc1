/*
 * Supplies a LinkedAccountsActivity with both its presenter and an AccountHandler through Dagger's
 * MembersInjector. The two providers are captured at construction. injectMembers resolves each one
 * and passes it to its own static setter. Either field can also be set on its own by code that
 * already holds the object.
 */
package com.fenrenex.app.account.linkedaccounts;

import com.fenrenex.app.account.auth.AccountHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedAccountsActivity_MembersInjector implements MembersInjector<LinkedAccountsActivity> {
  private final Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public LinkedAccountsActivity_MembersInjector(
      Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider, 
      Provider<AccountHandler> accountHandlerProvider) {
    this.linkedAccountsPresenterProvider = linkedAccountsPresenterProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  public static MembersInjector<LinkedAccountsActivity> create(
      Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider, 
      Provider<AccountHandler> accountHandlerProvider) {
    return new LinkedAccountsActivity_MembersInjector(
        linkedAccountsPresenterProvider, accountHandlerProvider);
  }

  @Override
  public void injectMembers(LinkedAccountsActivity instance) {
    // The presenter is set before the account handler; neither setter reads the other field, so
    // this order only decides which provider's get() runs first.
    injectLinkedAccountsPresenter(instance, linkedAccountsPresenterProvider.get());
    injectAccountHandler(instance, accountHandlerProvider.get());
  }

  public static void injectLinkedAccountsPresenter(
      LinkedAccountsActivity instance, LinkedAccountsPresenter linkedAccountsPresenter) {
    instance.linkedAccountsPresenter = linkedAccountsPresenter;
  }

  public static void injectAccountHandler(
      LinkedAccountsActivity instance, AccountHandler accountHandler) {
    // Plain assignment that overwrites any earlier value; the argument is not checked for null,
    // and the field must be visible within this package.
    instance.accountHandler = accountHandler;
  }
}
