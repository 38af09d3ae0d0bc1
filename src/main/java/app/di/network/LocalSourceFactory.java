/*
 * Supplies a BillingRepository through ServiceModule.provideRepository. On each get() call, a
 * PurchaseRepositoryImpl is pulled from the provider and passed, together with the held module, to
 * provideBcRepository. That method returns the module's result after it passes through
 * checkNotNullFromProvides.
 */
package app.di.network;

import billing2.BillingRepository;
import billing2.PurchaseRepositoryImpl;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class LocalSourceFactory implements Factory<BillingRepository> {
  private final ServiceModule apiService;

  private final Provider<PurchaseRepositoryImpl> provider;

  public LocalSourceFactory(ServiceModule apiService,
      Provider<PurchaseRepositoryImpl> provider) {
    this.apiService = apiService;
    this.provider = provider;
  }

  public static LocalSourceFactory create(ServiceModule apiService,
      Provider<PurchaseRepositoryImpl> provider) {
    return new LocalSourceFactory(apiService, provider);
  }

  /**
   * Static form for callers that already hold both the module and the implementation.
   */
  public static BillingRepository provideBcRepository(ServiceModule apiService,
      PurchaseRepositoryImpl cache) {
    return Preconditions.checkNotNullFromProvides(apiService.provideRepository(cache));
  }

  @Override
  public BillingRepository get() {
    return provideBcRepository(apiService, provider.get());
  }
}
