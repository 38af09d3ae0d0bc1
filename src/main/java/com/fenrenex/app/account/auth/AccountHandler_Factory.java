/*
 * Builds AccountHandler objects from an AccountManager provider and a SchedulerProvider provider,
 * making a new handler on each get call.
 */
package com.fenrenex.app.account.auth;

import android.accounts.AccountManager;

import com.fenrenex.app.util.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountHandler_Factory implements Factory<AccountHandler> {
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Typed to the concrete SchedulerProvider rather than BaseSchedulerProvider, so the graph has to
   * bind that class itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public AccountHandler_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AccountHandler get() {
    return provideInstance(accountManagerProvider, schedulerProvider);
  }

  public static AccountHandler provideInstance(Provider<AccountManager> accountManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The AccountManager is resolved before the scheduler.
    return new AccountHandler(accountManagerProvider.get(), schedulerProvider.get());
  }

  public static AccountHandler_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AccountHandler_Factory(accountManagerProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies both values, in the order the constructor
   * takes them.
   */
  public static AccountHandler newAccountHandler(AccountManager accountManager,
      SchedulerProvider schedulerProvider) {
    return new AccountHandler(accountManager, schedulerProvider);
  }
}
