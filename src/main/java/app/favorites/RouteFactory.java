/*
 * Builds FavoritesRepository, which takes the favorites API together with a
 * CollectionTracksRepository, a PlaylistRepository and a RecordingRepository. The constructor
 * stores one provider for each, and get resolves all four in order and hands them to newInstance,
 * which creates the repository. Resolving the three repository providers may in turn construct
 * those repositories and their own dependencies, so one get here can lead to several object
 * creations.
 */
package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;

public final class RouteFactory implements Factory<FavoritesRepository> {
    private final Provider<FavoritesApi> favoritesApiProvider;

    private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

    private final Provider<PlaylistRepository> playlistRepositoryProvider;

    private final Provider<RecordingRepository> recordingRepositoryProvider;

    public RouteFactory(Provider<FavoritesApi> favoritesApiProvider, Provider<CollectionTracksRepository> collectionTracksRepositoryProvider, Provider<PlaylistRepository> playlistRepositoryProvider, Provider<RecordingRepository> recordingRepositoryProvider) {
        this.favoritesApiProvider = favoritesApiProvider;
        this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
    }

    public static RouteFactory create(Provider<FavoritesApi> favoritesApiProvider, Provider<CollectionTracksRepository> collectionTracksRepositoryProvider, Provider<PlaylistRepository> playlistRepositoryProvider, Provider<RecordingRepository> recordingRepositoryProvider) {
        return new RouteFactory(favoritesApiProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider);
    }

    /**
     * Takes repositories that are already built, so a caller can supply its own instances without
     * going through providers.
     */
    public static FavoritesRepository newInstance(FavoritesApi favoritesApi, CollectionTracksRepository collectionTracksRepository, PlaylistRepository playlistRepository, RecordingRepository recordingRepository) {
        return new FavoritesRepository(favoritesApi, collectionTracksRepository, playlistRepository, recordingRepository);
    }

    /**
     * Each call creates a new FavoritesRepository. The favorites API is requested first, then the
     * three repositories in the order the constructor lists them.
     */
    @Override
    public FavoritesRepository get() {
        return newInstance(favoritesApiProvider.get(), collectionTracksRepositoryProvider.get(), playlistRepositoryProvider.get(), recordingRepositoryProvider.get());
    }
}
