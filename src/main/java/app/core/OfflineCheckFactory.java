package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.core.util.device.IsDeviceOfflineUseCase;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl;

/**
 * Exposes the IsDeviceOfflineUseCase interface, but the provider must supply the concrete
 * IsDeviceOfflineUseCaseImpl.
 */
public final class OfflineCheckFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public OfflineCheckFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public IsDeviceOfflineUseCase get() {
    // The cast targets the Impl class, not the interface, so any other implementation from the
    // provider throws ClassCastException here.
    return provideOfflineCheck(component, (IsDeviceOfflineUseCaseImpl) provider.get());
  }

  public static OfflineCheckFactory create(AppModule component, f_2 provider) {
    return new OfflineCheckFactory(component, provider);
  }

  public static IsDeviceOfflineUseCase provideOfflineCheck(AppModule instance, IsDeviceOfflineUseCaseImpl useCase) {
    return e_2.d(instance.provideIsDeviceOfflineUseCase(useCase));
  }
}
