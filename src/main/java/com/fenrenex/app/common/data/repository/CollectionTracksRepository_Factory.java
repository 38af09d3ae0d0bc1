/*
 * Supplies CollectionTracksRepository for Dagger, combining the remote API service with the local
 * database helper. The factory keeps both providers, and get() resolves them and calls
 * newInstance. newInstance runs the repository constructor with the API service first and the
 * database helper second.
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionTracksRepository_Factory implements Factory<CollectionTracksRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  public CollectionTracksRepository_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
  }

  @Override
  public CollectionTracksRepository get() {
    // Providers are resolved inside get() rather than in the constructor, so the API service and
    // database helper are obtained only when a repository is actually requested.
    return newInstance(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  public static CollectionTracksRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new CollectionTracksRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static CollectionTracksRepository newInstance(FenrenexAPIService fenrenexAPIService,
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new CollectionTracksRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
