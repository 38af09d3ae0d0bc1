/*
 * Builds a LogoutUseCase from nine dependencies supplied through providers. The constructor stores
 * the providers, and create only forwards to it. Each get() call asks every provider for one value
 * and passes the values to newInstance, which constructs a new LogoutUseCase. Nothing is kept
 * between calls, so whether a dependency is shared depends on how its provider is bound, not on
 * this class.
 */
package settings.injection;

import app.analytics2.SegmentAnalyticsTracker;

import app.dagger.Factory;
import app.dagger.Provider;

import playback.StopAllPlaybackUseCase;

import app.inject.factory.ActionRunnable;

import credentials.CredentialManager;

import app.storage2.PlaybackStorage;

import app.tracklist.download.TracklistDownloadMarker;

import user.ClearUserUseCase;

import kotlinx.coroutines.CoroutineScope;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.features.settings.LogoutUseCase;

public final class SettingsDependenciesFactory implements Factory<LogoutUseCase> {

    /**
     * Each field keeps a provider rather than a value, so nothing is looked up until get() runs.
     * Field order matches the argument order newInstance passes to the LogoutUseCase constructor.
     */
    private final Provider<CredentialManager> credentialManagerProvider;
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<PlaybackStorage> playbackStorageProvider;
    private final Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider;
    private final Provider<TracklistDownloadMarker> tracklistDownloadMarkerProvider;
    private final Provider<ActionRunnable> actionRunnableProvider;
    private final Provider<ClearUserUseCase> clearUserUseCaseProvider;
    private final Provider<StopAllPlaybackUseCase> stopAllPlaybackUseCaseProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * No argument is null-checked. A null provider only shows up as a NullPointerException when
     * get() calls it, not here.
     */
    public SettingsDependenciesFactory(
            Provider<CredentialManager> credentialManagerProvider,
            Provider<PreferencesManager> preferencesProvider,
            Provider<PlaybackStorage> playbackStorageProvider,
            Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider,
            Provider<TracklistDownloadMarker> tracklistDownloadMarkerProvider,
            Provider<ActionRunnable> actionRunnableProvider,
            Provider<ClearUserUseCase> clearUserUseCaseProvider,
            Provider<StopAllPlaybackUseCase> stopAllPlaybackUseCaseProvider,
            Provider<CoroutineScope> coroutineScopeProvider
    ) {
        this.credentialManagerProvider = credentialManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.playbackStorageProvider = playbackStorageProvider;
        this.segmentAnalyticsTrackerProvider = segmentAnalyticsTrackerProvider;
        this.tracklistDownloadMarkerProvider = tracklistDownloadMarkerProvider;
        this.actionRunnableProvider = actionRunnableProvider;
        this.clearUserUseCaseProvider = clearUserUseCaseProvider;
        this.stopAllPlaybackUseCaseProvider = stopAllPlaybackUseCaseProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Takes the same nine providers in the same order as the constructor and calls it directly, so
     * the two must change together.
     */
    public static SettingsDependenciesFactory create(
            Provider<CredentialManager> credentialManagerProvider,
            Provider<PreferencesManager> preferencesProvider,
            Provider<PlaybackStorage> playbackStorageProvider,
            Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider,
            Provider<TracklistDownloadMarker> tracklistDownloadMarkerProvider,
            Provider<ActionRunnable> actionRunnableProvider,
            Provider<ClearUserUseCase> clearUserUseCaseProvider,
            Provider<StopAllPlaybackUseCase> stopAllPlaybackUseCaseProvider,
            Provider<CoroutineScope> coroutineScopeProvider
            ) {
        return new SettingsDependenciesFactory(
                credentialManagerProvider,
                preferencesProvider,
                playbackStorageProvider,
                segmentAnalyticsTrackerProvider,
                tracklistDownloadMarkerProvider,
                actionRunnableProvider,
                clearUserUseCaseProvider,
                stopAllPlaybackUseCaseProvider,
                coroutineScopeProvider
        );
    }

    /**
     * Go by the types here: analyticsTrackerHelper carries the ClearUserUseCase, networkMonitor
     * carries the StopAllPlaybackUseCase, and dispatcher carries the CoroutineScope.
     */
    public static LogoutUseCase newInstance(
            CredentialManager credentialManager,
            PreferencesManager preferencesManager,
            PlaybackStorage playbackStorage,
            SegmentAnalyticsTracker segmentAnalyticsTracker,
            TracklistDownloadMarker tracklistDownloadMarker,
            ActionRunnable actionRunnable,
            ClearUserUseCase analyticsTrackerHelper,
            StopAllPlaybackUseCase networkMonitor,
            CoroutineScope dispatcher
    ) {
        // Arguments are matched by position only and passed through untouched. A new LogoutUseCase
        // is returned on every call, with no check on the inputs.
        return new LogoutUseCase(
                credentialManager,
                preferencesManager,
                playbackStorage,
                segmentAnalyticsTracker,
                tracklistDownloadMarker,
                actionRunnable,
                analyticsTrackerHelper,
                networkMonitor,
                dispatcher
        );
    }

    @Override
    public LogoutUseCase get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order, the credential manager first and the coroutine scope last. For example, if the
        // fifth provider (the download marker) throws, four values have already been fetched. The
        // remaining four providers are never called, no LogoutUseCase is built, and the exception
        // reaches the caller of get().
        return newInstance(
                credentialManagerProvider.get(),
                preferencesProvider.get(),
                playbackStorageProvider.get(),
                segmentAnalyticsTrackerProvider.get(),
                tracklistDownloadMarkerProvider.get(),
                actionRunnableProvider.get(),
                clearUserUseCaseProvider.get(),
                stopAllPlaybackUseCaseProvider.get(),
                coroutineScopeProvider.get()
        );
    }

}
