/*
 * Builds MigrateGoogleSignInUseCase objects from four providers: auth preferences, analytics
 * tracker, error reporter and Google account source. create stores the providers, and get resolves
 * each once per call and hands the values to newInstance, which calls the use-case constructor.
 */
package app.inject.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import auth.AuthPreferences;

import analytics.AnalyticsTracker;

public final class RecordingScreenFactory implements Factory<MigrateGoogleSignInUseCase> {
    /**
     * Supplies AuthPreferences, passed as the account state source argument.
     */
    private final Provider<AuthPreferences> accountStateSourceProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    private final Provider<GoogleAccountSource> googleAccountSourceProvider;

    public RecordingScreenFactory(
            Provider<AuthPreferences> accountStateSourceProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<GoogleAccountSource> googleAccountSourceProvider) {
        this.accountStateSourceProvider = accountStateSourceProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.googleAccountSourceProvider = googleAccountSourceProvider;
    }

    /**
     * Every call resolves all four providers and returns a fresh use case; no instance is cached
     * here.
     */
    @Override
    public MigrateGoogleSignInUseCase get() {
        return newInstance(
                accountStateSourceProvider.get(),
                analyticsTrackerProvider.get(),
                errorReporterProvider.get(),
                googleAccountSourceProvider.get());
    }

    /**
     * Only wraps the providers; none of them is read until get runs.
     */
    public static RecordingScreenFactory create(
            Provider<AuthPreferences> accountStateSourceProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<GoogleAccountSource> googleAccountSourceProvider) {
        return new RecordingScreenFactory(
                accountStateSourceProvider,
                analyticsTrackerProvider,
                errorReporterProvider,
                googleAccountSourceProvider);
    }

    /**
     * Arguments go to the constructor in the order listed: preferences, tracker, reporter, account
     * source.
     */
    public static MigrateGoogleSignInUseCase newInstance(
            AuthPreferences accountStateSource,
            AnalyticsTracker analyticsTracker,
            ErrorReporter errorReporter,
            GoogleAccountSource googleAccountSource) {
        return new MigrateGoogleSignInUseCase(accountStateSource, analyticsTracker, errorReporter, googleAccountSource);
    }
}
