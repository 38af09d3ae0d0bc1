/*
 * Supplies the CompositionsResultRemoteDataSource for Dagger by delegating to NetworkModule's
 * provide method, using the API service taken from its provider. The module instance is held
 * directly rather than through a provider, so every get() calls the same module object.
 */
package com.fenrenex.app.common.data.network;

import com.fenrenex.app.features.browse.category.presentation.page.works.data.remote.CompositionsResultRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory implements Factory<CompositionsResultRemoteDataSource> {
  private final NetworkModule module;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  public NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory(NetworkModule module,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    this.module = module;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
  }

  @Override
  public CompositionsResultRemoteDataSource get() {
    return provideCompositionsResultDataSource$app_release(module, fenrenexAPIServiceProvider.get());
  }

  public static NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory create(NetworkModule module,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new NetworkModule_ProvideCompositionsResultDataSource$app_releaseFactory(module, fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource provideCompositionsResultDataSource$app_release(
      NetworkModule instance, FenrenexAPIService fenrenexAPIService) {
    // The module method must not return null. If it does, checkNotNull throws a
    // NullPointerException carrying this message instead of passing null on to the injected class.
    return Preconditions.checkNotNull(instance.provideCompositionsResultDataSource$app_release(fenrenexAPIService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
