/*
 * Supplies RecordingRepository for Dagger, pairing the remote API service with the local database
 * helper. Both are kept as providers and resolved only when get() runs. They are then handed to
 * newInstance in this order: API service, then database helper.
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingRepository_Factory implements Factory<RecordingRepository> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  public RecordingRepository_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
  }

  @Override
  public RecordingRepository get() {
    // Builds a new RecordingRepository on every call instead of caching one in this factory.
    return newInstance(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  public static RecordingRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new RecordingRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  /**
   * Use this when the API service and database helper are already at hand; it calls the
   * constructor directly.
   */
  public static RecordingRepository newInstance(FenrenexAPIService fenrenexAPIService,
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new RecordingRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
