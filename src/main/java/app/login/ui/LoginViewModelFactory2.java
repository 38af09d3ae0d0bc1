/*
 * Builds a LoginViewModelFactory from six injected dependencies. The constructor or create stores
 * one Provider per dependency. Each get() call then asks every provider for its value, casts it,
 * and hands the six values to newInstance, which calls the LoginViewModelFactory constructor.
 * newInstance can also be called directly with ready objects, without any providers.
 */
package app.login.ui;

import android.app.Application;
import app.config.AppConfigRepository;
import app.device.AnalyticsTracker;
import playback.SessionManager;
import app.user.UserRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import app.dagger.Factory;
import app.dagger.Provider;

public final class LoginViewModelFactory2 implements Factory {

    /**
     * The six providers are kept for the factory's lifetime and read only inside get(), not at
     * construction, so every get() asks each provider again.
     */
    private final Provider applicationProvider;

    private final Provider sessionManagerProvider;

    private final Provider appConfigRepositoryProvider;

    private final Provider userRepositoryProvider;

    private final Provider analyticsTrackerProvider;

    private final Provider schedulerProvider;

    /**
     * Stores each provider as given, with no null check, so a null provider shows up only when
     * get() calls it.
     */
    public LoginViewModelFactory2(
            Provider applicationProvider,
            Provider sessionManagerProvider,
            Provider appConfigRepositoryProvider,
            Provider userRepositoryProvider,
            Provider analyticsTrackerProvider,
            Provider schedulerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Only forwards to the constructor with the same argument order, and get() depends on that
     * order when it casts.
     */
    public static LoginViewModelFactory2 create(
            Provider applicationProvider,
            Provider sessionManagerProvider,
            Provider appConfigRepositoryProvider,
            Provider userRepositoryProvider,
            Provider analyticsTrackerProvider,
            Provider schedulerProvider
    ) {
        return new LoginViewModelFactory2(applicationProvider, sessionManagerProvider, appConfigRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, schedulerProvider);
    }

    /**
     * Calls new on every call, so two get() calls never return the same LoginViewModelFactory.
     */
    public static LoginViewModelFactory newInstance(
            Application application,
            SessionManager sessionManager,
            AppConfigRepository appConfigRepository,
            UserRepository userRepository,
            AnalyticsTracker analyticsTracker,
            BaseSchedulerProvider schedulerProvider
    ) {
        return new LoginViewModelFactory(
                application,
                sessionManager,
                appConfigRepository,
                userRepository,
                analyticsTracker,
                schedulerProvider
        );
    }

    @Override
    public LoginViewModelFactory get() {
        // Providers are cast by position, so constructor order decides what each must supply. A
        // wrong type fails with ClassCastException here.
        return newInstance(
                (Application) applicationProvider.get(),
                (SessionManager) sessionManagerProvider.get(),
                (AppConfigRepository) appConfigRepositoryProvider.get(),
                (UserRepository) userRepositoryProvider.get(),
                (AnalyticsTracker) analyticsTrackerProvider.get(),
                (BaseSchedulerProvider) schedulerProvider.get()
        );
    }
}
