package settings.injection;

import app.favorites.RecordingRepository;

import app.favorites.PlaylistRepository;

import app.favorites.CollectionTracksRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import app.player.ScheduledTracksRepository;

import credentials.CredentialManager;

import app.player.DownloadController;

import app.user.UserRepository;

import app.device.AnalyticsTracker;

import user.GetUserUseCase;

import app.playlists.TelraTorRepository;

import app.provider.ThemeManager;

import app.player2.PlaybackPreferences;

import app.permissions.UpgradePermissionsResolver;

import billing2.BillingRepository;

import app.network.account.NewAccountApi;

import app.tracklist.download.TracklistDownloadMarker;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.features.settings.LogoutUseCase;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider;
import com.fenrenex.core.util.LocaleProvider;

/**
 * Every get() builds a new SettingsPresenter from twenty-one dependencies and calls each provider
 * once. Nothing is cached here.
 */
public final class SettingsViewModelFactory implements Factory<SettingsPresenter> {

    /**
     * Field names do not follow their types. navigatorProvider supplies CredentialManager,
     * resourceProvider supplies DownloadController, trackerProvider supplies BillingRepository,
     * and themeProvider supplies GetUserUseCase. Trust the type over the name.
     */
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<CredentialManager> navigatorProvider;
    private final Provider<DownloadController> resourceProvider;
    private final Provider<ScheduledTracksRepository> localeStoreProvider;
    /**
     * A Provider of a LocaleProvider: get() yields the LocaleProvider, not a locale.
     * schedulerProvider wraps a SchedulerProvider the same way.
     */
    private final Provider<LocaleProvider> localeProvider;
    private final Provider<FenrenexAPIService> apiServiceProvider;
    private final Provider<NewAccountApi> retrofitProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<UserRepository> sessionProvider;
    private final Provider<BillingRepository> trackerProvider;
    private final Provider<AnalyticsTracker> ueProvider;
    private final Provider<TelraTorRepository> analyticsProvider;
    private final Provider<PlaylistRepository> subscriptionProvider;
    private final Provider<RecordingRepository> accountProvider;
    private final Provider<CollectionTracksRepository> loginProvider;
    private final Provider<ThemeManager> cacheProvider;
    /**
     * The LogoutUseCase comes through a provider like the others. If that provider is bound to
     * SettingsDependenciesFactory, each presenter gets its own LogoutUseCase along with nine more
     * dependencies.
     */
    private final Provider<LogoutUseCase> dependenciesProvider;
    private final Provider<PlaybackPreferences> connectivityProvider;
    private final Provider<UpgradePermissionsResolver> downloadProvider;
    private final Provider<GetUserUseCase> themeProvider;
    private final Provider<TracklistDownloadMarker> downloadMarkerProvider;

    /**
     * Only stores the providers. None is called until get(), so building the factory creates
     * nothing.
     */
    public SettingsViewModelFactory(
            Provider<PreferencesManager> preferencesProvider,
            Provider<CredentialManager> navigatorProvider,
            Provider<DownloadController> resourceProvider,
            Provider<ScheduledTracksRepository> localeStoreProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<FenrenexAPIService> apiServiceProvider,
            Provider<NewAccountApi> retrofitProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UserRepository> sessionProvider,
            Provider<BillingRepository> trackerProvider,
            Provider<AnalyticsTracker> ueProvider,
            Provider<TelraTorRepository> analyticsProvider,
            Provider<PlaylistRepository> subscriptionProvider,
            Provider<RecordingRepository> accountProvider,
            Provider<CollectionTracksRepository> loginProvider,
            Provider<ThemeManager> cacheProvider,
            Provider<LogoutUseCase> dependenciesProvider,
            Provider<PlaybackPreferences> connectivityProvider,
            Provider<UpgradePermissionsResolver> downloadProvider,
            Provider<GetUserUseCase> themeProvider,
            Provider<TracklistDownloadMarker> downloadMarkerProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourceProvider = resourceProvider;
        this.localeStoreProvider = localeStoreProvider;
        this.localeProvider = localeProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.retrofitProvider = retrofitProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.ueProvider = ueProvider;
        this.analyticsProvider = analyticsProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.accountProvider = accountProvider;
        this.loginProvider = loginProvider;
        this.cacheProvider = cacheProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.connectivityProvider = connectivityProvider;
        this.downloadProvider = downloadProvider;
        this.themeProvider = themeProvider;
        this.downloadMarkerProvider = downloadMarkerProvider;
    }

