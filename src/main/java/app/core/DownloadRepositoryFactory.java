/*
 * Yields a ClassSupplier from the module's provideFeatureFlags, given a ClassSupplierImpl read
 * from the provider.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.factory.ClassSupplier;
import suppliers.ClassSupplierImpl;

public final class DownloadRepositoryFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public DownloadRepositoryFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ClassSupplier get() {
    // Requires the concrete ClassSupplierImpl from the provider. Any other type throws
    // ClassCastException before the module is called.
    return provideDownloadRepository(component, (ClassSupplierImpl) provider.get());
  }

  public static DownloadRepositoryFactory create(AppModule component, Provider provider) {
    return new DownloadRepositoryFactory(component, provider);
  }

  /**
   * Exposes the module's result only as the ClassSupplier interface, with checkProvidesNotNull
   * applied on every path.
   */
  public static ClassSupplier provideDownloadRepository(AppModule instance, ClassSupplierImpl flags) {
    return Preconditions.checkProvidesNotNull(instance.provideFeatureFlags(flags));
  }
}
