/*
 * Creates a BillingRepository from a preferences manager and a Billing instance, resolving both
 * from providers each time get() is called, or directly from values through newBillingRepository.
 */
package com.fenrenex.app.model;

import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class BillingRepository_Factory implements Factory<BillingRepository> {

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Billing> billingProvider;

  public BillingRepository_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Billing> billingProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public BillingRepository get() {
    return provideInstance(preferencesManagerProvider, billingProvider);
  }

  public static BillingRepository provideInstance(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Billing> billingProvider) {
    // The preferences manager is resolved before Billing, matching the constructor's argument
    // order. Each call yields a new repository.
    return new BillingRepository(preferencesManagerProvider.get(), billingProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Billing> billingProvider) {
    return new BillingRepository_Factory(preferencesManagerProvider, billingProvider);
  }

  public static BillingRepository newBillingRepository(PreferencesManager preferencesManager,
      Billing billing) {
    // Bypasses the providers when both values are already at hand, and the result is not tied to
    // this factory.
    return new BillingRepository(preferencesManager, billing);
  }
}
