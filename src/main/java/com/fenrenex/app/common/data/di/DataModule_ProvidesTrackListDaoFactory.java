package com.fenrenex.app.common.data.di;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.database.dao.TracklistDao;

import com.fenrenex.database.FenrenexDatabase;

/**
 * Builds a TracklistDao from the database this factory resolves. It keeps no DAO of its own, so
 * each get() asks the module anew.
 */
public final class DataModule_ProvidesTrackListDaoFactory implements c_2<TracklistDao> {
    private final DataModule module;

    private final f_2<FenrenexDatabase> databaseProvider;

    public DataModule_ProvidesTrackListDaoFactory(DataModule module,
                                                  f_2<FenrenexDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TracklistDao get() {
        return providesTrackListDao(module, databaseProvider.get());
    }

    public static DataModule_ProvidesTrackListDaoFactory create(DataModule module,
                                                                f_2<FenrenexDatabase> databaseProvider) {
        return new DataModule_ProvidesTrackListDaoFactory(module, databaseProvider);
    }

    /**
     * Usable without a factory instance when the database is already at hand.
     */
    public static TracklistDao providesTrackListDao(DataModule instance, FenrenexDatabase database) {
        return e_2.d(instance.providesTrackListDao(database));
    }
}
