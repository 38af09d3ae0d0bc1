/*
 * Builds SubscriptionManager from a single AccountHandler, either through the stored provider in
 * get or from a ready handler in newSubscriptionManager.
 */
package com.fenrenex.app.subscriptions;

import com.fenrenex.app.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  private final Provider<AccountHandler> accountHandlerProvider;

  public SubscriptionManager_Factory(Provider<AccountHandler> accountHandlerProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Each call creates a separate SubscriptionManager and asks the provider for a handler again;
    // this class keeps no instance between calls.
    return provideInstance(accountHandlerProvider);
  }

  public static SubscriptionManager provideInstance(
      Provider<AccountHandler> accountHandlerProvider) {
    return new SubscriptionManager(accountHandlerProvider.get());
  }

  public static SubscriptionManager_Factory create(
      Provider<AccountHandler> accountHandlerProvider) {
    return new SubscriptionManager_Factory(accountHandlerProvider);
  }

  public static SubscriptionManager newSubscriptionManager(AccountHandler accountHandler) {
    return new SubscriptionManager(accountHandler);
  }
}
