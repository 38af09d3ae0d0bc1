/*
 * Produces LinkedAccountsPresenter objects for Dagger from four providers: API service, scheduler
 * provider, analytics tracker and user repository. The constructor only stores the providers, and
 * resolution waits until get(), which routes through the static provideInstance. Callers that hold
 * the same providers can use provideInstance and get the same wiring. The
 * newLinkedAccountsPresenter proxy skips the providers entirely and suits callers that already
 * hold the four instances.
 */
package com.fenrenex.app.account.linkedaccounts;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Same shape as the forgot-password factory, with the user repository added as a fourth dependency
 * in last position.
 */
public final class LinkedAccountsPresenter_Factory implements Factory<LinkedAccountsPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LinkedAccountsPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<UserRepository> userRepositoryProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LinkedAccountsPresenter get() {  
    // A new presenter is built on each call, and the factory keeps no reference to it.
    return provideInstance(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider, userRepositoryProvider);  }

  public static LinkedAccountsPresenter provideInstance(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<UserRepository> userRepositoryProvider) {  
    // Argument order follows the constructor: API service, scheduler, tracker, then repository.
    // Each provider is resolved once per presenter built.
    return new LinkedAccountsPresenter(fenrenexAPIServiceProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), userRepositoryProvider.get());  
  }

  public static LinkedAccountsPresenter_Factory create(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<UserRepository> userRepositoryProvider) {  
    // Nothing is resolved here; create only bundles the providers into a factory.
    return new LinkedAccountsPresenter_Factory(fenrenexAPIServiceProvider, schedulerProvider, analyticsTrackerProvider, userRepositoryProvider);  
  }

  /** Proxies {@link LinkedAccountsPresenter#LinkedAccountsPresenter} */
  public static LinkedAccountsPresenter newLinkedAccountsPresenter(FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker, UserRepository userRepository) {  
    // Same constructor call as provideInstance, but with values the caller supplies, so no
    // provider's get() runs.
    return new LinkedAccountsPresenter(fenrenexAPIService, schedulerProvider, analyticsTracker, userRepository);  
  }
}
