package com.fenrenex.app.core.di.application;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import com.google.android.exoplayer2.upstream.DataSource;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.DataModule_ProvideRoomDatabaseFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListDaoFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListMarkedForDownloadDaoFactory;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper_Factory;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper_Factory;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper_Factory;
import com.fenrenex.app.common.data.downloads.DownloadsTracker;
import com.fenrenex.app.common.data.downloads.DownloadsTracker_Factory;
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule_ProvideDownloadedTrackDaoFactory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal_Factory;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideSharedPreferenceFactory;
import com.fenrenex.app.common.data.featureflags.data.ChangeSelectedQualityIfNotAvailable;
import com.fenrenex.app.common.data.featureflags.data.ChangeSelectedQualityIfNotAvailable_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsAPIService;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl_Factory;
import com.fenrenex.app.common.data.network.ApiServiceInterceptor;
import com.fenrenex.app.common.data.network.ApiServiceInterceptor_Factory;
import com.fenrenex.app.common.data.network.ErrorInterceptor;
import com.fenrenex.app.common.data.network.ErrorInterceptor_Factory;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor_Factory;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiRetrofitFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiServiceFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideGsonFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideHttpClient$app_releaseFactory;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.prefs.PreferencesManager_Factory;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository_Factory;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.BillingRepository_Factory;
import com.fenrenex.app.common.data.repository.DoSocialLogin;
import com.fenrenex.app.common.data.repository.DoSocialLogin_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository_Factory;
import com.fenrenex.app.common.data.repository.UpdateUserData_Factory;
import com.fenrenex.app.common.data.repository.UserRepository_Factory;
import com.fenrenex.app.core.AppStateManager;
import com.fenrenex.app.core.AppStateManager_Factory;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.AnalyticsTracker;
import com.fenrenex.app.core.analytics.AnalyticsTracker_Factory;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.analytics.SegmentIntegrationProvider_Factory;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.deeplink.DeepLinkHelper_Factory;
import com.fenrenex.app.core.di.initialization.Initializer;
import com.fenrenex.app.core.di.initialization.Initializer_Factory;
import com.fenrenex.app.core.player.AudioFocusManager;
import com.fenrenex.app.core.player.AudioFocusManager_Factory;
import com.fenrenex.app.core.player.LockManager;
import com.fenrenex.app.core.player.LockManager_Factory;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted_Factory;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.PlaybackManager_Factory;
import com.fenrenex.app.core.player.PlaybackProgressTracker;
import com.fenrenex.app.core.player.PlaybackProgressTracker_Factory;
import com.fenrenex.app.core.player.PlayersModule;
import com.fenrenex.app.core.player.PlayersModule_ProvideLocalPlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideMediaCodecRendererFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvidePlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideSyladexPlayerFactory;
import com.fenrenex.app.core.player.RecommendedTracksLoader_Factory;
import com.fenrenex.app.core.player.TrackPlaybackEvents_Factory;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.player.ads.AdCoordinator_Factory;
import com.fenrenex.app.core.player.ads.AdModule;
import com.fenrenex.app.core.player.ads.AdModule_GetAdValidityDurationFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideAdsServiceFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideDataSourceFactoryFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideMediaSourceFactoryFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideSimpleExoPlayerFactory;
import com.fenrenex.app.core.player.ads.AdPlayer;
import com.fenrenex.app.core.player.ads.AdPlayer_Factory;
import com.fenrenex.app.core.player.ads.AdStrategy;
import com.fenrenex.app.core.player.ads.AdStrategy_Factory;
import com.fenrenex.app.core.player.ads.AdTracker;
import com.fenrenex.app.core.player.ads.AdTracker_Factory;
import com.fenrenex.app.core.player.ads.AdsRepository;
import com.fenrenex.app.core.player.ads.AdsRepository_Factory;
import com.fenrenex.app.core.player.ads.AdsService;
import com.fenrenex.app.core.player.ads.ToastProvider_Factory;
import com.fenrenex.app.core.player.cast.CastPlayer;
import com.fenrenex.app.core.player.cast.CastPlayer_Factory;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler_Factory;
import com.fenrenex.app.core.player.local.LocalPlayer;
import com.fenrenex.app.core.player.local.LocalPlayer_Factory;
import com.fenrenex.app.core.player.local.ResolveTrackSource_Factory;
import com.fenrenex.app.core.player.service.CastSessionCallback;
import com.fenrenex.app.core.player.service.CastSessionCallback_Factory;
import com.fenrenex.app.core.player.service.GeneratePlaybackState;
import com.fenrenex.app.core.player.service.GeneratePlaybackState_Factory;
import com.fenrenex.app.core.player.service.MediaSessionCallback;
import com.fenrenex.app.core.player.service.MediaSessionCallback_Factory;
import com.fenrenex.app.core.player.service.TrackMediaKeyEvent_Factory;
import com.fenrenex.app.core.player.syladex.SyladexPlayer_Factory;
import com.fenrenex.app.core.player.syladex.SyladexSessionListener_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider_Factory;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter_Factory;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.core.utils.LocaleProvider_Factory;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider_Factory;
import com.fenrenex.app.core.utils.share.Shareable_Factory_Factory;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.auth.AccountHandler_Factory;
import com.fenrenex.app.features.capacitor.Capacitor;
import com.fenrenex.app.features.capacitor.Capacitor_Factory;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository_Factory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideDaoFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideLocalDataSourceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideTelraTorServiceFactory;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal_Factory;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal_Factory;
import com.novoda.downloadmanager.lib.DownloadManager;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;
import org.threeten.bp.Duration;

