/*
 * Creates a new IntroPresenter on each get call. It reads one value from each of five providers
 * and passes them to the presenter's constructor. The create method takes the providers in the
 * same order as the constructor. newPresenter builds a presenter from ready values without any
 * providers. Every get call asks each provider again, so whether dependencies are shared between
 * presenters depends on the providers themselves.
 */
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
    /**
     * The fields are declared in a different order from the constructor parameters, and the
     * constructor assigns each one by name, so the declaration order does not matter.
     */
    private final Provider credentialManagerProvider;
    private final Provider appConfigRepositoryProvider;
    private final Provider userRepositoryProvider;
    private final Provider schedulerProvider;
    private final Provider analyticsTrackerProvider;

    /**
     * Argument order matters. The 1st provider supplies UserRepository, the 2nd SchedulerProvider,
     * the 3rd AnalyticsTracker, the 4th AppConfigRepository and the 5th CredentialManager.
     */
    public OnboardingPresenterFactory(Provider userRepositoryProvider, Provider schedulerProvider, Provider analyticsTrackerProvider, Provider appConfigRepositoryProvider, Provider credentialManagerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.credentialManagerProvider = credentialManagerProvider;
    }

    /**
     * Static shortcut that takes its arguments in the same order as the constructor.
     */
    public static OnboardingPresenterFactory create(Provider userRepositoryProvider, Provider schedulerProvider, Provider analyticsTrackerProvider, Provider appConfigRepositoryProvider, Provider credentialManagerProvider) {
        return new OnboardingPresenterFactory(userRepositoryProvider, schedulerProvider, analyticsTrackerProvider, appConfigRepositoryProvider, credentialManagerProvider);
    }

    /**
     * Passes its arguments straight through, in the same order that the IntroPresenter constructor
     * takes them.
     */
    public static IntroPresenter newPresenter(UserRepository userRepository, SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker, AppConfigRepository appConfigRepository, CredentialManager credentialManager) {
        return new IntroPresenter(userRepository, schedulerProvider, analyticsTracker, appConfigRepository, credentialManager);
    }

    @Override // app.dagger.Factory
    public IntroPresenter get() {
        // Casts each provider's value to its expected type, so a provider that supplies the wrong
        // type fails here with a ClassCastException at get time, not at construction.
        return newPresenter((UserRepository) this.userRepositoryProvider.get(), (SchedulerProvider) this.schedulerProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (AppConfigRepository) this.appConfigRepositoryProvider.get(), (CredentialManager) this.credentialManagerProvider.get());
    }
}
