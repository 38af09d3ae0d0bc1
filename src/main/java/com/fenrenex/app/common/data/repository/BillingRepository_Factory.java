/*
 * Dagger factory that builds BillingRepository from the preferences manager and the checkout
 * library's Billing object, both pulled from providers on every get().
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Billing is the type from the org.solovyev checkout library imported above.
   */
  private final Provider<Billing> billingProvider;

  public BillingRepository_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Billing> billingProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public BillingRepository get() {
    return newInstance(preferencesManagerProvider.get(), billingProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Billing> billingProvider) {
    return new BillingRepository_Factory(preferencesManagerProvider, billingProvider);
  }

  public static BillingRepository newInstance(PreferencesManager preferencesManager,
      Billing billing) {
    // Arguments go to the repository constructor in this order: preferences manager, then Billing.
    // Each call yields a new repository.
    return new BillingRepository(preferencesManager, billing);
  }
}
