/*
 * Builds CompositionsResultRemoteDataSource objects: get() takes the API service from the stored
 * provider and passes it to newInstance, and create wraps a provider that already exists. No
 * instance is kept here, so each get() builds a new data source.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works.data.remote;

import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionsResultRemoteDataSource_Factory implements Factory<CompositionsResultRemoteDataSource> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  public CompositionsResultRemoteDataSource_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
  }

  @Override
  public CompositionsResultRemoteDataSource get() {
    // The service is requested anew on every call, so whether data sources share one service
    // depends on how the provider is bound.
    return newInstance(fenrenexAPIServiceProvider.get());
  }

  public static CompositionsResultRemoteDataSource_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider) {
    return new CompositionsResultRemoteDataSource_Factory(fenrenexAPIServiceProvider);
  }

  public static CompositionsResultRemoteDataSource newInstance(FenrenexAPIService fenrenexAPIService) {
    return new CompositionsResultRemoteDataSource(fenrenexAPIService);
  }
}
