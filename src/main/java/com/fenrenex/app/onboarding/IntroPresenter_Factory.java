/*
 * Builds IntroPresenter instances for Dagger from five Providers. get() delegates to
 * provideInstance, which resolves four dependencies for the constructor and then sets
 * accountHandler by field injection through IntroPresenter_MembersInjector. The result is a fully
 * wired presenter whose constructor and field dependencies are set in a fixed order. create wraps
 * the Providers in a factory, and newIntroPresenter offers construction from plain values without
 * the field step.
 */
package com.fenrenex.app.onboarding;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroPresenter> {
    private final Provider<AccountHandler> accountHandlerProvider;
    private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public IntroPresenter_Factory(Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<AccountHandler> accountHandlerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.accountHandlerProvider = accountHandlerProvider;
    }

    @Override // javax.inject.Provider
    public IntroPresenter get() {
        // Every get() runs the constructor again, so the factory itself never caches a presenter
        // and each caller receives a new object.
        return provideInstance(this.userRepositoryProvider, this.schedulerProvider, this.analyticsTrackerProvider, this.appConfigRepositoryProvider, this.accountHandlerProvider);
    }

    public static IntroPresenter provideInstance(Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<AccountHandler> accountHandlerProvider) {
        // All four Providers are queried before the constructor runs, in argument order: users,
        // scheduler, analytics, then config.
        IntroPresenter instance = new IntroPresenter(userRepositoryProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), appConfigRepositoryProvider.get());
        // accountHandler is assigned only after the constructor returns, so code inside
        // IntroPresenter's constructor cannot see the handler this factory supplies.
        IntroPresenter_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
        return instance;
    }

    public static IntroPresenter_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<AccountHandler> accountHandlerProvider) {
        return new IntroPresenter_Factory(userRepositoryProvider, schedulerProvider, analyticsTrackerProvider, appConfigRepositoryProvider, accountHandlerProvider);
    }

    /**
     * Unlike provideInstance, this leaves accountHandler unset; a caller needing it must follow up
     * with IntroPresenter_MembersInjector.injectAccountHandler.
     */
    public static IntroPresenter newIntroPresenter(UserRepository userRepository, SchedulerProvider schedulerProvider, BaseAnalyticsTracker analyticsTracker, AppConfigRepository appConfigRepository) {
        return new IntroPresenter(userRepository, schedulerProvider, analyticsTracker, appConfigRepository);
    }
}