import retrofit2.Retrofit;

/**
 * Application-wide object graph. A provider wrapped in DoubleCheck.provider builds its object on
 * the first get() and then returns that same instance for the life of this component, with
 * thread-safe creation. A provider left unwrapped calls its factory again on every get(), so each
 * consumer built from it can receive a separate instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<AdCoordinator> adCoordinatorProvider;

  private Provider<AdPlayer> adPlayerProvider;

  private Provider<AdStrategy> adStrategyProvider;

  private Provider<AdTracker> adTrackerProvider;

  private Provider<AdsRepository> adsRepositoryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ApiServiceInterceptor> apiServiceInterceptorProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<AppStateManager> appStateManagerProvider;

  private Provider<AudioFocusManager> audioFocusManagerProvider;

  private Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<Capacitor> capacitorProvider;

  private Provider<CastPlayer> castPlayerProvider;

  private Provider<CastSessionCallback> castSessionCallbackProvider;

  private Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<DoSocialLogin> doSocialLoginProvider;

  private Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider;

  private Provider<DownloadsRepositoryReal> downloadsRepositoryRealProvider;

  private Provider<DownloadsTracker> downloadsTrackerProvider;

  private Provider<ErrorInterceptor> errorInterceptorProvider;

  private Provider<FeatureFlagsDataSourceImpl> featureFlagsDataSourceImplProvider;

  private Provider<FeatureFlagsRepositoryImpl> featureFlagsRepositoryImplProvider;

  private Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;

  private Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  private Provider<Duration> getAdValidityDurationProvider;

  private Provider<GetRecordingsWithDownloadStatus> getRecordingsWithDownloadStatusProvider;

  private Provider<GetTracksWithDownloadStatus> getTracksWithDownloadStatusProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  private Provider<Initializer> initializerProvider;

  private Provider<LegacyDownloadManagerHelper> legacyDownloadManagerHelperProvider;

  private Provider<LocalPlayer> localPlayerProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<LockManager> lockManagerProvider;

  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<MediaSessionCallback> mediaSessionCallbackProvider;

  private Provider<MediaSessionProvider> mediaSessionProvider;

  private Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider;

  private Provider<TelraTorLocalDataSourceReal> telraTorLocalDataSourceRealProvider;

  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AdsService> provideAdsServiceProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<Billing> provideBillingInstanceProvider;

  private Provider<TelraTorDao> provideDaoProvider;

  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> provideDefaultFeatureFlagsProvider;

  private Provider<String> provideDeviceIdProvider;

  private Provider<DownloadManager> provideDownloadManagerProvider;

  private Provider<DownloadedTrackDao> provideDownloadedTrackDaoProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  private Provider<FeatureFlagsAPIService> provideFeatureFlagsApiServiceProvider;

  /**
   * Assignment order is a rule in this method. Each create call copies the current value of the
   * provider fields passed to it. A field must therefore be assigned above every line that hands
   * it on. If a line moves above one of its dependencies, the later factory receives null, and
   * that fails only when the object is first requested. The create calls here only wire providers
   * together; objects are built later, on get().
   */
  private void initialize(final AppModule appModuleParam, final PlayersModule playersModuleParam,
      final AdModule adModuleParam, final FeatureFlagsModule featureFlagsModuleParam,
      final DownloadsModule downloadsModuleParam, final DataModule dataModuleParam,
      final NetworkModule networkModuleParam) {

    provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));

    // PreferencesManager is memoized and needs the application context assigned above. Most
    // repositories and player classes below share this one instance.
    preferencesManagerProvider = DoubleCheck.provider(
        PreferencesManager_Factory.create(provideApplicationContextProvider));

    provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));

    provideSegmentAnalyticsProvider = DoubleCheck.provider(
        AppModule_ProvideSegmentAnalyticsFactory.create(appModuleParam,
            provideApplicationProvider));

    // Not memoized, so every get() calls the AppModule method again. Memoized consumers below take
    // their scheduler once, when they are first built.
    provideBaseSchedulerProvider =
        AppModule_ProvideBaseSchedulerProviderFactory.create(appModuleParam);

    segmentIntegrationProvider = DoubleCheck.provider(
        SegmentIntegrationProvider_Factory.create(provideSegmentAnalyticsProvider));

    // This factory is not memoized. Consumers take provideAnalyticsTrackerProvider, which wraps
    // it, so one AnalyticsTracker is shared.
    analyticsTrackerProvider =
        AnalyticsTracker_Factory.create(provideApplicationProvider, provideSegmentAnalyticsProvider,
            provideBaseSchedulerProvider, segmentIntegrationProvider, preferencesManagerProvider);

    // This memoized BaseAnalyticsTracker is the one analytics instance that most providers below
    // receive.
    provideAnalyticsTrackerProvider = DoubleCheck.provider(
        AppModule_ProvideAnalyticsTrackerFactory.create(appModuleParam, analyticsTrackerProvider));

    provideAccountManagerProvider = DoubleCheck.provider(
        AppModule_ProvideAccountManagerFactory.create(appModuleParam,
            provideApplicationContextProvider));

    provideEnvironmentProvider =
        DoubleCheck.provider(AppModule_ProvideEnvironmentFactory.create(appModuleParam));

    // The scheduler here comes from SchedulerProvider_Factory directly, not from
    // provideBaseSchedulerProvider. A scheduler chosen by AppModule therefore does not reach
    // AccountHandler.
    accountHandlerProvider =
        DoubleCheck.provider(AccountHandler_Factory.create(provideAccountManagerProvider,
            SchedulerProvider_Factory.create(), provideApplicationContextProvider,
            provideEnvironmentProvider));

    apiServiceInterceptorProvider =
        DoubleCheck.provider(ApiServiceInterceptor_Factory.create(provideApplicationContextProvider,
            provideAnalyticsTrackerProvider, accountHandlerProvider, provideEnvironmentProvider));

    // One HTTP client is shared by the Retrofit below, by ResolveTrackSource and by the ad data
    // source factory. Anything configured on this client applies to all three.
    provideHttpClient$app_releaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClient$app_releaseFactory.create(
            networkModuleParam, provideApplicationContextProvider,
            apiServiceInterceptorProvider));

    provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));

    errorInterceptorProvider =
        DoubleCheck.provider(ErrorInterceptor_Factory.create(provideApplicationContextProvider,
            provideGsonProvider, accountHandlerProvider));

    // This one Retrofit backs the main API service, the feature-flag API, the ads service and the
    // personal playlist service. It needs the HTTP client, Gson and ErrorInterceptor assigned
    // above.
    provideApiRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideApiRetrofitFactory.create(networkModuleParam,
            provideHttpClient$app_releaseProvider, errorInterceptorProvider,
            provideGsonProvider, provideEnvironmentProvider));

    provideApiServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam,
            provideApiRetrofitProvider));

    provideFeatureFlagsApiServiceProvider =
        DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory.create(
            featureFlagsModuleParam, provideApiRetrofitProvider));

    // Feature flags get their own SharedPreferences from FeatureFlagsModule, separate from
    // PreferencesManager.
    provideSharedPreferenceProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideSharedPreferenceFactory.create(featureFlagsModuleParam,
            provideApplicationContextProvider));

    audioQualityConverterProvider =
        DoubleCheck.provider(FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory.create());

    provideDefaultFeatureFlagsProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory.create(featureFlagsModuleParam));

    // Not memoized itself, but it is read only through the memoized
    // provideFeatureFlagsDataSourceProvider. That means one data source instance is built.
    featureFlagsDataSourceImplProvider =
        FeatureFlagsDataSourceImpl_Factory.create(provideSharedPreferenceProvider,
            audioQualityConverterProvider, provideDefaultFeatureFlagsProvider);

    provideFeatureFlagsDataSourceProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory.create(featureFlagsModuleParam,
            featureFlagsDataSourceImplProvider));

    changeSelectedQualityIfNotAvailableProvider =
        DoubleCheck.provider(ChangeSelectedQualityIfNotAvailable_Factory.create(
            preferencesManagerProvider));

    // Not memoized, but reached only through provideFeatureFlagRepositoryProvider below. Every
    // feature-flag consumer in this graph shares that single repository.
    featureFlagsRepositoryImplProvider = FeatureFlagsRepositoryImpl_Factory.create(
        provideFeatureFlagsApiServiceProvider, provideFeatureFlagsDataSourceProvider,
        changeSelectedQualityIfNotAvailableProvider);

    provideFeatureFlagRepositoryProvider =
        DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory.create(
            featureFlagsModuleParam, featureFlagsRepositoryImplProvider));

    appConfigRepositoryProvider = DoubleCheck.provider(
        AppConfigRepository_Factory.create(provideApiServiceProvider, preferencesManagerProvider,
            provideBaseSchedulerProvider, provideAnalyticsTrackerProvider));

    // DoSocialLogin needs the feature-flag repository and AppConfigRepository, and UserRepository
    // needs DoSocialLogin. All of these must stay in this order.
    doSocialLoginProvider =
        DoubleCheck.provider(DoSocialLogin_Factory.create(provideFeatureFlagRepositoryProvider,
            provideApiServiceProvider, preferencesManagerProvider, appConfigRepositoryProvider,
            accountHandlerProvider, provideEnvironmentProvider));

    updateUserDataProvider =
        DoubleCheck.provider(UpdateUserData_Factory.create(provideFeatureFlagRepositoryProvider));

    userRepositoryProvider =
        DoubleCheck.provider(UserRepository_Factory.create(preferencesManagerProvider,
            provideApiServiceProvider, accountHandlerProvider, doSocialLoginProvider,
            updateUserDataProvider, provideEnvironmentProvider));

    provideBillingInstanceProvider = DoubleCheck.provider(
        AppModule_ProvideBillingInstanceFactory.create(appModuleParam, provideApplicationProvider));

    billingRepositoryProvider = DoubleCheck.provider(BillingRepository_Factory.create(
        preferencesManagerProvider, provideBillingInstanceProvider));

    // Not memoized, so each get() asks PlayersModule for a player. Its only consumer here is the
    // memoized LocalPlayer, which takes one player when it is built.
    providePlayerProvider = PlayersModule_ProvidePlayerFactory.create(playersModuleParam,
        provideApplicationContextProvider);

    provideMediaCodecRendererProvider = DoubleCheck.provider(
        PlayersModule_ProvideMediaCodecRendererFactory.create(playersModuleParam,
            provideApplicationContextProvider));

    provideWorkManagerProvider =
        AppModule_ProvideWorkManagerFactory.create(appModuleParam, provideApplicationContextProvider);

    provideDownloadManagerProvider = DoubleCheck.provider(
        AppModule_ProvideDownloadManagerFactory.create(appModuleParam, provideApplicationProvider));

    legacyDownloadManagerHelperProvider =
        DoubleCheck.provider(LegacyDownloadManagerHelper_Factory.create(provideDownloadManagerProvider));

    // The Room database depends on the legacy download manager helper, which depends on
    // DownloadManager, so both must be assigned first. The track list DAOs, the downloaded track
    // DAO, the personal playlist DAO and FenrenexDatabaseHelper all read from this single memoized
    // database.
    provideRoomDatabaseProvider = DoubleCheck.provider(
        DataModule_ProvideRoomDatabaseFactory.create(dataModuleParam, provideApplicationProvider,
            preferencesManagerProvider, legacyDownloadManagerHelperProvider,
            provideApplicationContextProvider));

    providesTrackListDaoProvider = DoubleCheck.provider(
        DataModule_ProvidesTrackListDaoFactory.create(dataModuleParam, provideRoomDatabaseProvider));

    providesTrackListMarkedForDownloadDaoProvider = DoubleCheck.provider(
        DataModule_ProvidesTrackListMarkedForDownloadDaoFactory.create(dataModuleParam,
            provideRoomDatabaseProvider));

    // Not memoized. The downloads repository and the personal playlist local data source each get
    // their own instance of this repository, and both sit over the same memoized DAOs.
    tracksScheduledForDownloadRepositoryProvider =
        TracksScheduledForDownloadRepository_Factory.create(providesTrackListDaoProvider, providesTrackListMarkedForDownloadDaoProvider);

    provideDownloadedTrackDaoProvider = DownloadsModule_ProvideDownloadedTrackDaoFactory.create(downloadsModuleParam, provideRoomDatabaseProvider);

    provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModuleParam, provideApplicationContextProvider));

    downloadsNotificationHelperProvider = DoubleCheck.provider(DownloadsNotificationHelper_Factory.create(provideApplicationContextProvider, provideNotificationManagerProvider));

    // Not memoized. The downloads repository is its only consumer in this method and is built
    // once, so one tracker reaches it.
    downloadsTrackerProvider = DownloadsTracker_Factory.create(provideAnalyticsTrackerProvider);

    provideProcessLifecycleOwnerProvider = DoubleCheck.provider(AppModule_ProvideProcessLifecycleOwnerFactory.create(appModuleParam));

    // The device ID string is obtained once and kept for the life of the component.
    provideDeviceIdProvider = DoubleCheck.provider(AppModule_ProvideDeviceIdFactory.create(appModuleParam, provideApplicationContextProvider));

    // Memoized. Through providesDownloadsRepositoryProvider, this one repository reaches track
    // source resolution, both download-status use cases, the personal playlist local data source
    // and the startup Initializer set.
    downloadsRepositoryRealProvider = DoubleCheck.provider(DownloadsRepositoryReal_Factory.create(provideWorkManagerProvider, provideFeatureFlagRepositoryProvider, tracksScheduledForDownloadRepositoryProvider, provideDownloadedTrackDaoProvider, provideApiServiceProvider, downloadsNotificationHelperProvider, downloadsTrackerProvider, provideApplicationContextProvider, provideProcessLifecycleOwnerProvider, provideDeviceIdProvider, provideBaseSchedulerProvider, preferencesManagerProvider));

    providesDownloadsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesDownloadsRepositoryFactory.create(appModuleParam, downloadsRepositoryRealProvider));

    resolveTrackSourceProvider = DoubleCheck.provider(ResolveTrackSource_Factory.create(provideApplicationContextProvider, provideFeatureFlagRepositoryProvider, accountHandlerProvider, providesDownloadsRepositoryProvider, provideHttpClient$app_releaseProvider, provideGsonProvider, provideEnvironmentProvider));

    // ResolveTrackSource must be assigned first. It in turn needs the downloads repository, the
    // HTTP client and Gson.
    localPlayerProvider = DoubleCheck
        .provider(LocalPlayer_Factory.create(providePlayerProvider, provideMediaCodecRendererProvider, resolveTrackSourceProvider, preferencesManagerProvider));

    // Built on the memoized localPlayerProvider, so no second LocalPlayer is constructed for this
    // entry.
    provideLocalPlayerProvider =
        DoubleCheck.provider(PlayersModule_ProvideLocalPlayerFactory.create(playersModuleParam,
            localPlayerProvider));

    // One database helper serves recently played tracks, recordings and the personal playlist
    // local data source.
    fenrenexDatabaseHelperProvider =
        DoubleCheck.provider(FenrenexDatabaseHelper_Factory.create(provideRoomDatabaseProvider));

    // Not memoized. PlaybackManager is its consumer and is built once.
    recentlyPlayedRepositoryProvider = RecentlyPlayedRepository_Factory.create(
        fenrenexDatabaseHelperProvider, provideApplicationContextProvider);

    providePlatformProvider =
        DoubleCheck.provider(AppModule_ProvidePlatformFactory.create(appModuleParam,
            provideApplicationContextProvider));

    // Not memoized. AdPlayer, which takes it, is also unmemoized and is reached only through the
    // memoized AdCoordinator, so one ad player is built on that path.
    provideSimpleExoPlayerProvider =
        AdModule_ProvideSimpleExoPlayerFactory.create(adModuleParam,
            provideApplicationContextProvider);

    // Only the ad data source factory uses this interceptor, on top of the shared HTTP client.
    forceAuthenticationInterceptorProvider =
        DoubleCheck.provider(ForceAuthenticationInterceptor_Factory.create());

    provideDataSourceFactoryProvider = AdModule_ProvideDataSourceFactoryFactory.create(
        adModuleParam, provideHttpClient$app_releaseProvider, forceAuthenticationInterceptorProvider);

    provideMediaSourceFactoryProvider = AdModule_ProvideMediaSourceFactoryFactory.create(
        adModuleParam, provideDataSourceFactoryProvider);

    adPlayerProvider = AdPlayer_Factory.create(providePlatformProvider,
        provideSimpleExoPlayerProvider, provideMediaSourceFactoryProvider,
        provideAnalyticsTrackerProvider);

    adStrategyProvider = AdStrategy_Factory.create(provideFeatureFlagRepositoryProvider,
        provideBaseSchedulerProvider);

    provideAdsServiceProvider =
        DoubleCheck.provider(AdModule_ProvideAdsServiceFactory.create(adModuleParam,
            provideApiRetrofitProvider));

    // AdModule supplies the ad validity Duration once, and that value is reused for the life of
    // the component.
    getAdValidityDurationProvider =
        DoubleCheck.provider(AdModule_GetAdValidityDurationFactory.create(adModuleParam));

    // AdsRepository depends on userRepositoryProvider, so the user repository block must come
    // earlier.
    adsRepositoryProvider = DoubleCheck.provider(AdsRepository_Factory.create(
        provideAdsServiceProvider, userRepositoryProvider, provideBaseSchedulerProvider,
        provideAnalyticsTrackerProvider, providePlatformProvider, getAdValidityDurationProvider));

    localeProvider =
        DoubleCheck.provider(LocaleProvider_Factory.create(provideApplicationContextProvider));

    adTrackerProvider = AdTracker_Factory.create(provideAnalyticsTrackerProvider,
        providePlatformProvider, localeProvider, adsRepositoryProvider);

    toastProvider = ToastProvider_Factory.create(provideApplicationContextProvider);

    // AdPlayer, AdStrategy, AdTracker and ToastProvider are unmemoized, but this memoized
    // coordinator asks for each once, when it is built.
    adCoordinatorProvider = DoubleCheck.provider(AdCoordinator_Factory.create(
        adPlayerProvider, providePlatformProvider, adStrategyProvider,
        adsRepositoryProvider, adTrackerProvider, toastProvider));

    audioFocusManagerProvider =
        DoubleCheck.provider(AudioFocusManager_Factory.create(provideApplicationContextProvider));

    lockManagerProvider =
        DoubleCheck.provider(LockManager_Factory.create(provideApplicationContextProvider));

    fenrenexMessageHandlerProvider =
        DoubleCheck.provider(FenrenexMessageHandler_Factory.create(userRepositoryProvider,
            provideApplicationContextProvider, provideBaseSchedulerProvider));

    notifyBackendPlaybackStartedProvider =
        DoubleCheck.provider(NotifyBackendPlaybackStarted_Factory.create(
            provideApplicationContextProvider, userRepositoryProvider, provideApiServiceProvider));

    recommendedTracksLoaderProvider = DoubleCheck.provider(
        RecommendedTracksLoader_Factory.create(preferencesManagerProvider, provideApiServiceProvider,
            provideBaseSchedulerProvider));

    playbackProgressTrackerProvider = DoubleCheck.provider(
        PlaybackProgressTracker_Factory.create(provideAnalyticsTrackerProvider,
            provideBaseSchedulerProvider, userRepositoryProvider));

    trackPlaybackEventsProvider =
        DoubleCheck.provider(TrackPlaybackEvents_Factory.create(userRepositoryProvider,
            provideAnalyticsTrackerProvider, provideBaseSchedulerProvider));

    // PlaybackManager receives both provideLocalPlayerProvider and localPlayerProvider. Because
    // localPlayerProvider is memoized, the LocalPlayer factory runs at most once in this graph.
    // This line must stay above the Syladex listener, media session callback, cast session callback
    // and media key providers, which all take playbackManagerProvider.
    playbackManagerProvider =
        DoubleCheck.provider(PlaybackManager_Factory.create(provideApplicationContextProvider,
            provideLocalPlayerProvider, localPlayerProvider, recentlyPlayedRepositoryProvider,
            provideFeatureFlagRepositoryProvider, adCoordinatorProvider, audioFocusManagerProvider,
            lockManagerProvider, fenrenexMessageHandlerProvider, notifyBackendPlaybackStartedProvider,
            recommendedTracksLoaderProvider, playbackProgressTrackerProvider,
            trackPlaybackEventsProvider, provideAnalyticsTrackerProvider,
            provideBaseSchedulerProvider));

    // The Syladex listener needs PlaybackManager, the Syladex player needs the listener, and
    // AppStateManager needs the Syladex player. These blocks have to keep this relative order.
    syladexSessionListenerProvider =
        DoubleCheck.provider(SyladexSessionListener_Factory.create(playbackManagerProvider,
            localPlayerProvider));

    syladexPlayerProvider = DoubleCheck.provider(SyladexPlayer_Factory.create(
        provideApplicationContextProvider, preferencesManagerProvider, accountHandlerProvider,
        provideApiServiceProvider, provideAnalyticsTrackerProvider, provideBaseSchedulerProvider,
        syladexSessionListenerProvider, provideEnvironmentProvider));

    provideSyladexPlayerProvider =
        DoubleCheck.provider(PlayersModule_ProvideSyladexPlayerFactory.create(playersModuleParam,
            syladexPlayerProvider));

    // AppStateManager is one of the last singletons because it pulls in billing, the Syladex player,
    // app config and feature flags. MediaControllerConnector_Factory.create() is passed
    // unmemoized.
    appStateManagerProvider = DoubleCheck.provider(AppStateManager_Factory.create(
        provideApplicationProvider, provideAnalyticsTrackerProvider, accountHandlerProvider,
        provideBaseSchedulerProvider, preferencesManagerProvider, billingRepositoryProvider,
        provideApiServiceProvider, provideSyladexPlayerProvider, appConfigRepositoryProvider,
        provideFeatureFlagRepositoryProvider, provideProcessLifecycleOwnerProvider,
        MediaControllerConnector_Factory.create()));

    capacitorProvider = DoubleCheck.provider(Capacitor_Factory.create(preferencesManagerProvider,
        appConfigRepositoryProvider, provideBaseSchedulerProvider));

    // The set holds one provider: the downloads repository, initialized at startup.
    setOfInitializableProvider = (Provider) SetFactory.builder(1, 0)
        .addProvider(providesDownloadsRepositoryProvider).build();

    // The counts given to SetFactory.builder must match the providers added to it: one individual
    // provider and zero collection providers. Adding another Initializable means raising the first
    // count. The set provider is not memoized, but Initializer is, so the set is built for it
    // once.
    initializerProvider = DoubleCheck.provider(
        Initializer_Factory.create(setOfInitializableProvider));

    mediaSessionCallbackProvider =
        DoubleCheck.provider(MediaSessionCallback_Factory.create(playbackManagerProvider));

    mediaSessionProvider = DoubleCheck.provider(MediaSessionProvider_Factory.create(
        provideApplicationContextProvider, mediaSessionCallbackProvider));

    castPlayerProvider = DoubleCheck.provider(CastPlayer_Factory.create(
        provideApplicationContextProvider, provideApiServiceProvider, preferencesManagerProvider,
        provideBaseSchedulerProvider));

    // CastSessionCallback shares the LocalPlayer and PlaybackManager singletons with the rest of
    // playback. This keeps local and cast playback working on the same objects.
    castSessionCallbackProvider = DoubleCheck.provider(
        CastSessionCallback_Factory.create(provideAnalyticsTrackerProvider,
            castPlayerProvider, localPlayerProvider,
                playbackManagerProvider, provideApplicationContextProvider));

    mediaControllerHelperProvider =
        DoubleCheck.provider(MediaControllerHelper_Factory.create());

    generatePlaybackStateProvider =
        DoubleCheck.provider(GeneratePlaybackState_Factory.create(provideApplicationContextProvider));

    trackMediaKeyEventProvider =
        DoubleCheck.provider(TrackMediaKeyEvent_Factory.create(playbackManagerProvider,
            provideAnalyticsTrackerProvider));

    maxiPlayerPresenterProvider =
        DoubleCheck.provider(MaxiPlayerPresenter_Factory.create(preferencesManagerProvider,
            localeProvider, provideApiServiceProvider, provideAnalyticsTrackerProvider,
            provideBaseSchedulerProvider, Shareable_Factory_Factory.create()));

    deepLinkHelperProvider =
        DoubleCheck.provider(DeepLinkHelper_Factory.create(provideAnalyticsTrackerProvider));

    // Not memoized. GetRecordingsWithDownloadStatus is memoized, so it keeps the single
    // RecordingRepository built for it.
    recordingRepositoryProvider =
        RecordingRepository_Factory.create(provideApiServiceProvider, fenrenexDatabaseHelperProvider);

    getRecordingsWithDownloadStatusProvider = DoubleCheck.provider(GetRecordingsWithDownloadStatus_Factory.create(recordingRepositoryProvider, providesDownloadsRepositoryProvider));

    getTracksWithDownloadStatusProvider = DoubleCheck.provider(GetTracksWithDownloadStatus_Factory.create(providesDownloadsRepositoryProvider));

    // Memoized and built on the shared Retrofit, so it keeps that Retrofit's HTTP client and Gson.
    provideTelraTorServiceProvider =
        DoubleCheck.provider(TelraTorDataModule_ProvideTelraTorServiceFactory.create(provideApiRetrofitProvider));

    provideDaoProvider =
        DoubleCheck.provider(TelraTorDataModule_ProvideDaoFactory.create(provideRoomDatabaseProvider));

    // Not memoized, but it is read only through the memoized provideLocalDataSourceProvider below.
    telraTorLocalDataSourceRealProvider = TelraTorLocalDataSourceReal_Factory.create(fenrenexDatabaseHelperProvider, providesTrackListDaoProvider, provideDaoProvider, providesDownloadsRepositoryProvider, tracksScheduledForDownloadRepositoryProvider);

    provideLocalDataSourceProvider = DoubleCheck.provider(
        TelraTorDataModule_ProvideLocalDataSourceFactory.create(telraTorLocalDataSourceRealProvider));

    // Not memoized, and no other provider in this method takes it. Each get() therefore creates a
    // new repository over the shared service and local data source.
    telraTorRepositoryRealProvider = TelraTorRepositoryReal_Factory.create(provideTelraTorServiceProvider, provideLocalDataSourceProvider);
  }
}
