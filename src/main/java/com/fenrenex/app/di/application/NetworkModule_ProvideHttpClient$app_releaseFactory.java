/*
 * Supplies the OkHttpClient that NetworkModule builds from the application Context and an
 * ApiServiceInterceptor. get() resolves the Context and then the interceptor, passes both to the
 * module through the static proxy, and rejects a null client. Because nothing is stored between
 * calls, every get() returns whatever the module builds from freshly resolved arguments.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import com.fenrenex.app.network.ApiServiceInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Supplies the interceptor handed to the module alongside the Context; it is resolved after the
   * Context on every get().
   */
  private final Provider<ApiServiceInterceptor> serviceInterceptorProvider;

  public NetworkModule_ProvideHttpClient$app_releaseFactory(NetworkModule module,
      Provider<Context> appContextProvider,
      Provider<ApiServiceInterceptor> serviceInterceptorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.serviceInterceptorProvider = serviceInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, appContextProvider, serviceInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<Context> appContextProvider,
      Provider<ApiServiceInterceptor> serviceInterceptorProvider) {
    // Both providers are called here, Context first; an exception from either stops the module
    // call.
    return proxyProvideHttpClient$app_release(module, appContextProvider.get(), serviceInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClient$app_releaseFactory create(NetworkModule module,
      Provider<Context> appContextProvider,
      Provider<ApiServiceInterceptor> serviceInterceptorProvider) {
    return new NetworkModule_ProvideHttpClient$app_releaseFactory(module, appContextProvider, serviceInterceptorProvider);
  }

  public static OkHttpClient proxyProvideHttpClient$app_release(NetworkModule instance,
      Context appContext, ApiServiceInterceptor serviceInterceptor) {
    // A null client from the module is turned into NullPointerException before it can reach the
    // Retrofit or remote-config factories in this package, which both take an OkHttpClient
    // provider.
    return Preconditions.checkNotNull(instance.provideHttpClient$app_release(appContext, serviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
