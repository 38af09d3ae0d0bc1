/*
 * Returns an IsDeviceOfflineUseCase that the module's provideIsDeviceOfflineUseCase builds from
 * the concrete IsDeviceOfflineUseCaseImpl read from the provider.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.core.util.device.IsDeviceOfflineUseCase;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl;

public final class OfflineCheckFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public OfflineCheckFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public IsDeviceOfflineUseCase get() {
    // The cast requires the concrete Impl class. Any other type throws ClassCastException before
    // the module runs.
    return provideOfflineCheck(component, (IsDeviceOfflineUseCaseImpl) provider.get());
  }

  public static OfflineCheckFactory create(AppModule component, Provider provider) {
    return new OfflineCheckFactory(component, provider);
  }

  /**
   * Direct callers holding an Impl can skip the factory. get routes here too, so the null guard
   * covers both paths.
   */
  public static IsDeviceOfflineUseCase provideOfflineCheck(AppModule instance, IsDeviceOfflineUseCaseImpl useCase) {
    return Preconditions.checkProvidesNotNull(instance.provideIsDeviceOfflineUseCase(useCase));
  }
}
