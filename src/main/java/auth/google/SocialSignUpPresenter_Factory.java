package auth.google;

import android.app.Application;

import app.dagger.Factory;
import app.dagger.Provider;

import app.device.AnalyticsTracker;

import auth.GoogleAccountRepository;

import app.user.UserRepository;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.feature.auth.ui.social.SocialSignUpPresenter;

import playback.SessionManager;

public final class SocialSignUpPresenter_Factory implements Factory {
    private final Provider applicationProvider;
    private final Provider preferencesProvider;
    private final Provider schedulerProvider;
    private final Provider sessionProvider;
    private final Provider storeProvider;
    private final Provider trackerProvider;

    /**
     * Fields are assigned by argument position, not declaration order. Arguments 1 to 6 feed
     * newInstance's parameters in that same order.
     */
    public SocialSignUpPresenter_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.applicationProvider = provider;
        this.sessionProvider = provider2;
        this.schedulerProvider = provider3;
        this.preferencesProvider = provider4;
        this.trackerProvider = provider5;
        this.storeProvider = provider6;
    }

    public static SocialSignUpPresenter_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SocialSignUpPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SocialSignUpPresenter newInstance(Application application, SessionManager sessionManager, BaseSchedulerProvider baseSchedulerProvider, AnalyticsTracker analyticsTracker, UserRepository userRepository, GoogleAccountRepository errorReporter) {
        return new SocialSignUpPresenter(application, sessionManager, baseSchedulerProvider, analyticsTracker, userRepository, errorReporter);
    }

    @Override
    public SocialSignUpPresenter get() {
        // By position, preferencesProvider supplies the AnalyticsTracker, trackerProvider the
        // UserRepository and storeProvider the ErrorReporter. A provider of another type fails at
        // its cast. A new presenter is built per call.
        return newInstance((Application) this.applicationProvider.get(), (SessionManager) this.sessionProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (AnalyticsTracker) this.preferencesProvider.get(), (UserRepository) this.trackerProvider.get(), (GoogleAccountRepository) this.storeProvider.get());
    }
}
