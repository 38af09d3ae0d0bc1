/*
 * Supplies DownloadTracksRepository objects to Dagger, using only a database helper provider. get
 * goes through provideInstance, which pulls a helper and builds a new repository on each call.
 * create builds the factory, and newDownloadTracksRepository builds the repository from a helper
 * already in hand.
 */
package com.fenrenex.app.data.repository;

import com.fenrenex.app.data.database.FenrenexDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadTracksRepository_Factory implements Factory<DownloadTracksRepository> {
  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  public DownloadTracksRepository_Factory(
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
  }

  @Override
  public DownloadTracksRepository get() {
    return provideInstance(fenrenexDatabaseHelperProvider);
  }

  public static DownloadTracksRepository provideInstance(
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    // The provider is consulted on each call, so whether repositories share one helper is up to
    // that provider.
    return new DownloadTracksRepository(fenrenexDatabaseHelperProvider.get());
  }

  public static DownloadTracksRepository_Factory create(
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new DownloadTracksRepository_Factory(fenrenexDatabaseHelperProvider);
  }

  public static DownloadTracksRepository newDownloadTracksRepository(
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new DownloadTracksRepository(fenrenexDatabaseHelper);
  }
}
