/*
 * A Dagger factory that builds IsDeviceOnlineUseCaseImpl on top of an IsDeviceOfflineUseCase. The
 * offline use case is resolved through its provider each time get() runs and is then handed to the
 * static newInstance, which plain code can also call directly.
 */
package com.fenrenex.core.util.device;

import app.dagger.Factory;
import app.dagger.Provider;

public final class IsDeviceOnlineUseCaseImpl_Factory implements Factory<IsDeviceOnlineUseCaseImpl> {
  private final Provider<IsDeviceOfflineUseCase> isDeviceOfflineUseCaseProvider;

  public IsDeviceOnlineUseCaseImpl_Factory(
      Provider<IsDeviceOfflineUseCase> isDeviceOfflineUseCaseProvider) {
    this.isDeviceOfflineUseCaseProvider = isDeviceOfflineUseCaseProvider;
  }

  @Override
  public IsDeviceOnlineUseCaseImpl get() {
    // The dependency is fetched here, not when the factory is made, so each get() sees whatever
    // the offline binding supplies at that moment.
    return newInstance(isDeviceOfflineUseCaseProvider.get());
  }

  public static IsDeviceOnlineUseCaseImpl_Factory create(
      Provider<IsDeviceOfflineUseCase> isDeviceOfflineUseCaseProvider) {
    return new IsDeviceOnlineUseCaseImpl_Factory(isDeviceOfflineUseCaseProvider);
  }

  public static IsDeviceOnlineUseCaseImpl newInstance(
      IsDeviceOfflineUseCase isDeviceOfflineUseCase) {
    return new IsDeviceOnlineUseCaseImpl(isDeviceOfflineUseCase);
  }
}
