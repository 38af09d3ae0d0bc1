/*
 * Builds AccountHandler objects for Dagger from four providers: an AccountManager, a
 * SchedulerProvider, a Context and an Environment. create only stores them. Each get call takes
 * one value from every provider in constructor order and passes them to newInstance, which calls
 * the constructor. No built handler is kept here, so sharing depends on the providers.
 */
package com.fenrenex.app.features.account.auth;

import android.accounts.AccountManager;
import android.content.Context;

import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountHandler_Factory implements Factory<AccountHandler> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  public AccountHandler_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AccountHandler get() {
    // Four provider lookups happen on every get call, so each new handler receives whatever those
    // providers return at that moment.
    return newInstance(accountManagerProvider.get(), schedulerProvider.get(), contextProvider.get(), environmentProvider.get());
  }

  public static AccountHandler_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    return new AccountHandler_Factory(accountManagerProvider, schedulerProvider, contextProvider, environmentProvider);
  }

  /**
   * Static, so code that already holds the four objects can construct the handler without
   * providers.
   */
  public static AccountHandler newInstance(AccountManager accountManager,
      SchedulerProvider schedulerProvider, Context context, Environment environment) {
    return new AccountHandler(accountManager, schedulerProvider, context, environment);
  }
}
