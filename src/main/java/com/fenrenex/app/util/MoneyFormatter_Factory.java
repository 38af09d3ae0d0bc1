/*
 * Creates MoneyFormatter objects from a Locale supplied through a Provider, so the locale is read
 * when get runs, not when the factory is built.
 */
package com.fenrenex.app.util;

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
    return provideInstance(deviceLocaleProvider);
  }

  public static MoneyFormatter provideInstance(Provider<Locale> deviceLocaleProvider) {
    return new MoneyFormatter(deviceLocaleProvider.get());
  }

  public static MoneyFormatter_Factory create(Provider<Locale> deviceLocaleProvider) {
    return new MoneyFormatter_Factory(deviceLocaleProvider);
  }

  /**
   * Skips the provider and takes the Locale directly; for example, passing Locale.US gives new
   * MoneyFormatter(Locale.US).
   */
  public static MoneyFormatter newMoneyFormatter(Locale deviceLocale) {
    return new MoneyFormatter(deviceLocale);
  }
}
