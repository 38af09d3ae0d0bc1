/*
 * Builds LocaleProvider instances for dependency injection, reading the application Context from
 * the stored provider each time get is called, so every call yields a new LocaleProvider.
 */
package com.fenrenex.app.util;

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
    return provideInstance(appContextProvider);
  }

  /**
   * The Context is fetched here, when an instance is built, rather than when the factory is
   * constructed.
   */
  public static LocaleProvider provideInstance(Provider<Context> appContextProvider) {
    return new LocaleProvider(appContextProvider.get());
  }

  public static LocaleProvider_Factory create(Provider<Context> appContextProvider) {
    return new LocaleProvider_Factory(appContextProvider);
  }

  public static LocaleProvider newLocaleProvider(Context appContext) {
    return new LocaleProvider(appContext);
  }
}
