package app.login.ui;

import android.app.Application;
import app.config.AppConfigRepository;
import app.device.AnalyticsTracker;
import playback.SessionManager;
import app.user.UserRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Provider-backed factory. Every get call builds a new LoginViewModelFactory from the current
 * provider values.
 */
public final class LoginViewModelFactory2 implements Factory {

    private final Provider applicationProvider;

    private final Provider repositoryProvider;

    private final Provider userProvider;

    private final Provider apiProvider;

    private final Provider environmentProvider;

    private final Provider schedulerProvider;

    public LoginViewModelFactory2(
            Provider applicationProvider,
            Provider repositoryProvider,
            Provider userProvider,
            Provider apiProvider,
            Provider environmentProvider,
            Provider schedulerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.userProvider = userProvider;
        this.apiProvider = apiProvider;
        this.environmentProvider = environmentProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Takes the same argument order as the constructor, and get depends on that order.
     */
    public static LoginViewModelFactory2 create(
            Provider applicationProvider,
            Provider repositoryProvider,
            Provider userProvider,
            Provider apiProvider,
            Provider environmentProvider,
            Provider schedulerProvider
    ) {
        return new LoginViewModelFactory2(applicationProvider, repositoryProvider, userProvider, apiProvider, environmentProvider, schedulerProvider);
    }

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
        // Providers are cast by position, so constructor order decides what each must supply:
        // repositoryProvider a SessionManager, userProvider an AppConfigRepository, apiProvider a
        // UserRepository, environmentProvider an AnalyticsTracker. A wrong type fails with
        // ClassCastException here.
        return newInstance(
                (Application) applicationProvider.get(),
                (SessionManager) repositoryProvider.get(),
                (AppConfigRepository) userProvider.get(),
                (UserRepository) apiProvider.get(),
                (AnalyticsTracker) environmentProvider.get(),
                (BaseSchedulerProvider) schedulerProvider.get()
        );
    }
}
