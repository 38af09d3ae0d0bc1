/*
 * Supplies an AdsService by handing a Retrofit instance to AdModule.provideAdsService. get() goes
 * through provideInstance, which fetches Retrofit from its provider only at that moment and then
 * calls the null-checking proxy.
 */
package com.fenrenex.app.ads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdModule_ProvideAdsServiceFactory implements Factory<AdsService> {
  private final AdModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AdModule_ProvideAdsServiceFactory(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AdsService provideInstance(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideAdsService(module, retrofitProvider.get());
  }

  public static AdModule_ProvideAdsServiceFactory create(AdModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AdModule_ProvideAdsServiceFactory(module, retrofitProvider);
  }

  /**
   * A null result from the module method is turned into a NullPointerException here rather than
   * being passed on to injected consumers.
   */
  public static AdsService proxyProvideAdsService(AdModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAdsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
