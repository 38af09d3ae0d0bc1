/*
 * Builds ErrorInterceptor objects from a Context, a Gson instance and an account handler. It works
 * either through get() with the stored providers or directly through newErrorInterceptor. No
 * instance is kept, so each get() returns a new interceptor.
 */
package com.fenrenex.app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.app.account.auth.AccountHandler;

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
    return provideInstance(appContextProvider, gsonProvider, accountHandlerProvider);
  }

  public static ErrorInterceptor provideInstance(Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider, Provider<AccountHandler> accountHandlerProvider) {
    // The three providers are resolved in constructor order. Whether the Gson and the account
    // handler are shared between interceptors depends only on those providers.
    return new ErrorInterceptor(appContextProvider.get(), gsonProvider.get(), accountHandlerProvider.get());
  }

  public static ErrorInterceptor_Factory create(Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider, Provider<AccountHandler> accountHandlerProvider) {
    return new ErrorInterceptor_Factory(appContextProvider, gsonProvider, accountHandlerProvider);
  }

  public static ErrorInterceptor newErrorInterceptor(Context appContext, Gson gson,
      AccountHandler accountHandler) {
    // A direct constructor call with no provider involved.
    return new ErrorInterceptor(appContext, gson, accountHandler);
  }
}
