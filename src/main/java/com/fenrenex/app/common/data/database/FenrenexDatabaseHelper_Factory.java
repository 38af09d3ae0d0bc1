/*
 * Dagger factory that wraps the database from its provider in a new FenrenexDatabaseHelper on
 * every get() call.
 */
package com.fenrenex.app.common.data.database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenrenexDatabaseHelper_Factory implements Factory<FenrenexDatabaseHelper> {
  private final Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  public FenrenexDatabaseHelper_Factory(Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    this.fenrenexDatabaseProvider = fenrenexDatabaseProvider;
  }

  @Override
  public FenrenexDatabaseHelper get() {
    return newInstance(fenrenexDatabaseProvider.get());
  }

  public static FenrenexDatabaseHelper_Factory create(
      Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    return new FenrenexDatabaseHelper_Factory(fenrenexDatabaseProvider);
  }

  /**
   * Constructs directly with no null check, so a null database is passed straight to the helper's
   * constructor. The caller can use this when it already holds the database.
   */
  public static FenrenexDatabaseHelper newInstance(FenrenexDatabase fenrenexDatabase) {
    return new FenrenexDatabaseHelper(fenrenexDatabase);
  }
}
