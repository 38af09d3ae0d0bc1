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

/**
 * Every get() builds a new LogoutUseCase and calls each of the nine providers once; nothing is
 * cached here.
 */
public final class SettingsDependenciesFactory implements Factory<LogoutUseCase> {

    /**
     * Field names do not follow their types. For example, coordinatorProvider supplies
     * CredentialManager and userProvider supplies SegmentAnalyticsTracker. Wiring goes by type and
     * position, so trust the type over the name.
     */
    private final Provider<CredentialManager> coordinatorProvider;
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<PlaybackStorage> sessionProvider;
    private final Provider<SegmentAnalyticsTracker> userProvider;
    private final Provider<TracklistDownloadMarker> analyticsProvider;
    private final Provider<ActionRunnable> configProvider;
    private final Provider<ClearUserUseCase> featureFlagsProvider;
    private final Provider<StopAllPlaybackUseCase> networkProvider;
    private final Provider<CoroutineScope> dispatcherProvider;

    /**
     * Only stores the providers. None is called until get(), so building the factory creates no
     * dependency.
     */
    public SettingsDependenciesFactory(
            Provider<CredentialManager> coordinatorProvider,
            Provider<PreferencesManager> preferencesProvider,
            Provider<PlaybackStorage> sessionProvider,
            Provider<SegmentAnalyticsTracker> userProvider,
            Provider<TracklistDownloadMarker> analyticsProvider,
            Provider<ActionRunnable> configProvider,
            Provider<ClearUserUseCase> featureFlagsProvider,
            Provider<StopAllPlaybackUseCase> networkProvider,
            Provider<CoroutineScope> dispatcherProvider
    ) {
        this.coordinatorProvider = coordinatorProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.networkProvider = networkProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Same as the constructor. Its parameter order must match the constructor's.
     */
    public static SettingsDependenciesFactory create(
            Provider<CredentialManager> coordinatorProvider,
            Provider<PreferencesManager> preferencesProvider,
            Provider<PlaybackStorage> sessionProvider,
            Provider<SegmentAnalyticsTracker> userProvider,
            Provider<TracklistDownloadMarker> analyticsProvider,
            Provider<ActionRunnable> configProvider,
            Provider<ClearUserUseCase> featureFlagsProvider,
            Provider<StopAllPlaybackUseCase> networkProvider,
            Provider<CoroutineScope> dispatcherProvider
            ) {
        return new SettingsDependenciesFactory(
                coordinatorProvider,
                preferencesProvider,
                sessionProvider,
                userProvider,
                analyticsProvider,
                configProvider,
                featureFlagsProvider,
                networkProvider,
                dispatcherProvider
        );
    }

    /**
     * Argument order must match the LogoutUseCase constructor. All nine types differ, so a swap
     * fails to compile rather than miswiring.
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
        // Providers are called in argument order. If one throws, the later ones are never called
        // and no LogoutUseCase is returned.
        return newInstance(
                coordinatorProvider.get(),
                preferencesProvider.get(),
                sessionProvider.get(),
                userProvider.get(),
                analyticsProvider.get(),
                configProvider.get(),
                featureFlagsProvider.get(),
                networkProvider.get(),
                dispatcherProvider.get()
        );
    }

}
