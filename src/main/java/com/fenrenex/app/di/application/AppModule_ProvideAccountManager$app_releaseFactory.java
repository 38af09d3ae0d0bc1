/*
 * Supplies an Android AccountManager by passing a Context from the stored provider to the module's
 * provideAccountManager$app_release method. get() delegates to provideInstance, which resolves the
 * Context and calls the proxy.
 */
package com.fenrenex.app.di.application;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManager$app_releaseFactory implements Factory<AccountManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccountManager$app_releaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AccountManager provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched from its provider on every call, so that provider decides whether the
    // same Context is reused.
    return proxyProvideAccountManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideAccountManager$app_releaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAccountManager$app_releaseFactory(module, contextProvider);
  }

  public static AccountManager proxyProvideAccountManager$app_release(
      AppModule instance, Context context) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so this path cannot hand out a null AccountManager.
    return Preconditions.checkNotNull(
        instance.provideAccountManager$app_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
