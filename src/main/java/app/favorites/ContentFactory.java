/*
 * Creates CollectionTracksRepository instances from the favorites API, a DatabaseWriter and
 * SyncStates. These are the same three inputs that PlaylistRepository and RecordingRepository take
 * after their own metadata API. The providers are held until get resolves them in order and
 * forwards them to newInstance.
 */
package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;

public final class ContentFactory implements Factory<CollectionTracksRepository> {
    private final Provider<FavoritesApi> favoritesApiProvider;

    private final Provider<DatabaseWriter> databaseWriterProvider;

    private final Provider<SyncStates> syncStatesProvider;

    public ContentFactory(Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        this.favoritesApiProvider = favoritesApiProvider;
        this.databaseWriterProvider = databaseWriterProvider;
        this.syncStatesProvider = syncStatesProvider;
    }

    public static ContentFactory create(Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        return new ContentFactory(favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    }

    public static CollectionTracksRepository newInstance(FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new CollectionTracksRepository(favoritesApi, databaseHelper, syncStates);
    }

    /**
     * Builds a new repository on each call. PreloadManager and FavoritesRepository both take a
     * CollectionTracksRepository as an input.
     */
    @Override
    public CollectionTracksRepository get() {
        return newInstance(favoritesApiProvider.get(), databaseWriterProvider.get(), syncStatesProvider.get());
    }
}
