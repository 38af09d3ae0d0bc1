/*
 * Supplies RecentlyPlayedRepository instances to Dagger, taking a database helper and a Context
 * from two stored providers. get() defers to the static provideInstance(), which resolves both
 * providers and calls the repository constructor. create() wraps providers, while
 * newRecentlyPlayedRepository() takes ready objects and involves no providers.
 */
package com.fenrenex.app.collection.data;

import android.content.Context;

import com.fenrenex.app.data.database.FenrenexDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentlyPlayedRepository_Factory implements Factory<RecentlyPlayedRepository> {
  private final Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private final Provider<Context> contextProvider;

  public RecentlyPlayedRepository_Factory(Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider,
      Provider<Context> contextProvider) {
    this.fenrenexDatabaseHelperProvider = fenrenexDatabaseHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyPlayedRepository get() {
    return provideInstance(fenrenexDatabaseHelperProvider, contextProvider);
  }

  public static RecentlyPlayedRepository provideInstance(
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider, Provider<Context> contextProvider) {
    // The helper is resolved and passed before the context, matching the repository constructor's
    // parameter order. Each get() on the factory builds a fresh repository.
    return new RecentlyPlayedRepository(fenrenexDatabaseHelperProvider.get(), contextProvider.get());
  }

  public static RecentlyPlayedRepository_Factory create(
      Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider, Provider<Context> contextProvider) {
    return new RecentlyPlayedRepository_Factory(fenrenexDatabaseHelperProvider, contextProvider);
  }

  public static RecentlyPlayedRepository newRecentlyPlayedRepository(
      FenrenexDatabaseHelper fenrenexDatabaseHelper, Context context) {
    return new RecentlyPlayedRepository(fenrenexDatabaseHelper, context);
  }
}