    /**
     * Mirrors the constructor. Its parameter order must match the constructor's exactly.
     */
    public static SettingsViewModelFactory create(
            Provider<PreferencesManager> preferencesProvider,
            Provider<CredentialManager> navigatorProvider,
            Provider<DownloadController> resourceProvider,
            Provider<ScheduledTracksRepository> localeStoreProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<FenrenexAPIService> apiServiceProvider,
            Provider<NewAccountApi> retrofitProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UserRepository> sessionProvider,
            Provider<BillingRepository> trackerProvider,
            Provider<AnalyticsTracker> ueProvider,
            Provider<TelraTorRepository> analyticsProvider,
            Provider<PlaylistRepository> subscriptionProvider,
            Provider<RecordingRepository> accountProvider,
            Provider<CollectionTracksRepository> loginProvider,
            Provider<ThemeManager> cacheProvider,
            Provider<LogoutUseCase> dependenciesProvider,
            Provider<PlaybackPreferences> connectivityProvider,
            Provider<UpgradePermissionsResolver> downloadProvider,
            Provider<GetUserUseCase> themeProvider,
            Provider<TracklistDownloadMarker> downloadMarkerProvider
    ) {
        return new SettingsViewModelFactory(
                preferencesProvider,
                navigatorProvider,
                resourceProvider,
                localeStoreProvider,
                localeProvider,
                apiServiceProvider,
                retrofitProvider,
                schedulerProvider,
                sessionProvider,
                trackerProvider,
                ueProvider,
                analyticsProvider,
                subscriptionProvider,
                accountProvider,
                loginProvider,
                cacheProvider,
                dependenciesProvider,
                connectivityProvider,
                downloadProvider,
                themeProvider,
                downloadMarkerProvider
        );
    }

    /**
     * Argument order mirrors the SettingsPresenter constructor. All twenty-one types are distinct, so
     * reordering fails to compile. Adding a dependency means editing the fields, constructor,
     * create, newInstance and get together.
     */
    public static SettingsPresenter newInstance(
            PreferencesManager preferencesManager,
            CredentialManager credentialManager,
            DownloadController downloadController,
            ScheduledTracksRepository scheduledTracksRepository,
            LocaleProvider localeProvider,
            FenrenexAPIService fenrenexAPIService,
            NewAccountApi newAccountApi,
            SchedulerProvider schedulerProvider,
            UserRepository userRepository,
            BillingRepository billingRepository,
            AnalyticsTracker deviceAnalyticsTracker,
            TelraTorRepository telraTorRepository,
            PlaylistRepository playlistRepository,
            RecordingRepository recordingRepository,
            CollectionTracksRepository collectionTracksRepository,
            ThemeManager themeManager,
            LogoutUseCase logoutUseCase,
            PlaybackPreferences playbackPreferences,
            UpgradePermissionsResolver upgradePermissionsResolver,
            GetUserUseCase analyticsTracker,
            TracklistDownloadMarker tracklistDownloadMarker
    ) {
        return new SettingsPresenter(
                preferencesManager,
                credentialManager,
                downloadController,
                scheduledTracksRepository,
                localeProvider,
                fenrenexAPIService,
                newAccountApi,
                schedulerProvider,
                userRepository,
                billingRepository,
                deviceAnalyticsTracker,
                telraTorRepository,
                playlistRepository,
                recordingRepository,
                collectionTracksRepository,
                themeManager,
                logoutUseCase,
                playbackPreferences,
                upgradePermissionsResolver,
                analyticsTracker,
                tracklistDownloadMarker
        );
    }

    @Override
    public SettingsPresenter get() {
        // Providers are called in parameter order. If one throws, construction stops, and values
        // from earlier providers may already have been created.
        return newInstance(
                this.preferencesProvider.get(),
                this.navigatorProvider.get(),
                this.resourceProvider.get(),
                this.localeStoreProvider.get(),
                this.localeProvider.get(),
                this.apiServiceProvider.get(),
                this.retrofitProvider.get(),
                this.schedulerProvider.get(),
                this.sessionProvider.get(),
                this.trackerProvider.get(),
                this.ueProvider.get(),
                this.analyticsProvider.get(),
                this.subscriptionProvider.get(),
                this.accountProvider.get(),
                this.loginProvider.get(),
                this.cacheProvider.get(),
                this.dependenciesProvider.get(),
                this.connectivityProvider.get(),
                this.downloadProvider.get(),
                this.themeProvider.get(),
                this.downloadMarkerProvider.get()
        );
    }

}
