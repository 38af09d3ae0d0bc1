package com.fenrenex.player.systems.syladex.di;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.player.systems.syladex.data.SyladexApi;

import retrofit2.Retrofit;

/**
 * Builds SyladexApi from the Retrofit on every get(); nothing is cached here.
 */
public final class SyladexModule_ProvideSyladexRestApiFactory implements Factory<SyladexApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SyladexModule_ProvideSyladexRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SyladexModule_ProvideSyladexRestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SyladexModule_ProvideSyladexRestApiFactory(retrofitProvider);
  }

  public static SyladexApi provideSyladexRestApi(Retrofit retrofit) {
    // A null from SyladexModule fails here instead of being injected.
    return Preconditions.checkProvidesNotNull(SyladexModule.INSTANCE.provideSyladexRestApi(retrofit));
  }

  @Override
  public SyladexApi get() {
    return provideSyladexRestApi(retrofitProvider.get());
  }
}
