/*
 * Builds PlaylistRepository objects for Dagger from an API service provider and a database helper
 * provider. get hands both providers to provideInstance, which resolves each one anew and
 * constructs a fresh repository, so nothing is cached here. create makes a factory around the
 * providers, and newPlaylistRepository builds from concrete dependencies without providers.
 */
package com.fenrenex.app.data.repository;

import com.fenrenex.app.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  public PlaylistRepository_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
  }

  @Override
  public PlaylistRepository get() {
    return provideInstance(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static PlaylistRepository provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    // The arguments follow the constructor's order: API service first, database helper second.
    // Each provider's get runs once per call.
    return new PlaylistRepository(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  public static PlaylistRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new PlaylistRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static PlaylistRepository newPlaylistRepository(FenrenexAPIService fenrenexAPIService,
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new PlaylistRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
