/*
 * Creates ApiServiceInterceptor objects that need an Android Context, an analytics tracker and an
 * account handler. get() hands the stored providers to provideInstance, which resolves them and
 * calls the constructor, so each request for an interceptor builds a new one. create builds the
 * factory from providers, and newApiServiceInterceptor constructs from plain values.
 */
package com.fenrenex.app.network;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceInterceptor_Factory implements Factory<ApiServiceInterceptor> {

  /**
   * Whatever Context this provider returns goes straight to the interceptor; this class does not
   * check which kind of Context it is.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public ApiServiceInterceptor_Factory(Provider<Context> appContextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public ApiServiceInterceptor get() {
    return provideInstance(appContextProvider, analyticsTrackerProvider, accountHandlerProvider);
  }

  public static ApiServiceInterceptor provideInstance(
      Provider<Context> appContextProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    // Resolves the context, the tracker and the account handler in that order, with one get() each
    // per call.
    return new ApiServiceInterceptor(appContextProvider.get(), analyticsTrackerProvider.get(), accountHandlerProvider.get());
  }

  public static ApiServiceInterceptor_Factory create(Provider<Context> appContextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new ApiServiceInterceptor_Factory(appContextProvider, analyticsTrackerProvider, accountHandlerProvider);
  }

  public static ApiServiceInterceptor newApiServiceInterceptor(Context appContext,
      BaseAnalyticsTracker analyticsTracker, AccountHandler accountHandler) {
    return new ApiServiceInterceptor(appContext, analyticsTracker, accountHandler);
  }
}
