/*
 * Supplies an IsDeviceOnlineUseCase by passing the IsDeviceOnlineUseCaseImpl from the provider to
 * the module's provideIsDeviceOnlineUseCase, then guarding the result with checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCaseImpl;

public final class OnlineCheckFactory implements Factory {
  private final AppModule component;

  /**
   * Source of the concrete implementation, queried on each get rather than held.
   */
  private final Provider provider;

  public OnlineCheckFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public IsDeviceOnlineUseCase get() {
    // A provider value of any other type fails this cast with ClassCastException.
    return provideOnlineCheck(component, (IsDeviceOnlineUseCaseImpl) provider.get());
  }

  public static OnlineCheckFactory create(AppModule component, Provider provider) {
    return new OnlineCheckFactory(component, provider);
  }

  public static IsDeviceOnlineUseCase provideOnlineCheck(AppModule instance,
      IsDeviceOnlineUseCaseImpl useCase) {
    return Preconditions.checkProvidesNotNull(instance.provideIsDeviceOnlineUseCase(useCase));
  }
}
