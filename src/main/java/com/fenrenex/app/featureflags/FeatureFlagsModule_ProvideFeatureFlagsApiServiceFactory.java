/*
 * Supplies a FeatureFlagsAPIService by passing a resolved Retrofit to the module's
 * provideFeatureFlagsApiService. get() resolves Retrofit through the stored provider on each call,
 * and proxyProvideFeatureFlagsApiService rejects a null result.
 */
package com.fenrenex.app.featureflags;

import com.fenrenex.app.featureflags.data.FeatureFlagsAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory implements Factory<FeatureFlagsAPIService> {
  private final FeatureFlagsModule module;

  /**
   * Retrofit is fetched from this provider on every get(), so this factory never caches it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory(
      FeatureFlagsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeatureFlagsAPIService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static FeatureFlagsAPIService provideInstance(
      FeatureFlagsModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved first and then handed to the module; if the provider fails, the module
    // method is never called.
    return proxyProvideFeatureFlagsApiService(module, retrofitProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory create(
      FeatureFlagsModule module, Provider<Retrofit> retrofitProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory(module, retrofitProvider);
  }

  public static FeatureFlagsAPIService proxyProvideFeatureFlagsApiService(
      FeatureFlagsModule instance, Retrofit retrofit) {
    // The module's return value passes through unchanged unless it is null, which throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideFeatureFlagsApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
