/*
 * Produces SocialSignUpPresenter instances from six providers. The constructor and create only
 * store the providers. Each get call pulls one value from every provider, casts it and passes all
 * six to newInstance. newInstance invokes the presenter constructor directly and can be used on
 * its own when the dependencies are at hand.
 */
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
    private final Provider analyticsTrackerProvider;
    private final Provider schedulerProvider;
    private final Provider sessionProvider;
    private final Provider googleAccountRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * The parameter order is application, session, scheduler, analytics, user repository, then
     * Google account repository, which differs from field declaration order. Callers of create
     * must supply providers in this order. Swapping two providers of different types goes
     * unnoticed here and only shows up as a ClassCastException in get.
     */
    public SocialSignUpPresenter_Factory(Provider applicationProvider, Provider sessionProvider, Provider schedulerProvider, Provider analyticsTrackerProvider, Provider userRepositoryProvider, Provider googleAccountRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.googleAccountRepositoryProvider = googleAccountRepositoryProvider;
    }

    public static SocialSignUpPresenter_Factory create(Provider applicationProvider, Provider sessionProvider, Provider schedulerProvider, Provider analyticsTrackerProvider, Provider userRepositoryProvider, Provider googleAccountRepositoryProvider) {
        return new SocialSignUpPresenter_Factory(applicationProvider, sessionProvider, schedulerProvider, analyticsTrackerProvider, userRepositoryProvider, googleAccountRepositoryProvider);
    }

    /**
     * Same argument order as the constructor and create, so get can pass the providers' values
     * through positionally.
     */
    public static SocialSignUpPresenter newInstance(Application application, SessionManager sessionManager, BaseSchedulerProvider baseSchedulerProvider, AnalyticsTracker analyticsTracker, UserRepository userRepository, GoogleAccountRepository googleAccountRepository) {
        return new SocialSignUpPresenter(application, sessionManager, baseSchedulerProvider, analyticsTracker, userRepository, googleAccountRepository);
    }

    @Override
    public SocialSignUpPresenter get() {
        // A provider of another type fails at its cast. A new presenter is built per call.
        return newInstance((Application) this.applicationProvider.get(), (SessionManager) this.sessionProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (GoogleAccountRepository) this.googleAccountRepositoryProvider.get());
    }
}
