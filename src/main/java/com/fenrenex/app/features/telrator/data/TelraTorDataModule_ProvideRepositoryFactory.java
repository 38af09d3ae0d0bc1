/*
 * Binds the TelraTorRepository interface to the TelraTorRepositoryReal its provider returns,
 * routing it through TelraTorDataModule.provideRepository. get asks the provider on each call and
 * passes the result on. Whether that yields one shared object or a fresh one depends on the
 * provider, not on this class.
 */
package com.fenrenex.app.features.telrator.data;

import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Consumers ask for TelraTorRepository. Changing the real class's dependencies does not
 * touch this file, since the provider supplies it whole.
 */
public final class TelraTorDataModule_ProvideRepositoryFactory implements Factory<TelraTorRepository> {
  private final Provider<TelraTorRepositoryReal> repositoryProvider;

  public TelraTorDataModule_ProvideRepositoryFactory(
      Provider<TelraTorRepositoryReal> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TelraTorRepository get() {
    return provideRepository(repositoryProvider.get());
  }

  public static TelraTorDataModule_ProvideRepositoryFactory create(
      Provider<TelraTorRepositoryReal> repositoryProvider) {
    return new TelraTorDataModule_ProvideRepositoryFactory(repositoryProvider);
  }

  public static TelraTorRepository provideRepository(
      TelraTorRepositoryReal repository) {
    // A null from the module's provideRepository throws NullPointerException here with this
    // message.
    return Preconditions.checkNotNull(TelraTorDataModule.INSTANCE.provideRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
