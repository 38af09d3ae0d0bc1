/*
 * Builds MoneyFormatter objects for injection. create keeps a Locale provider, and each get call
 * passes the locale it yields to newInstance. The formatter takes whatever locale that provider
 * supplies at build time.
 */
package com.fenrenex.app.core.utils;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class MoneyFormatter_Factory implements Factory<MoneyFormatter> {
  private final Provider<Locale> deviceLocaleProvider;

  public MoneyFormatter_Factory(Provider<Locale> deviceLocaleProvider) {
    this.deviceLocaleProvider = deviceLocaleProvider;
  }

  @Override
  public MoneyFormatter get() {
    return newInstance(deviceLocaleProvider.get());
  }

  public static MoneyFormatter_Factory create(Provider<Locale> deviceLocaleProvider) {
    return new MoneyFormatter_Factory(deviceLocaleProvider);
  }

  public static MoneyFormatter newInstance(Locale deviceLocale) {
    return new MoneyFormatter(deviceLocale);
  }
}
