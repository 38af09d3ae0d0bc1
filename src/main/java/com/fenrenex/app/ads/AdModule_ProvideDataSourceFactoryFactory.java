/*
 * Supplies an ExoPlayer DataSource.Factory built by AdModule from an OkHttpClient and a
 * ForceAuthenticationInterceptor. The module reference and both providers are stored at
 * construction; get() calls provideInstance, which resolves the client first and the interceptor
 * second, then hands both to proxyProvideDataSourceFactory. That proxy calls the module and
 * rejects a null result, so every caller of get() receives a non-null factory or an exception.
 */
package com.fenrenex.app.ads;

import com.google.android.exoplayer2.upstream.DataSource;
import com.fenrenex.app.network.ForceAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AdModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final AdModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;

  public AdModule_ProvideDataSourceFactoryFactory(AdModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.forceAuthenticationInterceptorProvider = forceAuthenticationInterceptorProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideInstance(module, okHttpClientProvider, forceAuthenticationInterceptorProvider);
  }

  public static DataSource.Factory provideInstance(AdModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider) {
    // Both dependencies are fetched again on every call, so each get() asks the providers anew
    // rather than reusing earlier values.
    return proxyProvideDataSourceFactory(module, okHttpClientProvider.get(), forceAuthenticationInterceptorProvider.get());
  }

  public static AdModule_ProvideDataSourceFactoryFactory create(AdModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider) {
    return new AdModule_ProvideDataSourceFactoryFactory(module, okHttpClientProvider, forceAuthenticationInterceptorProvider);
  }

  /**
   * Usable without providers when the client and interceptor are already available.
   */
  public static DataSource.Factory proxyProvideDataSourceFactory(AdModule instance,
      OkHttpClient okHttpClient, ForceAuthenticationInterceptor forceAuthenticationInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideDataSourceFactory(okHttpClient, forceAuthenticationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
