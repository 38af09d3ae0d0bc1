/*
 * Builds LocaleProvider objects for injection. create keeps a Context provider, and each get call
 * hands the context it yields to newInstance, which constructs a new LocaleProvider.
 */
package com.fenrenex.app.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleProvider_Factory implements Factory<LocaleProvider> {
  private final Provider<Context> appContextProvider;

  public LocaleProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocaleProvider get() {
    return newInstance(appContextProvider.get());
  }

  public static LocaleProvider_Factory create(Provider<Context> appContextProvider) {
    return new LocaleProvider_Factory(appContextProvider);
  }

  /**
   * Static, so code that already holds a Context can build one directly.
   */
  public static LocaleProvider newInstance(Context appContext) {
    return new LocaleProvider(appContext);
  }
}
