/*
 * Builds a ScheduledTracksRepository from a TracklistDao and a TracklistMarkedAsDownloadDao, each
 * taken from its own provider. The constructor and create only keep the providers. get() queries
 * both and hands the DAOs to newInstance, which constructs the repository directly.
 */
package app.player;

import app.dagger.Factory;
import app.dagger.Provider;
import app.database.dao.TracklistDao;
import app.database.dao.TracklistMarkedAsDownloadDao;

public final class SyncRepositoryFactory implements Factory {

    private final Provider tracklistDaoProvider;

    private final Provider tracklistMarkedAsDownloadDaoProvider;

    public SyncRepositoryFactory(Provider tracklistDaoProvider,
            Provider tracklistMarkedAsDownloadDaoProvider) {
        this.tracklistDaoProvider = tracklistDaoProvider;
        this.tracklistMarkedAsDownloadDaoProvider = tracklistMarkedAsDownloadDaoProvider;
    }

    public static SyncRepositoryFactory create(Provider tracklistDaoProvider,
            Provider tracklistMarkedAsDownloadDaoProvider) {
        return new SyncRepositoryFactory(tracklistDaoProvider, tracklistMarkedAsDownloadDaoProvider);
    }

    public static ScheduledTracksRepository newInstance(TracklistDao tracklistDao,
            TracklistMarkedAsDownloadDao tracklistMarkedAsDownloadDao) {
        return new ScheduledTracksRepository(tracklistDao, tracklistMarkedAsDownloadDao);
    }

    @Override
    public ScheduledTracksRepository get() {
        // Every call builds a new repository, querying the tracklist DAO provider first; each
        // provider must yield the DAO type it is cast to.
        return newInstance((TracklistDao) tracklistDaoProvider.get(), (TracklistMarkedAsDownloadDao) tracklistMarkedAsDownloadDaoProvider.get());
    }
}
