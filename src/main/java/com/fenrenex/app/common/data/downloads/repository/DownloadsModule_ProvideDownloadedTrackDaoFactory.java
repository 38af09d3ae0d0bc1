/*
 * Supplies the downloaded-track DAO to Dagger by calling the module's provideDownloadedTrackDao
 * with the database taken from the provider.
 */
package com.fenrenex.app.common.data.downloads.repository;

import com.fenrenex.app.common.data.database.FenrenexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadsModule_ProvideDownloadedTrackDaoFactory implements Factory<DownloadedTrackDao> {
  private final DownloadsModule module;

  private final Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  public DownloadsModule_ProvideDownloadedTrackDaoFactory(DownloadsModule module,
      Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    this.module = module;
    this.fenrenexDatabaseProvider = fenrenexDatabaseProvider;
  }

  @Override
  public DownloadedTrackDao get() {
    // The database provider is queried on every call, and no DAO is cached in this class.
    return provideDownloadedTrackDao(module, fenrenexDatabaseProvider.get());
  }

  public static DownloadsModule_ProvideDownloadedTrackDaoFactory create(DownloadsModule module,
      Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    return new DownloadsModule_ProvideDownloadedTrackDaoFactory(module, fenrenexDatabaseProvider);
  }

  public static DownloadedTrackDao provideDownloadedTrackDao(DownloadsModule instance,
      FenrenexDatabase fenrenexDatabase) {
    // checkNotNull throws with this message if the module returns null, because the binding is not
    // declared nullable.
    return Preconditions.checkNotNull(instance.provideDownloadedTrackDao(fenrenexDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
