/*
 * Dagger factory for TracklistMarkedAsDownloadDao: each get() asks the database provider for a
 * FenrenexDatabase and hands it to DataModule.providesTrackListMarkedForDownloadDao.
 */
package com.fenrenex.app.common.data;

import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
    // No result is stored, so repeated calls reach both the module and the database provider each
    // time.
    return providesTrackListMarkedForDownloadDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidesTrackListMarkedForDownloadDaoFactory create(
      DataModule module, Provider<FenrenexDatabase> databaseProvider) {
    return new DataModule_ProvidesTrackListMarkedForDownloadDaoFactory(module, databaseProvider);
  }

  public static TracklistMarkedAsDownloadDao providesTrackListMarkedForDownloadDao(
      DataModule instance, FenrenexDatabase database) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(instance.providesTrackListMarkedForDownloadDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
