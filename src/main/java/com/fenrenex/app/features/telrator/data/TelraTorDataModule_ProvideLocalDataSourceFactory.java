package com.fenrenex.app.features.telrator.data;

import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here. Each get() asks the provider for a TelraTorLocalDataSourceReal
 * again and hands it to the module.
 */
public final class TelraTorDataModule_ProvideLocalDataSourceFactory implements Factory<TelraTorDataSource> {
  private final Provider<TelraTorLocalDataSourceReal> datasourceProvider;

  public TelraTorDataModule_ProvideLocalDataSourceFactory(
      Provider<TelraTorLocalDataSourceReal> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public TelraTorDataSource get() {
    return provideLocalDataSource(datasourceProvider.get());
  }

  public static TelraTorDataModule_ProvideLocalDataSourceFactory create(
      Provider<TelraTorLocalDataSourceReal> datasourceProvider) {
    return new TelraTorDataModule_ProvideLocalDataSourceFactory(datasourceProvider);
  }

  public static TelraTorDataSource provideLocalDataSource(
      TelraTorLocalDataSourceReal datasource) {
    // Exposes the concrete local source under the TelraTorDataSource interface. A null
    // from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(TelraTorDataModule.INSTANCE.provideLocalDataSource(datasource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
