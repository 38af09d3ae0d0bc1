/*
 * Builds ForgotPasswordPresenter instances for Dagger from three providers: the API service, the
 * scheduler provider and the analytics tracker. get() delegates to the static provideInstance,
 * which pulls one value from each provider and passes them to the presenter constructor in that
 * order. create wraps the providers in a new factory. newForgotPasswordPresenter constructs a
 * presenter from dependencies the caller has already resolved and touches no provider.
 */
package com.fenrenex.app.account.forgotpassword;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers are stored as they are and resolved only when get() runs, so creating the factory
 * constructs no dependency.
 */
public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public ForgotPasswordPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {  
    // Every call constructs a fresh presenter; only the dependencies may be shared, depending on
    // how their providers are bound.
    return provideInstance(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider);  }

  public static ForgotPasswordPresenter provideInstance(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {  
    // Java evaluates these arguments left to right, in the constructor's parameter order of API
    // service, scheduler, tracker; if one provider throws, the later ones are not asked.
    return new ForgotPasswordPresenter(fenrenexAPIServiceProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());  
  }

  public static ForgotPasswordPresenter_Factory create(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {  
    return new ForgotPasswordPresenter_Factory(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider);  
  }

  /** Proxies {@link ForgotPasswordPresenter#ForgotPasswordPresenter} */
  public static ForgotPasswordPresenter newForgotPasswordPresenter(FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker) {  
    return new ForgotPasswordPresenter(fenrenexAPIService, schedulerProvider, analyticsTracker);  
  }
}
