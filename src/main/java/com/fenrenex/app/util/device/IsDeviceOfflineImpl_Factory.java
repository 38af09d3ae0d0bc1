/*
 * Produces IsDeviceOfflineImpl objects, each given a Context fetched from the stored provider when
 * get runs; create wraps a provider, and newIsDeviceOfflineImpl takes a Context directly.
 */
package com.fenrenex.app.util.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsDeviceOfflineImpl_Factory implements Factory<IsDeviceOfflineImpl> {
  private final Provider<Context> contextProvider;

  public IsDeviceOfflineImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsDeviceOfflineImpl get() {
    return provideInstance(contextProvider);
  }

  /**
   * Each call builds a new instance from a fresh contextProvider.get() result; nothing is cached
   * between calls.
   */
  public static IsDeviceOfflineImpl provideInstance(Provider<Context> contextProvider) {
    return new IsDeviceOfflineImpl(contextProvider.get());
  }

  public static IsDeviceOfflineImpl_Factory create(Provider<Context> contextProvider) {
    return new IsDeviceOfflineImpl_Factory(contextProvider);
  }

  public static IsDeviceOfflineImpl newIsDeviceOfflineImpl(Context context) {
    return new IsDeviceOfflineImpl(context);
  }
}
