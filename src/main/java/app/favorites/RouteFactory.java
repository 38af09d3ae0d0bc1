package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;

/**
 * Each get() resolves all four providers and builds a new FavoritesRepository. The repositories it
 * receives are whatever instances those providers return.
 */
public final class RouteFactory implements Factory<FavoritesRepository> {
    private final Provider<FavoritesApi> firstProvider;

    private final Provider<CollectionTracksRepository> secondProvider;

    private final Provider<PlaylistRepository> thirdProvider;

    private final Provider<RecordingRepository> fourthProvider;

    public RouteFactory(Provider<FavoritesApi> firstProvider, Provider<CollectionTracksRepository> secondProvider, Provider<PlaylistRepository> thirdProvider, Provider<RecordingRepository> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static RouteFactory create(Provider<FavoritesApi> firstProvider, Provider<CollectionTracksRepository> secondProvider, Provider<PlaylistRepository> thirdProvider, Provider<RecordingRepository> fourthProvider) {
        return new RouteFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Arguments go to the constructor in this order: favorites API, collection tracks, playlists,
     * recordings.
     */
    public static FavoritesRepository newInstance(FavoritesApi favoritesApi, CollectionTracksRepository collectionTracksRepository, PlaylistRepository playlistRepository, RecordingRepository recordingRepository) {
        return new FavoritesRepository(favoritesApi, collectionTracksRepository, playlistRepository, recordingRepository);
    }

    @Override
    public FavoritesRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
