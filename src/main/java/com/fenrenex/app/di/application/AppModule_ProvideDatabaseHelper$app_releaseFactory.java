/*
 * The helper is produced in two steps: provideInstance pulls a FenrenexDatabase from the stored
 * provider, then the proxy passes it to the module's provideDatabaseHelper$app_release and rejects
 * a null result. get() simply forwards to provideInstance with the stored fields.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.data.database.FenrenexDatabase;
import com.fenrenex.app.data.database.FenrenexDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FenrenexDatabaseHelper from an FenrenexDatabase, so requesting a helper also triggers the
 * database provider.
 */
public final class AppModule_ProvideDatabaseHelper$app_releaseFactory
    implements Factory<FenrenexDatabaseHelper> {
  private final AppModule module;

  private final Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  public AppModule_ProvideDatabaseHelper$app_releaseFactory(
      AppModule module, Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    this.module = module;
    this.fenrenexDatabaseProvider = fenrenexDatabaseProvider;
  }

  @Override
  public FenrenexDatabaseHelper get() {
    return provideInstance(module, fenrenexDatabaseProvider);
  }

  public static FenrenexDatabaseHelper provideInstance(
      AppModule module, Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    // Because the database comes from its provider on each call, two helpers share one database
    // only if that provider returns the same instance.
    return proxyProvideDatabaseHelper$app_release(module, fenrenexDatabaseProvider.get());
  }

  public static AppModule_ProvideDatabaseHelper$app_releaseFactory create(
      AppModule module, Provider<FenrenexDatabase> fenrenexDatabaseProvider) {
    return new AppModule_ProvideDatabaseHelper$app_releaseFactory(module, fenrenexDatabaseProvider);
  }

  public static FenrenexDatabaseHelper proxyProvideDatabaseHelper$app_release(
      AppModule instance, FenrenexDatabase fenrenexDatabase) {
    // A null helper from the module throws a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideDatabaseHelper$app_release(fenrenexDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
