package com.fenrenex.player.systems.syladex.di;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.google.gson.Gson;
import com.fenrenex.core.env.Environment;
import com.fenrenex.network.errors.ErrorInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit behind SyladexApi. Every get() asks all four providers and calls SyladexModule
 * again, so any reuse of one Retrofit must come from scoping outside this class.
 */
public final class SyladexModule_ProvideSyladexRestApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public SyladexModule_ProvideSyladexRestApiRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  public static SyladexModule_ProvideSyladexRestApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    return new SyladexModule_ProvideSyladexRestApiRetrofitFactory(okHttpClientProvider, errorInterceptorProvider, gsonProvider, environmentProvider);
  }

  public static Retrofit provideSyladexRestApiRetrofit(OkHttpClient okHttpClient,
      ErrorInterceptor errorInterceptor, Gson gson, Environment environment) {
    // A null returned by the module method fails here, before SyladexApi is built from it.
    return Preconditions.checkProvidesNotNull(SyladexModule.INSTANCE.provideSyladexRestApiRetrofit(okHttpClient, errorInterceptor, gson, environment));
  }

  @Override
  public Retrofit get() {
    // Arguments follow the parameter order of provideSyladexRestApiRetrofit; the four types differ,
    // so a swap would not compile.
    return provideSyladexRestApiRetrofit(okHttpClientProvider.get(), errorInterceptorProvider.get(), gsonProvider.get(), environmentProvider.get());
  }
}
