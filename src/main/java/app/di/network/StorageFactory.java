/*
 * Supplies a BillingFlowLauncher. get() fetches a BillingFlowLauncherImpl and passes it with the
 * held ServiceModule to provideEcStore. That method returns the result of
 * ServiceModule.provideStore after it passes through checkNotNullFromProvides.
 */
package app.di.network;

import app.billing.BillingFlowLauncher;
import app.billing.BillingFlowLauncherImpl;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class StorageFactory implements Factory<BillingFlowLauncher> {
  private final ServiceModule apiService;

  private final Provider<BillingFlowLauncherImpl> provider;

  public StorageFactory(ServiceModule apiService,
      Provider<BillingFlowLauncherImpl> provider) {
    this.apiService = apiService;
    this.provider = provider;
  }

  public static StorageFactory create(ServiceModule apiService,
      Provider<BillingFlowLauncherImpl> provider) {
    return new StorageFactory(apiService, provider);
  }

  /**
   * Static path where the caller supplies both arguments; the factory instance only adds the
   * provider lookup around it.
   */
  public static BillingFlowLauncher provideEcStore(ServiceModule apiService,
      BillingFlowLauncherImpl cache) {
    return Preconditions.checkNotNullFromProvides(apiService.provideStore(cache));
  }

  @Override
  public BillingFlowLauncher get() {
    return provideEcStore(apiService, provider.get());
  }
}
