/*
 * A Dagger factory that builds IsDeviceOfflineUseCaseImpl. Each get() asks contextProvider for a
 * Context and passes it to newInstance, which only calls the constructor, so code outside Dagger
 * can build the object the same way.
 */
package com.fenrenex.core.util.device;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class IsDeviceOfflineUseCaseImpl_Factory implements Factory<IsDeviceOfflineUseCaseImpl> {
  private final Provider<Context> contextProvider;

  public IsDeviceOfflineUseCaseImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsDeviceOfflineUseCaseImpl get() {
    // The provider is queried on each call, so any scoping of the Context is up to the provider.
    return newInstance(contextProvider.get());
  }

  public static IsDeviceOfflineUseCaseImpl_Factory create(Provider<Context> contextProvider) {
    return new IsDeviceOfflineUseCaseImpl_Factory(contextProvider);
  }

  public static IsDeviceOfflineUseCaseImpl newInstance(Context context) {
    return new IsDeviceOfflineUseCaseImpl(context);
  }
}
