/*
 * Builds FavoritesRepository objects from the API service and the collection-track, playlist and
 * recording repositories. The constructor or create() stores one provider per dependency, and
 * get() sends them to provideInstance, which resolves each provider and calls the repository
 * constructor. newFavoritesRepository builds one directly from instances that are already
 * resolved.
 */
package com.fenrenex.app.favorites;

import com.fenrenex.app.data.repository.CollectionTracksRepository;
import com.fenrenex.app.data.repository.PlaylistRepository;
import com.fenrenex.app.data.repository.RecordingRepository;
import com.fenrenex.app.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  /**
   * The providers stay unresolved until get() runs, so building the factory does not build the API
   * service or any repository.
   */
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  public FavoritesRepository_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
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
    // A new FavoritesRepository is returned on each call, since this class keeps no cached
    // instance.
    return provideInstance(fenrenexAPIServiceProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider);
  }

  public static FavoritesRepository provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    // Providers are resolved left to right, API service first and recording repository last, in
    // the constructor's parameter order. If any provider throws, no repository is created.
    return new FavoritesRepository(fenrenexAPIServiceProvider.get(), collectionTracksRepositoryProvider.get(), playlistRepositoryProvider.get(), recordingRepositoryProvider.get());
  }

  /**
   * Only wraps the four providers in a new factory; behaves the same as calling the public
   * constructor.
   */
  public static FavoritesRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    return new FavoritesRepository_Factory(fenrenexAPIServiceProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider);
  }

  /**
   * Skips the providers and passes the given instances straight to the constructor without
   * checking them for null.
   */
  public static FavoritesRepository newFavoritesRepository(
      FenrenexAPIService fenrenexAPIService,
      CollectionTracksRepository collectionTracksRepository,
      PlaylistRepository playlistRepository,
      RecordingRepository recordingRepository) {
    return new FavoritesRepository(fenrenexAPIService, collectionTracksRepository, playlistRepository, recordingRepository);
  }
}
