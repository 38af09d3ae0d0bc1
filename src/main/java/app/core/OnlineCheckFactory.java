package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCaseImpl;

/**
 * Exposes the IsDeviceOnlineUseCase interface, but the provider must supply the concrete
 * IsDeviceOnlineUseCaseImpl.
 */
public final class OnlineCheckFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public OnlineCheckFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public IsDeviceOnlineUseCase get() {
    // The cast targets the Impl class, so a different implementation from the provider throws
    // ClassCastException here.
    return provideOnlineCheck(component, (IsDeviceOnlineUseCaseImpl) provider.get());
  }

  public static OnlineCheckFactory create(AppModule component, f_2 provider) {
    return new OnlineCheckFactory(component, provider);
  }

  public static IsDeviceOnlineUseCase provideOnlineCheck(AppModule instance,
      IsDeviceOnlineUseCaseImpl useCase) {
    return e_2.d(instance.provideIsDeviceOnlineUseCase(useCase));
  }
}
