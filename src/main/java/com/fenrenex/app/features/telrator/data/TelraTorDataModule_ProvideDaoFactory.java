/*
 * Supplies the TelraTorDao by handing a database from its provider to TelraTorDataModule's
 * provideDao.
 */
package com.fenrenex.app.features.telrator.data;

import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelraTorDataModule_ProvideDaoFactory implements Factory<TelraTorDao> {
  private final Provider<FenrenexDatabase> databaseProvider;

  public TelraTorDataModule_ProvideDaoFactory(Provider<FenrenexDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TelraTorDao get() {
    // The provider is asked for a database on every get; nothing is kept between calls.
    return provideDao(databaseProvider.get());
  }

  public static TelraTorDataModule_ProvideDaoFactory create(
      Provider<FenrenexDatabase> databaseProvider) {
    return new TelraTorDataModule_ProvideDaoFactory(databaseProvider);
  }

  public static TelraTorDao provideDao(FenrenexDatabase database) {
    // checkNotNull turns a null DAO from the module into a NullPointerException carrying this
    // message, so it never reaches callers.
    return Preconditions.checkNotNull(TelraTorDataModule.INSTANCE.provideDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
