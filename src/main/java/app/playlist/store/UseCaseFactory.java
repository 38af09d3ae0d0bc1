/*
 * A Dagger-style factory for DatabaseTelraTorStore. The constructor or create keeps five raw
 * Providers. Each get reads all five, casts them and passes them through newInstance to the
 * store's constructor, so every call gives a new store and nothing is cached.
 */
package app.playlist.store;

import app.database.DatabaseWriter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.database.dao.TracklistDao;
import app.database.dao.TelraTorDao;

import app.player.DownloadController;
import app.player.ScheduledTracksRepository;

/**
 * Supplies a DatabaseTelraTorStore.
 */
public final class UseCaseFactory implements Factory {
    private final Provider databaseWriterProvider;

    private final Provider tracklistDaoProvider;

    private final Provider telraTorDaoProvider;

    private final Provider downloadControllerProvider;

    private final Provider scheduledTracksRepositoryProvider;

    /**
     * Stores the providers without calling them or checking them for null. Every parameter has the
     * same raw Provider type, so a swapped pair compiles and fails only when get casts the values.
     */
    public UseCaseFactory(Provider databaseWriterProvider, Provider tracklistDaoProvider,
                          Provider telraTorDaoProvider, Provider downloadControllerProvider,
                          Provider scheduledTracksRepositoryProvider) {
        this.databaseWriterProvider = databaseWriterProvider;
        this.tracklistDaoProvider = tracklistDaoProvider;
        this.telraTorDaoProvider = telraTorDaoProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.scheduledTracksRepositoryProvider = scheduledTracksRepositoryProvider;
    }

    /**
     * Static shortcut for the constructor with identical parameter order. Each call returns a new
     * factory.
     */
    public static UseCaseFactory create(Provider databaseWriterProvider,
                                        Provider tracklistDaoProvider,
                                        Provider telraTorDaoProvider,
                                        Provider downloadControllerProvider,
                                        Provider scheduledTracksRepositoryProvider) {
        return new UseCaseFactory(databaseWriterProvider, tracklistDaoProvider, telraTorDaoProvider, downloadControllerProvider, scheduledTracksRepositoryProvider);
    }

    /**
     * Builds the store directly from ready dependencies, in the constructor's order, and skips the
     * providers.
     */
    public static DatabaseTelraTorStore newInstance( DatabaseWriter databaseWriter, TracklistDao tracklistDao,
                                                             TelraTorDao telraTorDao, DownloadController downloadController,
                                                             ScheduledTracksRepository scheduledTracksRepository) {
        return new DatabaseTelraTorStore(databaseWriter, tracklistDao, telraTorDao, downloadController, scheduledTracksRepository);
    }

    @Override
    public DatabaseTelraTorStore get() {
        // The arguments are evaluated left to right, so the DatabaseWriter provider is read first.
        // An exception from any provider or cast stops the build before the store is constructed.
        return newInstance( (DatabaseWriter) this.databaseWriterProvider.get(),
                (TracklistDao) this.tracklistDaoProvider.get(),
                (TelraTorDao) this.telraTorDaoProvider.get(),
                (DownloadController) this.downloadControllerProvider.get(),
                (ScheduledTracksRepository) this.scheduledTracksRepositoryProvider.get());
    }
}
