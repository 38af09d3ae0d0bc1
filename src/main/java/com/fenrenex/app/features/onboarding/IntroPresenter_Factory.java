/*
 * Produces a ready IntroPresenter in two phases: constructor injection of four dependencies, then
 * field injection of the account handler. get pulls the four constructor values from their
 * providers, builds the presenter through newInstance, and only then asks the fifth provider. It
 * passes that value to the presenter's members injector. Static create and newInstance let callers
 * build the factory or a bare presenter without holding an instance of this class.
 */
package com.fenrenex.app.features.onboarding;

import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  public IntroPresenter_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public IntroPresenter get() {
    // Providers are asked in the constructor's parameter order: user repository, scheduler,
    // analytics tracker, then app config.
    IntroPresenter instance = newInstance(userRepositoryProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), appConfigRepositoryProvider.get());
    // The account handler is set only after construction, so the presenter's constructor cannot
    // see the value supplied here.
    IntroPresenter_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    return instance;
  }

  public static IntroPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new IntroPresenter_Factory(userRepositoryProvider, schedulerProvider, analyticsTrackerProvider, appConfigRepositoryProvider, accountHandlerProvider);
  }

  /**
   * This returns a presenter without the account handler supplied by this factory; a direct caller
   * sets it itself, for example with IntroPresenter_MembersInjector.injectAccountHandler.
   */
  public static IntroPresenter newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker,
      AppConfigRepository appConfigRepository) {
    return new IntroPresenter(userRepository, schedulerProvider, analyticsTracker, appConfigRepository);
  }
}
