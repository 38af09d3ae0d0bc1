package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;
import network.api.RecordingMetadataApi;

/**
 * Each get() resolves all four providers and builds a new RecordingRepository. Whether the APIs,
 * writer and SyncStates are shared depends on the providers' bindings, not on this factory.
 */
public final class PlaylistSectionFactory implements Factory<RecordingRepository> {
    private final Provider<RecordingMetadataApi> firstProvider;

    private final Provider<FavoritesApi> secondProvider;

    private final Provider<DatabaseWriter> thirdProvider;

    private final Provider<SyncStates> fourthProvider;

    public PlaylistSectionFactory(Provider<RecordingMetadataApi> firstProvider, Provider<FavoritesApi> secondProvider, Provider<DatabaseWriter> thirdProvider, Provider<SyncStates> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static PlaylistSectionFactory create(Provider<RecordingMetadataApi> firstProvider, Provider<FavoritesApi> secondProvider, Provider<DatabaseWriter> thirdProvider, Provider<SyncStates> fourthProvider) {
        return new PlaylistSectionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Arguments go to the constructor in this exact order: metadata API, favorites API, database
     * writer, sync states.
     */
    public static RecordingRepository newInstance(RecordingMetadataApi recordingApi, FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new RecordingRepository(recordingApi, favoritesApi, databaseHelper, syncStates);
    }

    @Override
    public RecordingRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
