/*
 * Builds IsDeviceOfflineImpl objects for injection. create stores a Context provider, and each get
 * call passes the context it yields into newInstance, which calls the constructor. Nothing is
 * cached.
 */
package com.fenrenex.app.core.utils.device;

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
    return newInstance(contextProvider.get());
  }

  public static IsDeviceOfflineImpl_Factory create(Provider<Context> contextProvider) {
    return new IsDeviceOfflineImpl_Factory(contextProvider);
  }

  /**
   * Static, so a caller holding a Context can skip the provider.
   */
  public static IsDeviceOfflineImpl newInstance(Context context) {
    return new IsDeviceOfflineImpl(context);
  }
}
