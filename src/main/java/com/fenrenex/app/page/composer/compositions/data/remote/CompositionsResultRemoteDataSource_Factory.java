/*
 * Builds CompositionsResultRemoteDataSource from a provider of the API service, or directly from a
 * service instance through newCompositionsResultRemoteDataSource.
 */
package com.fenrenex.app.page.composer.compositions.data.remote;

import com.fenrenex.app.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionsResultRemoteDataSource_Factory implements Factory<CompositionsResultRemoteDataSource> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  public CompositionsResultRemoteDataSource_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
  }

  /**
   * Constructs a new data source on every call, reading the service provider each time; the
   * class's static map is still shared among all these instances.
   */
  @Override
  public CompositionsResultRemoteDataSource get() {
    return provideInstance(fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new CompositionsResultRemoteDataSource(fenrenexAPIServiceProvider.get());
  }

  /**
   * Only stores the provider; nothing is read from it until get is called.
   */
  public static CompositionsResultRemoteDataSource_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new CompositionsResultRemoteDataSource_Factory(fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource newCompositionsResultRemoteDataSource(
      FenrenexAPIService fenrenexAPIService) {
    return new CompositionsResultRemoteDataSource(fenrenexAPIService);
  }
}
