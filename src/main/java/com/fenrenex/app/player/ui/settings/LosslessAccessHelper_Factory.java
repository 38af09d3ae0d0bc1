/*
 * Dagger factory for LosslessAccessHelper, which needs a user repository, a money formatter and a
 * billing repository. The constructor stores the three providers. get() resolves them through
 * provideInstance and constructs a new helper on every call. create wraps providers.
 * newLosslessAccessHelper accepts already-resolved objects.
 */
package com.fenrenex.app.player.ui.settings;

import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.util.MoneyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LosslessAccessHelper_Factory implements Factory<LosslessAccessHelper> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public LosslessAccessHelper_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Each call returns a new LosslessAccessHelper; caching, if any, has to come from a scoped
   * binding around this factory.
   */
  @Override
  public LosslessAccessHelper get() {
    return provideInstance(
        userRepositoryProvider, moneyFormatterProvider, billingRepositoryProvider);
  }

  /**
   * Providers are resolved in argument order: user repository, money formatter, billing
   * repository.
   */
  public static LosslessAccessHelper provideInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new LosslessAccessHelper(
        userRepositoryProvider.get(), moneyFormatterProvider.get(), billingRepositoryProvider.get());
  }

  /**
   * Stores the providers only, so building the factory does not construct any repository.
   */
  public static LosslessAccessHelper_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new LosslessAccessHelper_Factory(
        userRepositoryProvider, moneyFormatterProvider, billingRepositoryProvider);
  }

  /**
   * Bypasses the providers, so the caller controls exactly which instances the helper receives.
   */
  public static LosslessAccessHelper newLosslessAccessHelper(
      UserRepository userRepository,
      MoneyFormatter moneyFormatter,
      BillingRepository billingRepository) {
    return new LosslessAccessHelper(userRepository, moneyFormatter, billingRepository);
  }
}
