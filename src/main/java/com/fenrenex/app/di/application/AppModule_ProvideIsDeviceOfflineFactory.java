/*
 * Exposes IsDeviceOffline by handing an IsDeviceOfflineImpl from its provider to the module's
 * provideIsDeviceOffline, which returns the interface type that consumers ask for. get() forwards
 * to provideInstance, which resolves the implementation once per call and calls the proxy.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.util.device.IsDeviceOffline;
import com.fenrenex.app.util.device.IsDeviceOfflineImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIsDeviceOfflineFactory implements Factory<IsDeviceOffline> {
  private final AppModule module;

  private final Provider<IsDeviceOfflineImpl> isDeviceOfflineProvider;

  public AppModule_ProvideIsDeviceOfflineFactory(
      AppModule module, Provider<IsDeviceOfflineImpl> isDeviceOfflineProvider) {
    this.module = module;
    this.isDeviceOfflineProvider = isDeviceOfflineProvider;
  }

  @Override
  public IsDeviceOffline get() {
    return provideInstance(module, isDeviceOfflineProvider);
  }

  public static IsDeviceOffline provideInstance(
      AppModule module, Provider<IsDeviceOfflineImpl> isDeviceOfflineProvider) {
    // The implementation is obtained through its own provider, so how often a new
    // IsDeviceOfflineImpl is created depends on that provider.
    return proxyProvideIsDeviceOffline(module, isDeviceOfflineProvider.get());
  }

  public static AppModule_ProvideIsDeviceOfflineFactory create(
      AppModule module, Provider<IsDeviceOfflineImpl> isDeviceOfflineProvider) {
    return new AppModule_ProvideIsDeviceOfflineFactory(module, isDeviceOfflineProvider);
  }

  public static IsDeviceOffline proxyProvideIsDeviceOffline(
      AppModule instance, IsDeviceOfflineImpl isDeviceOffline) {
    // If the module returns null, this throws a NullPointerException with the message, so this
    // path yields a non-null IsDeviceOffline.
    return Preconditions.checkNotNull(
        instance.provideIsDeviceOffline(isDeviceOffline),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
