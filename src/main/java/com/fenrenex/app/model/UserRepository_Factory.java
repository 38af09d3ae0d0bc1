/*
 * Builds a UserRepository from four dependencies: preferences, the API service, feature flags and
 * the account handler. The factory only stores providers at construction. get() delegates to
 * provideInstance, which resolves each provider and constructs the repository. create and
 * newUserRepository give provider-based and direct entry points that need no existing factory.
 */
package com.fenrenex.app.model;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<FenrenexAPIService> apiServiceProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public UserRepository_Factory(Provider<PreferencesManager> prefsProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    // The providers are only stored here and none is resolved until get() runs, so building this
    // factory does not build any dependency.
    this.prefsProvider = prefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(prefsProvider, apiServiceProvider, featureFlagsProvider, accountHandlerProvider);
  }

  public static UserRepository provideInstance(Provider<PreferencesManager> prefsProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    // All four providers are asked in argument order on each call, and a fresh UserRepository is
    // returned every time.
    return new UserRepository(prefsProvider.get(), apiServiceProvider.get(), featureFlagsProvider.get(), accountHandlerProvider.get());
  }

  public static UserRepository_Factory create(Provider<PreferencesManager> prefsProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new UserRepository_Factory(prefsProvider, apiServiceProvider, featureFlagsProvider, accountHandlerProvider);
  }

  public static UserRepository newUserRepository(PreferencesManager prefs,
      FenrenexAPIService apiService, FeatureFlagsRepository featureFlagsRepository,
      AccountHandler accountHandler) {
    // Direct construction from values that are already resolved, with no provider lookup.
    return new UserRepository(prefs, apiService, featureFlagsRepository, accountHandler);
  }
}
