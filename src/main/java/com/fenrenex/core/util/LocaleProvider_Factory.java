/*
 * Creates LocaleProvider objects around an application Context: each get() asks the stored
 * provider for the Context and passes it to newInstance.
 */
package com.fenrenex.core.util;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class LocaleProvider_Factory implements Factory<LocaleProvider> {
  private final Provider<Context> appContextProvider;

  public LocaleProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocaleProvider get() {
    // The Context is looked up only when a LocaleProvider is requested, not when the factory is
    // built.
    return newInstance(appContextProvider.get());
  }

  public static LocaleProvider_Factory create(Provider<Context> appContextProvider) {
    return new LocaleProvider_Factory(appContextProvider);
  }

  public static LocaleProvider newInstance(Context appContext) {
    return new LocaleProvider(appContext);
  }
}
