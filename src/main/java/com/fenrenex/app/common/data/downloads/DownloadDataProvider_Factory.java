/*
 * Dagger factory for DownloadDataProvider, which needs a ScheduledTracksRepository and a
 * DownloadController. Each get() fetches one of each from its provider and constructs a new
 * DownloadDataProvider. The create method and the constructor only store the providers.
 */
package com.fenrenex.app.common.data.downloads;

import app.player.DownloadController;
import app.player.ScheduledTracksRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadDataProvider_Factory implements Factory<DownloadDataProvider> {
  private final Provider<ScheduledTracksRepository> tracksScheduledForDownloadRepositoryProvider;

  /**
   * Supplies a DownloadController, which fills the second constructor argument.
   */
  private final Provider<DownloadController> downloadsRepositoryProvider;

  public DownloadDataProvider_Factory(
      Provider<ScheduledTracksRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<DownloadController> downloadsRepositoryProvider) {
    this.tracksScheduledForDownloadRepositoryProvider = tracksScheduledForDownloadRepositoryProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public DownloadDataProvider get() {
    return newInstance(tracksScheduledForDownloadRepositoryProvider.get(), downloadsRepositoryProvider.get());
  }

  public static DownloadDataProvider_Factory create(
      Provider<ScheduledTracksRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<DownloadController> downloadsRepositoryProvider) {
    return new DownloadDataProvider_Factory(tracksScheduledForDownloadRepositoryProvider, downloadsRepositoryProvider);
  }

  public static DownloadDataProvider newInstance(
      ScheduledTracksRepository tracksScheduledForDownloadRepository,
      DownloadController downloadsRepository) {
    // The scheduled-tracks repository goes first and the download controller second. The two types
    // differ, so swapping them would not compile.
    return new DownloadDataProvider(tracksScheduledForDownloadRepository, downloadsRepository);
  }
}
