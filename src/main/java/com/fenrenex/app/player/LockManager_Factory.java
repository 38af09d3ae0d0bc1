/*
 * Dagger factory for LockManager that keeps a provider for the context and builds a new
 * LockManager from it on every get().
 */
package com.fenrenex.app.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockManager_Factory implements Factory<LockManager> {
  private final Provider<Context> appContextProvider;

  public LockManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LockManager get() {
    return provideInstance(appContextProvider);
  }

  public static LockManager provideInstance(Provider<Context> appContextProvider) {
    return new LockManager(appContextProvider.get());
  }

  public static LockManager_Factory create(Provider<Context> appContextProvider) {
    return new LockManager_Factory(appContextProvider);
  }

  /**
   * Skips providers and passes the given context straight to the constructor.
   */
  public static LockManager newLockManager(Context appContext) {
    return new LockManager(appContext);
  }
}
