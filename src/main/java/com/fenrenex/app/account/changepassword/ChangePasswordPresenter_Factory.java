/*
 * Builds ChangePasswordPresenter objects for Dagger. get pulls one value from each of four
 * providers and passes them to the constructor, creating a new presenter per call. create only
 * stores the providers, while newChangePasswordPresenter takes finished values and bypasses them.
 */
package com.fenrenex.app.account.changepassword;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  /**
   * Asks for the concrete AccountHandler, not BaseAccountHandler, so the presenter is tied to that
   * class in the graph.
   */
  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  /**
   * Unlike AccountHandler_Factory, this uses BaseSchedulerProvider, so whatever the graph binds to
   * that type is used here.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public ChangePasswordPresenter_Factory(Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return provideInstance(accountHandlerProvider, fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider);
  }

  public static ChangePasswordPresenter provideInstance(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // Providers are resolved in constructor order, account handler first and analytics tracker
    // last. The argument order must stay in step with the constructor's parameters.
    return new ChangePasswordPresenter(accountHandlerProvider.get(), fenrenexAPIServiceProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ChangePasswordPresenter_Factory(accountHandlerProvider, fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider);
  }

  /**
   * Applies no defaults: any null passed in reaches the constructor unchanged.
   */
  public static ChangePasswordPresenter newChangePasswordPresenter(AccountHandler accountHandler,
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider,
      BaseAnalyticsTracker analyticsTracker) {
    return new ChangePasswordPresenter(accountHandler, fenrenexAPIService, schedulerProvider, analyticsTracker);
  }
}
