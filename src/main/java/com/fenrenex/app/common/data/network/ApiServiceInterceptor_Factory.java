/*
 * Builds ApiServiceInterceptor objects for Dagger from four providers: the application Context,
 * the analytics tracker, the account handler and the Environment. The factory stores the providers
 * when it is constructed. Each get() then pulls one value from every provider and passes them in
 * that fixed order to newInstance, which calls the interceptor constructor.
 */
package com.fenrenex.app.common.data.network;

import android.content.Context;

import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceInterceptor_Factory implements Factory<ApiServiceInterceptor> {
  private final Provider<Context> appContextProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<Environment> environmentProvider;

  public ApiServiceInterceptor_Factory(Provider<Context> appContextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<Environment> environmentProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Each call constructs a new ApiServiceInterceptor. Whether the four dependencies are shared
   * between calls depends on what their providers return, not on this method.
   */
  @Override
  public ApiServiceInterceptor get() {
    return newInstance(appContextProvider.get(), analyticsTrackerProvider.get(), accountHandlerProvider.get(), environmentProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It does no checks on the
   * providers, so a null provider only fails later, when get() dereferences it.
   */
  public static ApiServiceInterceptor_Factory create(Provider<Context> appContextProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<Environment> environmentProvider) {
    return new ApiServiceInterceptor_Factory(appContextProvider, analyticsTrackerProvider, accountHandlerProvider, environmentProvider);
  }

  public static ApiServiceInterceptor newInstance(Context appContext,
      BaseAnalyticsTracker analyticsTracker, AccountHandler accountHandler,
      Environment environment) {
    return new ApiServiceInterceptor(appContext, analyticsTracker, accountHandler, environment);
  }
}
