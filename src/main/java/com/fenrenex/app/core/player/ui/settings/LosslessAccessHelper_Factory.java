/*
 * Builds LosslessAccessHelper instances for Dagger from three providers: the user repository, the
 * money formatter and the billing repository. create only stores the providers. Each get call then
 * pulls one value from every provider and passes them to newInstance, which calls the constructor.
 * The factory keeps no built helper, so whether callers share an instance depends on the
 * providers, not on this class.
 */
package com.fenrenex.app.core.player.ui.settings;

import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.core.utils.MoneyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LosslessAccessHelper_Factory implements Factory<LosslessAccessHelper> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public LosslessAccessHelper_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public LosslessAccessHelper get() {
    // The providers are queried in the same order as the constructor's parameters, so the user
    // repository is fetched first.
    return newInstance(userRepositoryProvider.get(), moneyFormatterProvider.get(), billingRepositoryProvider.get());
  }

  public static LosslessAccessHelper_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new LosslessAccessHelper_Factory(userRepositoryProvider, moneyFormatterProvider, billingRepositoryProvider);
  }

  /**
   * Being static, this lets code that already holds the three objects build the helper without
   * wrapping them in providers.
   */
  public static LosslessAccessHelper newInstance(UserRepository userRepository,
      MoneyFormatter moneyFormatter, BillingRepository billingRepository) {
    return new LosslessAccessHelper(userRepository, moneyFormatter, billingRepository);
  }
}
