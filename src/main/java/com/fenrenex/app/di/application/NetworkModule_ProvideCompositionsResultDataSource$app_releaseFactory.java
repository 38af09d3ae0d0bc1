/*
 * Stores the NetworkModule and an API service provider. get() passes them to provideInstance,
 * which resolves the service and calls the static proxy. The proxy invokes the module's
 * composition-results method and checks its result for null. Callers that already hold a
 * FenrenexAPIService can call the proxy directly and skip the provider.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.page.composer.compositions.data.remote.CompositionsResultRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the remote data source for composition results by wrapping FenrenexAPIService through
 * NetworkModule. Each get() resolves the service again, together with whatever the service
 * provider depends on.
 */
public final class NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory implements Factory<CompositionsResultRemoteDataSource> {
  private final NetworkModule module;

  /**
   * The only dependency; its get() is called once for each data source built.
   */
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  public NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory(NetworkModule module,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    this.module = module;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
  }

  @Override
  public CompositionsResultRemoteDataSource get() {
    return provideInstance(module, fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource provideInstance(NetworkModule module,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    // If the service provider throws, the exception propagates out of get() and no data source is
    // created.
    return proxyProvideCompositionsResultDataSource$app_release(module, fenrenexAPIServiceProvider.get());
  }

  public static NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory create(
      NetworkModule module, Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory(module, fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource proxyProvideCompositionsResultDataSource$app_release(
      NetworkModule instance, FenrenexAPIService apiService) {
    // checkNotNull turns a null data source into NullPointerException, so injected code never
    // receives null.
    return Preconditions.checkNotNull(instance.provideCompositionsResultDataSource$app_release(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
