package onboarding;

import app.config.AppConfigRepository;
import app.device.AnalyticsTracker;
import app.dagger.Factory;
import app.dagger.Provider;
import app.user.UserRepository;

import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider;

import credentials.CredentialManager;

public final class OnboardingPresenterFactory implements Factory {
    private final Provider contentProvider;
    private final Provider dataServiceProvider;
    private final Provider qaProvider;
    private final Provider schedulerProvider;
    private final Provider trackerProvider;

    /**
     * Argument order matters. The 1st provider supplies UserRepository, the 2nd SchedulerProvider,
     * the 3rd AnalyticsTracker, the 4th AppConfigRepository and the 5th CredentialManager,
     * whatever the field names suggest.
     */
    public OnboardingPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.qaProvider = provider;
        this.schedulerProvider = provider2;
        this.trackerProvider = provider3;
        this.dataServiceProvider = provider4;
        this.contentProvider = provider5;
    }

    public static OnboardingPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new OnboardingPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Direct construction for callers that already hold every dependency.
     */
    public static IntroPresenter newPresenter(UserRepository userRepository, SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker, AppConfigRepository appConfigRepository, CredentialManager credentialManager) {
        return new IntroPresenter(userRepository, schedulerProvider, analyticsTracker, appConfigRepository, credentialManager);
    }

    @Override // app.dagger.Factory
    public IntroPresenter get() {
        // Each call reads all five providers and builds a new presenter. A provider yielding the
        // wrong type fails here with ClassCastException.
        return newPresenter((UserRepository) this.qaProvider.get(), (SchedulerProvider) this.schedulerProvider.get(), (AnalyticsTracker) this.trackerProvider.get(), (AppConfigRepository) this.dataServiceProvider.get(), (CredentialManager) this.contentProvider.get());
    }
}
