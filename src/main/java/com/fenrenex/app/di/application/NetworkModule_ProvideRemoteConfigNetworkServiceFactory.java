/*
 * Supplies the RemoteConfigNetworkService that NetworkModule builds from an OkHttpClient and a
 * Gson. The Retrofit factory in this package takes the same two kinds of dependency, but this one
 * takes no ErrorInterceptor. get() resolves the client first and Gson second, hands them to the
 * module through the static proxy, and rejects a null service. Each get() repeats both the
 * resolution and the module call.
 */
package com.fenrenex.app.di.application;

import com.google.gson.Gson;
import com.fenrenex.app.remoteconfig.RemoteConfigNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRemoteConfigNetworkServiceFactory implements Factory<RemoteConfigNetworkService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRemoteConfigNetworkServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigNetworkService get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider);
  }

  public static RemoteConfigNetworkService provideInstance(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    // The providers are called here, in argument order; an exception from either stops the module
    // call.
    return proxyProvideRemoteConfigNetworkService(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRemoteConfigNetworkServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRemoteConfigNetworkServiceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static RemoteConfigNetworkService proxyProvideRemoteConfigNetworkService(
      NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    // NullPointerException is thrown if the module returns null, so get() never yields a null
    // service.
    return Preconditions.checkNotNull(instance.provideRemoteConfigNetworkService(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
