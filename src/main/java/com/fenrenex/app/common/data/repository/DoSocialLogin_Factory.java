/*
 * Builds DoSocialLogin for Dagger from six dependencies: the feature flags repository, API
 * service, preferences manager, app config repository, account handler and Environment. The
 * factory keeps one provider per dependency. get() resolves all six on each call and passes them
 * in that order to newInstance, which calls the DoSocialLogin constructor. Arguments are matched
 * by position, so the parameter order in the constructor, create(), newInstance() and the get()
 * call must match the DoSocialLogin constructor.
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoSocialLogin_Factory implements Factory<DoSocialLogin> {
  /**
   * Each field supplies the DoSocialLogin constructor argument with the same name minus the
   * Provider suffix (featureFlags, apiService, prefs and so on).
   */
  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<FenrenexAPIService> apiServiceProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<Environment> environmentProvider;

  public DoSocialLogin_Factory(Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<PreferencesManager> prefsProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<Environment> environmentProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DoSocialLogin get() {
    // A new DoSocialLogin is made on each call. If any provider throws, the exception propagates
    // and no instance is returned.
    return newInstance(featureFlagsProvider.get(), apiServiceProvider.get(), prefsProvider.get(), appConfigRepositoryProvider.get(), accountHandlerProvider.get(), environmentProvider.get());
  }

  public static DoSocialLogin_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<FenrenexAPIService> apiServiceProvider, Provider<PreferencesManager> prefsProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<Environment> environmentProvider) {
    return new DoSocialLogin_Factory(featureFlagsProvider, apiServiceProvider, prefsProvider, appConfigRepositoryProvider, accountHandlerProvider, environmentProvider);
  }

  /**
   * Usable from code that already holds the six values, bypassing the providers.
   */
  public static DoSocialLogin newInstance(FeatureFlagsRepository featureFlags,
      FenrenexAPIService apiService, PreferencesManager prefs,
      AppConfigRepository appConfigRepository, AccountHandler accountHandler,
      Environment environment) {
    return new DoSocialLogin(featureFlags, apiService, prefs, appConfigRepository, accountHandler, environment);
  }
}
