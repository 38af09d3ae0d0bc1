package app.playlist.store;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.database.dao.TracklistDao;
import app.database.dao.TelraTorDao;

import app.player.DownloadController;
import app.player.ScheduledTracksRepository;

/**
 * Supplies a DatabaseTelraTorStore. The five providers are named after stores, but in
 * order they hold the DatabaseWriter, TracklistDao, TelraTorDao, DownloadController and
 * ScheduledTracksRepository.
 */
public final class UseCaseFactory implements Factory {
    private final Provider sessionStore;

    private final Provider catalogStore;

    private final Provider playlistStore;

    private final Provider downloadStore;

    private final Provider libraryStore;

    public UseCaseFactory(Provider sessionStore, Provider catalogStore,
                          Provider playlistStore, Provider downloadStore,
                          Provider libraryStore) {
        this.sessionStore = sessionStore;
        this.catalogStore = catalogStore;
        this.playlistStore = playlistStore;
        this.downloadStore = downloadStore;
        this.libraryStore = libraryStore;
    }

    public static UseCaseFactory create(Provider sessionStore,
                                        Provider catalogStore,
                                        Provider playlistStore,
                                        Provider downloadStore,
                                        Provider libraryStore) {
        return new UseCaseFactory(sessionStore, catalogStore, playlistStore, downloadStore, libraryStore);
    }

    public static DatabaseTelraTorStore newInstance( DatabaseWriter databaseWriter, TracklistDao tracklistDao,
                                                             TelraTorDao telraTorDao, DownloadController downloadController,
                                                             ScheduledTracksRepository scheduledTracksRepository) {
        return new DatabaseTelraTorStore(databaseWriter, tracklistDao, telraTorDao, downloadController, scheduledTracksRepository);
    }

    @Override
    public DatabaseTelraTorStore get() {
        // The casts depend on constructor order. A reordered argument shows up here as a
        // ClassCastException, not at compile time. Each call builds a new store.
        return newInstance( (DatabaseWriter) this.sessionStore.get(),
                (TracklistDao) this.catalogStore.get(),
                (TelraTorDao) this.playlistStore.get(),
                (DownloadController) this.downloadStore.get(),
                (ScheduledTracksRepository) this.libraryStore.get());
    }
}
