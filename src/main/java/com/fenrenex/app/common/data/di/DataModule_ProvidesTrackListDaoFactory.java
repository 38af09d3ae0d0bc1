/*
 * Supplies a TracklistDao by handing the FenrenexDatabase from its provider to
 * DataModule.providesTrackListDao. No instance is kept: every get() asks the provider for a
 * database and the module for a DAO again.
 */
package com.fenrenex.app.common.data.di;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.database.dao.TracklistDao;

import com.fenrenex.database.FenrenexDatabase;

public final class DataModule_ProvidesTrackListDaoFactory implements Factory<TracklistDao> {
    private final DataModule module;

    private final Provider<FenrenexDatabase> databaseProvider;

    public DataModule_ProvidesTrackListDaoFactory(DataModule module,
                                                  Provider<FenrenexDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TracklistDao get() {
        // The database provider is queried on each call, so this factory depends on whatever it
        // returns at that moment.
        return providesTrackListDao(module, databaseProvider.get());
    }

    public static DataModule_ProvidesTrackListDaoFactory create(DataModule module,
                                                                Provider<FenrenexDatabase> databaseProvider) {
        return new DataModule_ProvidesTrackListDaoFactory(module, databaseProvider);
    }

    public static TracklistDao providesTrackListDao(DataModule instance, FenrenexDatabase database) {
        // The module's result is routed through Preconditions.checkProvidesNotNull before being
        // returned.
        return Preconditions.checkProvidesNotNull(instance.providesTrackListDao(database));
    }
}
