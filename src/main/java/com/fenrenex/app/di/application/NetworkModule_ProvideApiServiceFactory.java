/*
 * Wires NetworkModule.provideApiService to a Retrofit provider. The constructor or create stores
 * both, and get() forwards to provideInstance. That static method resolves the Retrofit and passes
 * it to the proxy, which calls the module and checks the result.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.network.FenrenexAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FenrenexAPIService from a Retrofit through NetworkModule. Each get() also resolves a
 * Retrofit from its provider.
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<FenrenexAPIService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FenrenexAPIService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static FenrenexAPIService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is obtained before the module call, so if its provider throws,
    // provideApiService never runs.
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static FenrenexAPIService proxyProvideApiService(NetworkModule instance, Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
