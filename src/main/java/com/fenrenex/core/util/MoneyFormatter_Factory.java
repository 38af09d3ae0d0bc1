/*
 * Creates MoneyFormatter objects for a device Locale: each get() asks the stored provider for the
 * Locale and passes it to newInstance.
 */
package com.fenrenex.core.util;

import app.dagger.Factory;
import app.dagger.Provider;

import java.util.Locale;

public final class MoneyFormatter_Factory implements Factory<MoneyFormatter> {
  private final Provider<Locale> deviceLocaleProvider;

  public MoneyFormatter_Factory(Provider<Locale> deviceLocaleProvider) {
    this.deviceLocaleProvider = deviceLocaleProvider;
  }

  @Override
  public MoneyFormatter get() {
    // Because the Locale is fetched on every get(), each formatter gets whatever Locale the
    // provider returns at that moment.
    return newInstance(deviceLocaleProvider.get());
  }

  public static MoneyFormatter_Factory create(Provider<Locale> deviceLocaleProvider) {
    return new MoneyFormatter_Factory(deviceLocaleProvider);
  }

  public static MoneyFormatter newInstance(Locale deviceLocale) {
    return new MoneyFormatter(deviceLocale);
  }
}
