/*
 * Supplies FavoritesRepository for Dagger, feeding it the API service plus three other
 * repositories: collection tracks, playlists and recordings. Each get() asks every provider for
 * its value. It then passes the four results to newInstance, which invokes the FavoritesRepository
 * constructor in that same order.
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  public FavoritesRepository_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public FavoritesRepository get() {
    // Providers are resolved in this order: API service, collection tracks, playlists, recordings.
    // Each call returns a new FavoritesRepository.
    return newInstance(fenrenexAPIServiceProvider.get(), collectionTracksRepositoryProvider.get(), playlistRepositoryProvider.get(), recordingRepositoryProvider.get());
  }

  public static FavoritesRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    return new FavoritesRepository_Factory(fenrenexAPIServiceProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies. No null checks
   * are done on the arguments here.
   */
  public static FavoritesRepository newInstance(FenrenexAPIService fenrenexAPIService,
      CollectionTracksRepository collectionTracksRepository,
      PlaylistRepository playlistRepository, RecordingRepository recordingRepository) {
    return new FavoritesRepository(fenrenexAPIService, collectionTracksRepository, playlistRepository, recordingRepository);
  }
}
