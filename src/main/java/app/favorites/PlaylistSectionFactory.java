/*
 * Creates RecordingRepository instances from the recording metadata API, the favorites API, a
 * DatabaseWriter and SyncStates. This mirrors the PlaylistRepository wiring, with the recording
 * API in place of the playlist one. Each provider is kept until get resolves them in argument
 * order, and newInstance passes the values to the repository constructor.
 */
package app.favorites;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.FavoritesApi;
import network.api.RecordingMetadataApi;

public final class PlaylistSectionFactory implements Factory<RecordingRepository> {
    private final Provider<RecordingMetadataApi> recordingMetadataApiProvider;

    private final Provider<FavoritesApi> favoritesApiProvider;

    private final Provider<DatabaseWriter> databaseWriterProvider;

    private final Provider<SyncStates> syncStatesProvider;

    public PlaylistSectionFactory(Provider<RecordingMetadataApi> recordingMetadataApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        this.recordingMetadataApiProvider = recordingMetadataApiProvider;
        this.favoritesApiProvider = favoritesApiProvider;
        this.databaseWriterProvider = databaseWriterProvider;
        this.syncStatesProvider = syncStatesProvider;
    }

    public static PlaylistSectionFactory create(Provider<RecordingMetadataApi> recordingMetadataApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<DatabaseWriter> databaseWriterProvider, Provider<SyncStates> syncStatesProvider) {
        return new PlaylistSectionFactory(recordingMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    }

    /**
     * The first parameter, named recordingApi, is the RecordingMetadataApi. The order must stay
     * aligned with RecordingRepository's constructor.
     */
    public static RecordingRepository newInstance(RecordingMetadataApi recordingApi, FavoritesApi favoritesApi, DatabaseWriter databaseHelper, SyncStates syncStates) {
        return new RecordingRepository(recordingApi, favoritesApi, databaseHelper, syncStates);
    }

    /**
     * Builds a new repository per call. A provider that throws stops the providers after it from
     * being resolved.
     */
    @Override
    public RecordingRepository get() {
        return newInstance(recordingMetadataApiProvider.get(), favoritesApiProvider.get(), databaseWriterProvider.get(), syncStatesProvider.get());
    }
}
