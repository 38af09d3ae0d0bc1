/*
 * Supplies the checkout Billing object by giving the module's provideBillingInstance$app_release
 * the Application taken from the stored provider. get() forwards to provideInstance, which
 * resolves the Application and calls the proxy; the proxy rejects a null result.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class AppModule_ProvideBillingInstance$app_releaseFactory implements Factory<Billing> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideBillingInstance$app_releaseFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Billing get() {
    return provideInstance(module, applicationProvider);
  }

  public static Billing provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application provider is queried on every call, before the module method runs; an
    // exception from it stops Billing creation.
    return proxyProvideBillingInstance$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideBillingInstance$app_releaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideBillingInstance$app_releaseFactory(module, applicationProvider);
  }

  public static Billing proxyProvideBillingInstance$app_release(
      AppModule instance, Application application) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideBillingInstance$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
