/*
 * Supplies the Retrofit instance that NetworkModule assembles from an OkHttpClient, an
 * ErrorInterceptor and a Gson. get() resolves the three providers in that order and passes the
 * results to the module through the static proxy, which refuses a null Retrofit. The factory keeps
 * no Retrofit of its own, so each get() resolves all three dependencies and builds through the
 * module again.
 */
package com.fenrenex.app.di.application;

import com.google.gson.Gson;
import com.fenrenex.app.network.ErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideApiRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, errorInterceptorProvider, gsonProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider, Provider<Gson> gsonProvider) {
    // The client is resolved first, then the interceptor, then Gson. These providers are not
    // memoised here, so each call may repeat whatever work they do.
    return proxyProvideApiRetrofit(module, okHttpClientProvider.get(), errorInterceptorProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideApiRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, errorInterceptorProvider, gsonProvider);
  }

  public static Retrofit proxyProvideApiRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      ErrorInterceptor errorInterceptor, Gson gson) {
    // NullPointerException is thrown if the module returns null, so callers of get() can rely on a
    // non-null Retrofit.
    return Preconditions.checkNotNull(instance.provideApiRetrofit(okHttpClient, errorInterceptor, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
