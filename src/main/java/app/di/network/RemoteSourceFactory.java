/*
 * Supplies ApplyVoucherUseCase to the injection graph. Each get() fetches an
 * ApplyVoucherUseCaseImpl and runs it through provideSource. What comes back is whatever the
 * module's provideCache returns for that implementation.
 */
package app.di.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;
import voucher.ApplyVoucherUseCase;
import voucher.ApplyVoucherUseCaseImpl;

/**
 * Binds ApplyVoucherUseCase through ServiceModule.provideCache. The module instance is held directly; only
 * the use case comes from a provider.
 */
public final class RemoteSourceFactory implements Factory<ApplyVoucherUseCase> {
  private final ServiceModule apiService;

  private final Provider<ApplyVoucherUseCaseImpl> provider;

  public RemoteSourceFactory(ServiceModule apiService,
      Provider<ApplyVoucherUseCaseImpl> provider) {
    this.apiService = apiService;
    this.provider = provider;
  }

  public static RemoteSourceFactory create(ServiceModule apiService,
      Provider<ApplyVoucherUseCaseImpl> provider) {
    return new RemoteSourceFactory(apiService, provider);
  }

  /**
   * Static form for callers that already hold both values. The module's return value passes
   * through checkNotNullFromProvides before it is handed back.
   */
  public static ApplyVoucherUseCase provideSource(ServiceModule apiService, ApplyVoucherUseCaseImpl cache) {
    return Preconditions.checkNotNullFromProvides(apiService.provideCache(cache));
  }

  @Override
  public ApplyVoucherUseCase get() {
    return provideSource(apiService, provider.get());
  }
}
