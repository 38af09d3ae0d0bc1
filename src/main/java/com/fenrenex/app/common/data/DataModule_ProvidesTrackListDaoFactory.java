/*
 * Dagger factory for TracklistDao: get() fetches the database from its provider and passes it to
 * DataModule.providesTrackListDao, caching neither object.
 */
package com.fenrenex.app.common.data;

import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.model.TracklistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
    // The database provider is queried on every call, so whether DAOs share one database depends
    // on that provider.
    return providesTrackListDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidesTrackListDaoFactory create(DataModule module,
      Provider<FenrenexDatabase> databaseProvider) {
    return new DataModule_ProvidesTrackListDaoFactory(module, databaseProvider);
  }

  public static TracklistDao providesTrackListDao(DataModule instance, FenrenexDatabase database) {
    // A null DAO from the module raises a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesTrackListDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
