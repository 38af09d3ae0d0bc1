/*
 * Dagger factory that assembles RecentSearchLocalDataSource from four collaborators: the
 * recent-search DAO, the FenrenexDatabase, a Gson instance and a Platform. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() then pulls one
 * value from each provider and hands them to newInstance.
 */
package com.fenrenex.app.features.search.data.source.local;

import com.google.gson.Gson;
import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.core.utils.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchLocalDataSource_Factory implements Factory<RecentSearchLocalDataSource> {
  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  private final Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Platform> platformProvider;

  public RecentSearchLocalDataSource_Factory(
      Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<FenrenexDatabase> fenrenexDatabaseProvider, Provider<Gson> gsonProvider,
      Provider<Platform> platformProvider) {
    this.recentSearchDaoProvider = recentSearchDaoProvider;
    this.fenrenexDatabaseProvider = fenrenexDatabaseProvider;
    this.gsonProvider = gsonProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public RecentSearchLocalDataSource get() {
    // Providers are read in constructor-argument order on every call, so each get() builds a new
    // data source. Whether the DAO, database, Gson and Platform instances are shared across calls
    // depends on how each provider is scoped.
    return newInstance(recentSearchDaoProvider.get(), fenrenexDatabaseProvider.get(), gsonProvider.get(), platformProvider.get());
  }

  public static RecentSearchLocalDataSource_Factory create(
      Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<FenrenexDatabase> fenrenexDatabaseProvider, Provider<Gson> gsonProvider,
      Provider<Platform> platformProvider) {
    return new RecentSearchLocalDataSource_Factory(recentSearchDaoProvider, fenrenexDatabaseProvider, gsonProvider, platformProvider);
  }

  /**
   * Builds the data source straight from already-resolved values without touching any provider.
   */
  public static RecentSearchLocalDataSource newInstance(RecentSearchDao recentSearchDao,
      FenrenexDatabase fenrenexDatabase, Gson gson, Platform platform) {
    return new RecentSearchLocalDataSource(recentSearchDao, fenrenexDatabase, gson, platform);
  }
}
