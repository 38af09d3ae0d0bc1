/*
 * Supplies LockManager objects built from the application Context. get takes a context from its
 * provider and hands it to newInstance, so each get call constructs a new LockManager.
 */
package com.fenrenex.app.core.player;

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
    return newInstance(appContextProvider.get());
  }

  public static LockManager_Factory create(Provider<Context> appContextProvider) {
    return new LockManager_Factory(appContextProvider);
  }

  public static LockManager newInstance(Context appContext) {
    return new LockManager(appContext);
  }
}
