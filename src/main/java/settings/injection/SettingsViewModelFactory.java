/*
 * Builds a SettingsPresenter from providers handed in at construction. The constructor, or create,
 * which only forwards to it, keeps each provider in a final field. get() unwraps every provider
 * and passes the values in a fixed order to newInstance, which does nothing but call the
 * SettingsPresenter constructor. Callers that already hold the values can call newInstance
 * directly and bypass the providers entirely. One of the inputs, LogoutUseCase, is the type that
 * SettingsDependenciesFactory builds, so a single get() here may depend on nine further providers,
 * depending on how that provider is bound.
 */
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
     * Fields hold Provider wrappers, not values, so no dependency is created or looked up until
     * get() runs. Being final, they are fixed once the constructor returns. Their order is the
     * presenter's argument order, with preferences first.
     */
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<CredentialManager> credentialManagerProvider;
    /**
     * Supplies the DownloadController, the third presenter argument.
     */
    private final Provider<DownloadController> downloadControllerProvider;
    private final Provider<ScheduledTracksRepository> scheduledTracksRepositoryProvider;
    /**
     * This is a provider of LocaleProvider, so get() unwraps one level: localeProvider.get()
     * yields the LocaleProvider itself, which becomes the fifth presenter argument.
     */
    private final Provider<LocaleProvider> localeProvider;
    /**
     * Supplies the API service, the sixth presenter argument.
     */
    private final Provider<FenrenexAPIService> apiServiceProvider;
    private final Provider<NewAccountApi> newAccountApiProvider;
    /**
     * Also a provider of a provider type. Its get() yields the SchedulerProvider itself, the
     * eighth presenter argument.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the UserRepository, the ninth argument. The GetUserUseCase comes from its own
     * provider as the twentieth argument, so the two are fetched separately.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<BillingRepository> billingRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<TelraTorRepository> telraTorRepositoryProvider;
    /**
     * Playlist, recording and collection-track repositories are the thirteenth to fifteenth
     * presenter arguments, in that order.
     */
    private final Provider<PlaylistRepository> playlistRepositoryProvider;
    private final Provider<RecordingRepository> recordingRepositoryProvider;
    private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;
    private final Provider<ThemeManager> themeManagerProvider;
    /**
     * Supplies the LogoutUseCase, the seventeenth argument and the same type
     * SettingsDependenciesFactory builds.
     */
    private final Provider<LogoutUseCase> logoutUseCaseProvider;
    private final Provider<PlaybackPreferences> playbackPreferencesProvider;
    private final Provider<UpgradePermissionsResolver> upgradePermissionsResolverProvider;
    private final Provider<GetUserUseCase> getUserUseCaseProvider;
    /**
     * Supplies the TracklistDownloadMarker, the last presenter argument. newInstance names the
     * same slot tracklistDownloadMarker.
     */
    private final Provider<TracklistDownloadMarker> downloadMarkerProvider;

    /**
     * Stores each provider without a null check. A null provider only fails, with
     * NullPointerException, when get() calls it, not here.
     */
    public SettingsViewModelFactory(
            Provider<PreferencesManager> preferencesProvider,
            Provider<CredentialManager> credentialManagerProvider,
            Provider<DownloadController> downloadControllerProvider,
            Provider<ScheduledTracksRepository> scheduledTracksRepositoryProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<FenrenexAPIService> apiServiceProvider,
            Provider<NewAccountApi> newAccountApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BillingRepository> billingRepositoryProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<TelraTorRepository> telraTorRepositoryProvider,
            Provider<PlaylistRepository> playlistRepositoryProvider,
            Provider<RecordingRepository> recordingRepositoryProvider,
            Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
            Provider<ThemeManager> themeManagerProvider,
            Provider<LogoutUseCase> logoutUseCaseProvider,
            Provider<PlaybackPreferences> playbackPreferencesProvider,
            Provider<UpgradePermissionsResolver> upgradePermissionsResolverProvider,
            Provider<GetUserUseCase> getUserUseCaseProvider,
            Provider<TracklistDownloadMarker> downloadMarkerProvider
    ) {
        // Assignments follow the parameter order, so a missing line is easy to spot against the
        // list above. Every field is final, so leaving one unassigned fails to compile.
        this.preferencesProvider = preferencesProvider;
        this.credentialManagerProvider = credentialManagerProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.scheduledTracksRepositoryProvider = scheduledTracksRepositoryProvider;
        this.localeProvider = localeProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.newAccountApiProvider = newAccountApiProvider;
        this.schedulerProvider = schedulerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.telraTorRepositoryProvider = telraTorRepositoryProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
        this.themeManagerProvider = themeManagerProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.playbackPreferencesProvider = playbackPreferencesProvider;
        this.upgradePermissionsResolverProvider = upgradePermissionsResolverProvider;
        this.getUserUseCaseProvider = getUserUseCaseProvider;
        this.downloadMarkerProvider = downloadMarkerProvider;
    }

    /**
     * Static entry point with the same parameters in the same order. It adds nothing beyond
     * calling the constructor.
     */
    public static SettingsViewModelFactory create(
            Provider<PreferencesManager> preferencesProvider,
            Provider<CredentialManager> credentialManagerProvider,
            Provider<DownloadController> downloadControllerProvider,
            Provider<ScheduledTracksRepository> scheduledTracksRepositoryProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<FenrenexAPIService> apiServiceProvider,
            Provider<NewAccountApi> newAccountApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BillingRepository> billingRepositoryProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<TelraTorRepository> telraTorRepositoryProvider,
            Provider<PlaylistRepository> playlistRepositoryProvider,
            Provider<RecordingRepository> recordingRepositoryProvider,
            Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
            Provider<ThemeManager> themeManagerProvider,
            Provider<LogoutUseCase> logoutUseCaseProvider,
            Provider<PlaybackPreferences> playbackPreferencesProvider,
            Provider<UpgradePermissionsResolver> upgradePermissionsResolverProvider,
            Provider<GetUserUseCase> getUserUseCaseProvider,
            Provider<TracklistDownloadMarker> downloadMarkerProvider
    ) {
        return new SettingsViewModelFactory(
                preferencesProvider,
                credentialManagerProvider,
                downloadControllerProvider,
                scheduledTracksRepositoryProvider,
                localeProvider,
                apiServiceProvider,
                newAccountApiProvider,
                schedulerProvider,
                userRepositoryProvider,
                billingRepositoryProvider,
                analyticsTrackerProvider,
                telraTorRepositoryProvider,
                playlistRepositoryProvider,
                recordingRepositoryProvider,
                collectionTracksRepositoryProvider,
                themeManagerProvider,
                logoutUseCaseProvider,
                playbackPreferencesProvider,
                upgradePermissionsResolverProvider,
                getUserUseCaseProvider,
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
            AnalyticsTracker analyticsTracker,
            TelraTorRepository telraTorRepository,
            PlaylistRepository playlistRepository,
            RecordingRepository recordingRepository,
            CollectionTracksRepository collectionTracksRepository,
            ThemeManager themeManager,
            LogoutUseCase logoutUseCase,
            PlaybackPreferences playbackPreferences,
            UpgradePermissionsResolver upgradePermissionsResolver,
            GetUserUseCase getUserUseCase,
            TracklistDownloadMarker tracklistDownloadMarker
    ) {
        // Each call returns a new SettingsPresenter. The values are passed through untouched, so
        // any handling of null arguments is up to the SettingsPresenter constructor.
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
                analyticsTracker,
                telraTorRepository,
                playlistRepository,
                recordingRepository,
                collectionTracksRepository,
                themeManager,
                logoutUseCase,
                playbackPreferences,
                upgradePermissionsResolver,
                getUserUseCase,
                tracklistDownloadMarker
        );
    }

    @Override
    public SettingsPresenter get() {
        // Java evaluates these arguments left to right, so providers are called in field order,
        // preferences first and download marker last. For example, if the ninth one (the user
        // repository provider) throws, eight values have already been fetched. The twelve later
        // providers are never called, no presenter is built, and the exception reaches the caller
        // of get() unchanged.
        return newInstance(
                this.preferencesProvider.get(),
                this.credentialManagerProvider.get(),
                this.downloadControllerProvider.get(),
                this.scheduledTracksRepositoryProvider.get(),
                this.localeProvider.get(),
                this.apiServiceProvider.get(),
                this.newAccountApiProvider.get(),
                this.schedulerProvider.get(),
                this.userRepositoryProvider.get(),
                this.billingRepositoryProvider.get(),
                this.analyticsTrackerProvider.get(),
                this.telraTorRepositoryProvider.get(),
                this.playlistRepositoryProvider.get(),
                this.recordingRepositoryProvider.get(),
                this.collectionTracksRepositoryProvider.get(),
                this.themeManagerProvider.get(),
                this.logoutUseCaseProvider.get(),
                this.playbackPreferencesProvider.get(),
                this.upgradePermissionsResolverProvider.get(),
                this.getUserUseCaseProvider.get(),
                this.downloadMarkerProvider.get()
        );
    }

}
