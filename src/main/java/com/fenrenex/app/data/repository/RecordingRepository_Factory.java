/*
 * Builds RecordingRepository objects for Dagger from an API service provider and a database helper
 * provider. Every get call reaches provideInstance, which takes one value from each provider and
 * constructs a new repository, so this factory holds no instance. create makes the factory from
 * providers, and newRecordingRepository builds from ready dependencies.
 */
package com.fenrenex.app.data.repository;

import com.fenrenex.app.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.network.FenrenexAPIService;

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
    return provideInstance(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static RecordingRepository provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    // The API service is passed before the database helper, matching the constructor. Each
    // provider is asked again on every call.
    return new RecordingRepository(fenrenexAPIServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  public static RecordingRepository_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider) {
    return new RecordingRepository_Factory(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider);
  }

  public static RecordingRepository newRecordingRepository(FenrenexAPIService fenrenexAPIService,
      FenrenexDatabaseHelper fenrenexDatabaseHelper) {
    return new RecordingRepository(fenrenexAPIService, fenrenexDatabaseHelper);
  }
}
