/*
 * Builds LoginWithEmailPresenter instances for Dagger from five providers: API service, app config
 * repository, user repository, analytics tracker and scheduler provider. get() hands all five
 * stored providers to the static provideInstance, which resolves each one and constructs a new
 * presenter. create bundles the providers without resolving them, and newLoginWithEmailPresenter
 * constructs a presenter directly from ready objects. Unlike the forgot-password and
 * linked-accounts factories, this one puts the config repository second and the scheduler provider
 * last, so arguments must follow this class's own order.
 */
package com.fenrenex.app.account.login.email;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds an unresolved provider, and none is read before get() runs.
 */
public final class LoginWithEmailPresenter_Factory implements Factory<LoginWithEmailPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public LoginWithEmailPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginWithEmailPresenter get() {  
    // The providers are passed in exactly the order of provideInstance's parameter list, and each
    // call yields a new presenter.
    return provideInstance(fenrenexAPIServiceProvider, appConfigRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, schedulerProvider);  }

  public static LoginWithEmailPresenter provideInstance(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<BaseSchedulerProvider> schedulerProvider) {  
    // Providers are resolved left to right in constructor order, so if one throws, the ones after
    // it are never asked and no presenter is built.
    return new LoginWithEmailPresenter(fenrenexAPIServiceProvider.get(), appConfigRepositoryProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());  
  }

  public static LoginWithEmailPresenter_Factory create(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<BaseSchedulerProvider> schedulerProvider) {  
    // Only stores the five providers; no dependency is created until get() is called on the
    // returned factory.
    return new LoginWithEmailPresenter_Factory(fenrenexAPIServiceProvider, appConfigRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, schedulerProvider);  
  }

  /** Proxies {@link LoginWithEmailPresenter#LoginWithEmailPresenter} */
  public static LoginWithEmailPresenter newLoginWithEmailPresenter(FenrenexAPIService fenrenexAPIService, AppConfigRepository appConfigRepository, UserRepository userRepository, BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider) {  
    // Takes the same five values in the same order as the constructor, with no provider involved.
    return new LoginWithEmailPresenter(fenrenexAPIService, appConfigRepository, userRepository, analyticsTracker, schedulerProvider);  
  }
}
