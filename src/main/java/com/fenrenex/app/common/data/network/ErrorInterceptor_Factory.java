/*
 * Supplies ErrorInterceptor instances for Dagger, wiring in an application Context, a Gson
 * instance and the account handler, each taken from its own provider.
 */
package com.fenrenex.app.common.data.network;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  private final Provider<Context> appContextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public ErrorInterceptor_Factory(Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider, Provider<AccountHandler> accountHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public ErrorInterceptor get() {
    // Providers are read in parameter order (Context, Gson, AccountHandler), and a new
    // ErrorInterceptor is built on every call.
    return newInstance(appContextProvider.get(), gsonProvider.get(), accountHandlerProvider.get());
  }

  public static ErrorInterceptor_Factory create(Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider, Provider<AccountHandler> accountHandlerProvider) {
    return new ErrorInterceptor_Factory(appContextProvider, gsonProvider, accountHandlerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the interceptor directly, without
   * going through providers.
   */
  public static ErrorInterceptor newInstance(Context appContext, Gson gson,
      AccountHandler accountHandler) {
    return new ErrorInterceptor(appContext, gson, accountHandler);
  }
}
