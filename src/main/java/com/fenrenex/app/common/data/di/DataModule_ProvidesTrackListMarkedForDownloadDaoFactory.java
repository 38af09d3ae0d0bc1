package com.fenrenex.app.common.data.di;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.database.dao.TracklistMarkedAsDownloadDao;

import com.fenrenex.database.FenrenexDatabase;

/**
 * Supplies the TracklistMarkedAsDownloadDao. The database is resolved again on every get(), and
 * nothing is stored between calls.
 */
public final class DataModule_ProvidesTrackListMarkedForDownloadDaoFactory implements c_2<TracklistMarkedAsDownloadDao> {
    private final DataModule module;

    private final f_2<FenrenexDatabase> databaseProvider;

    public DataModule_ProvidesTrackListMarkedForDownloadDaoFactory(DataModule module,
                                                                   f_2<FenrenexDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TracklistMarkedAsDownloadDao get() {
        return providesTrackListMarkedForDownloadDao(module, databaseProvider.get());
    }

    public static DataModule_ProvidesTrackListMarkedForDownloadDaoFactory create(DataModule module,
                                                                                 f_2<FenrenexDatabase> databaseProvider) {
        return new DataModule_ProvidesTrackListMarkedForDownloadDaoFactory(module, databaseProvider);
    }

    /**
     * Static entry point that takes the database directly, so callers with their own database skip
     * the lookup.
     */
    public static TracklistMarkedAsDownloadDao providesTrackListMarkedForDownloadDao(DataModule instance, FenrenexDatabase database) {
        return e_2.d(instance.providesTrackListMarkedForDownloadDao(database));
    }
}
