package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;
import network.api.PlaylistMetadataApi;

/**
 * Each get() resolves all four providers and builds a new PlaylistRepository. Sharing of the APIs,
 * writer and SyncStates is decided by the providers' bindings.
 */
public final class BundleFactory implements Factory<PlaylistRepository> {
    private final Provider<PlaylistMetadataApi> firstProvider;

    private final Provider<FavoritesApi> secondProvider;

    private final Provider<DatabaseWriter> thirdProvider;

    private final Provider<SyncStates> fourthProvider;

    public BundleFactory(Provider<PlaylistMetadataApi> firstProvider, Provider<FavoritesApi> secondProvider, Provider<DatabaseWriter> thirdProvider, Provider<SyncStates> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static BundleFactory create(Provider<PlaylistMetadataApi> firstProvider, Provider<FavoritesApi> secondProvider, Provider<DatabaseWriter> thirdProvider, Provider<SyncStates> fourthProvider) {
        return new BundleFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Arguments go to the constructor in this order: playlist metadata API, favorites API,
     * database writer, sync states.
     */
    public static PlaylistRepository newInstance(PlaylistMetadataApi playlistApi, FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new PlaylistRepository(playlistApi, favoritesApi, databaseHelper, syncStates);
    }

    @Override
    public PlaylistRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
