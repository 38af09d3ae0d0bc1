package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;

/**
 * Each get() resolves all three providers and builds a new CollectionTracksRepository.
 */
public final class ContentFactory implements Factory<CollectionTracksRepository> {
    private final Provider<FavoritesApi> firstProvider;

    private final Provider<DatabaseWriter> secondProvider;

    private final Provider<SyncStates> thirdProvider;

    public ContentFactory(Provider<FavoritesApi> firstProvider, Provider<DatabaseWriter> secondProvider, Provider<SyncStates> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ContentFactory create(Provider<FavoritesApi> firstProvider, Provider<DatabaseWriter> secondProvider, Provider<SyncStates> thirdProvider) {
        return new ContentFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Arguments go to the constructor in this order: favorites API, database writer, sync states.
     * The constructor uses the same order.
     */
    public static CollectionTracksRepository newInstance(FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new CollectionTracksRepository(favoritesApi, databaseHelper, syncStates);
    }

    @Override
    public CollectionTracksRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
