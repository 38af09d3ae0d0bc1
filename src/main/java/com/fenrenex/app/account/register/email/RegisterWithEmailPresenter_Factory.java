/*
 * Builds RegisterWithEmailPresenter objects from five dependencies: the API service, the app
 * configuration repository, the user repository, the analytics tracker and the scheduler provider.
 * The instance form keeps one provider per dependency and forwards them to provideInstance, which
 * resolves each one and calls the constructor. create builds the factory itself, and
 * newRegisterWithEmailPresenter builds a presenter from values that are already resolved.
 */
package com.fenrenex.app.account.register.email;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterWithEmailPresenter_Factory
    implements Factory<RegisterWithEmailPresenter> {
  /**
   * Providers are held unresolved, so nothing is fetched until get() runs, and each get() resolves
   * all five again.
   */
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public RegisterWithEmailPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RegisterWithEmailPresenter get() {
    return provideInstance(
        fenrenexAPIServiceProvider,
        appConfigRepositoryProvider,
        userRepositoryProvider,
        analyticsTrackerProvider,
        schedulerProvider);
  }

  /**
   * Resolves the providers in argument order, API service first and scheduler last, then passes
   * the results straight to the constructor; if any get() throws, no presenter is built and the
   * values already resolved are discarded.
   */
  public static RegisterWithEmailPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Every argument has a distinct type, so an order that drifts from the constructor's parameter
    // list fails to compile instead of swapping two dependencies.
    return new RegisterWithEmailPresenter(
        fenrenexAPIServiceProvider.get(),
        appConfigRepositoryProvider.get(),
        userRepositoryProvider.get(),
        analyticsTrackerProvider.get(),
        schedulerProvider.get());
  }

  public static RegisterWithEmailPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RegisterWithEmailPresenter_Factory(
        fenrenexAPIServiceProvider,
        appConfigRepositoryProvider,
        userRepositoryProvider,
        analyticsTrackerProvider,
        schedulerProvider);
  }

  /**
   * For callers that already hold each dependency; the argument order matches the constructor,
   * with the scheduler provider last.
   */
  public static RegisterWithEmailPresenter newRegisterWithEmailPresenter(
      FenrenexAPIService fenrenexAPIService,
      AppConfigRepository appConfigRepository,
      UserRepository userRepository,
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new RegisterWithEmailPresenter(
        fenrenexAPIService,
        appConfigRepository,
        userRepository,
        analyticsTracker,
        schedulerProvider);
  }
}
