/*
 * Builds AccountRepository objects on request: get() asks the stored provider for an AccountApi on
 * every call and hands it to newInstance, which wraps it in a new repository, so no repository is
 * cached here.
 */
package com.fenrenex.app.common.data.repository;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.common.data.network.AccountApi;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountApi> apiProvider;

  public AccountRepository_Factory(Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Each create() call returns a separate factory around the same provider.
   */
  public static AccountRepository_Factory create(Provider<AccountApi> apiProvider) {
    return new AccountRepository_Factory(apiProvider);
  }

  public static AccountRepository newInstance(AccountApi api) {
    return new AccountRepository(api);
  }
}
