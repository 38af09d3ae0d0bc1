/*
 * Creates PlaylistRepository instances from the playlist metadata API, the favorites API, a
 * DatabaseWriter and SyncStates. The providers are stored at construction and only resolved inside
 * get, which forwards the four values to newInstance in the repository constructor's parameter
 * order.
 */
package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;
import network.api.PlaylistMetadataApi;

public final class BundleFactory implements Factory<PlaylistRepository> {
    private final Provider<PlaylistMetadataApi> playlistMetadataApiProvider;

    private final Provider<FavoritesApi> favoritesApiProvider;

    private final Provider<DatabaseWriter> databaseWriterProvider;

    private final Provider<SyncStates> syncStatesProvider;

    public BundleFactory(Provider<PlaylistMetadataApi> playlistMetadataApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        this.playlistMetadataApiProvider = playlistMetadataApiProvider;
        this.favoritesApiProvider = favoritesApiProvider;
        this.databaseWriterProvider = databaseWriterProvider;
        this.syncStatesProvider = syncStatesProvider;
    }

    public static BundleFactory create(Provider<PlaylistMetadataApi> playlistMetadataApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        return new BundleFactory(playlistMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    }

    /**
     * The DatabaseWriter arrives under the parameter name databaseHelper; in get it is the object
     * that databaseWriterProvider yields.
     */
    public static PlaylistRepository newInstance(PlaylistMetadataApi playlistApi, FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new PlaylistRepository(playlistApi, favoritesApi, databaseHelper, syncStates);
    }

    /**
     * Each call builds a new repository. Whether the SyncStates it receives is shared with other
     * repositories depends on the provider, because SingletonFactory.get itself returns a new
     * SyncStates on every call.
     */
    @Override
    public PlaylistRepository get() {
        return newInstance(playlistMetadataApiProvider.get(), favoritesApiProvider.get(), databaseWriterProvider.get(), syncStatesProvider.get());
    }
}
