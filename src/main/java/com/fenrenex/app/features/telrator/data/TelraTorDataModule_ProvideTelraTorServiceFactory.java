/*
 * Turns the Retrofit instance from its provider into a TelraTorService through
 * TelraTorDataModule.provideTelraTorService, asking the provider on every get.
 */
package com.fenrenex.app.features.telrator.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TelraTorDataModule_ProvideTelraTorServiceFactory implements Factory<TelraTorService> {
  private final Provider<Retrofit> retrofitProvider;

  public TelraTorDataModule_ProvideTelraTorServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelraTorService get() {
    return provideTelraTorService(retrofitProvider.get());
  }

  public static TelraTorDataModule_ProvideTelraTorServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TelraTorDataModule_ProvideTelraTorServiceFactory(retrofitProvider);
  }

  public static TelraTorService provideTelraTorService(Retrofit retrofit) {
    // checkNotNull rejects a null service with a NullPointerException, so callers of get and
    // provideTelraTorService receive either a non-null TelraTorService or an exception.
    return Preconditions.checkNotNull(TelraTorDataModule.INSTANCE.provideTelraTorService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
