/*
 * Supplies RemoteConfigNetworkService for Dagger. get() takes an OkHttpClient and a Gson from
 * their providers and hands them, with the stored NetworkModule, to the static provide method,
 * which calls the module's provider method.
 */
package com.fenrenex.app.common.data.network;

import com.google.gson.Gson;
import com.fenrenex.app.common.data.remoteconfig.RemoteConfigNetworkService;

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
    // The client and Gson are fetched on each call, so the module method runs again every time
    // this factory is asked.
    return provideRemoteConfigNetworkService(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRemoteConfigNetworkServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRemoteConfigNetworkServiceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static RemoteConfigNetworkService provideRemoteConfigNetworkService(NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson) {
    // A null result from the module is rejected here with a NullPointerException, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(instance.provideRemoteConfigNetworkService(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
