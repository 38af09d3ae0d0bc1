/*
 * Supplies PlaylistRepository for Dagger from the API service and the database helper. get()
 * resolves both providers and passes them, API service first, to newInstance, which calls the
 * repository constructor.
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  public PlaylistRepository_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Each call returns a separate PlaylistRepository object rather than a cached one.
    return newInstance(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  /**
   * Static factory method with the same effect as the constructor, taking the two providers in the
   * same order.
   */
  public static PlaylistRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new PlaylistRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static PlaylistRepository newInstance(FenrenexAPIService fenrenexAPIService,
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new PlaylistRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
