/*
 * Supplies a TracklistMarkedAsDownloadDao by passing the FenrenexDatabase from its provider to
 * DataModule.providesTrackListMarkedForDownloadDao. It follows the same pattern as the
 * TracklistDao factory beside it. The constructor and create store the references, and every get()
 * repeats both the provider call and the module call without caching.
 */
package com.fenrenex.app.common.data.di;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.database.dao.TracklistMarkedAsDownloadDao;

import com.fenrenex.database.FenrenexDatabase;

public final class DataModule_ProvidesTrackListMarkedForDownloadDaoFactory implements Factory<TracklistMarkedAsDownloadDao> {
    private final DataModule module;

    private final Provider<FenrenexDatabase> databaseProvider;

    public DataModule_ProvidesTrackListMarkedForDownloadDaoFactory(DataModule module,
                                                                   Provider<FenrenexDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TracklistMarkedAsDownloadDao get() {
        // Each call fetches the database first and only then asks the module for the DAO.
        return providesTrackListMarkedForDownloadDao(module, databaseProvider.get());
    }

    public static DataModule_ProvidesTrackListMarkedForDownloadDaoFactory create(DataModule module,
                                                                                 Provider<FenrenexDatabase> databaseProvider) {
        return new DataModule_ProvidesTrackListMarkedForDownloadDaoFactory(module, databaseProvider);
    }

    public static TracklistMarkedAsDownloadDao providesTrackListMarkedForDownloadDao(DataModule instance, FenrenexDatabase database) {
        // The static method lets a caller that already holds a database skip the provider; the
        // result is routed through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.providesTrackListMarkedForDownloadDao(database));
    }
}
