/*
 * Builds CollectionTracksRepository objects for Dagger from two providers, one for the API service
 * and one for the database helper. get delegates to provideInstance, which asks each provider for
 * a value on every call and passes both to the constructor. The factory itself caches no
 * repository. create wraps providers in a new factory, and newCollectionTracksRepository builds
 * directly when both dependencies are already at hand.
 */
package com.fenrenex.app.data.repository;

import com.fenrenex.app.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.network.FenrenexAPIService;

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
    return provideInstance(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static CollectionTracksRepository provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    // The API service goes first and the database helper second, matching the constructor's
    // parameter order.
    return new CollectionTracksRepository(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  public static CollectionTracksRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new CollectionTracksRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static CollectionTracksRepository newCollectionTracksRepository(
      FenrenexAPIService fenrenexAPIService, FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new CollectionTracksRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
