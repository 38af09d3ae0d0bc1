package com.fenrenex.app.core.di.application;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.Gson;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper;
import com.fenrenex.app.common.data.downloads.DownloadsTracker;
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule_ProvideDownloadedTrackDaoFactory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule;
import com.fenrenex.app.common.data.featureflags.data.ChangeSelectedQualityIfNotAvailable;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsAPIService;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSource;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl;
import com.fenrenex.app.common.data.model.TracklistDao;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao;
import com.fenrenex.app.common.data.network.ApiServiceInterceptor;
import com.fenrenex.app.common.data.network.ErrorInterceptor;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository;
import com.fenrenex.app.common.data.repository.DoSocialLogin;
import com.fenrenex.app.common.data.repository.FavoritesRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository;
import com.fenrenex.app.common.data.repository.RecordingRepository;
import com.fenrenex.app.common.data.repository.UpdateUserData;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal;
import com.fenrenex.app.core.AppStateManager;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.AnalyticsTracker;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.analytics.SegmentIntegrationProvider;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.di.initialization.Initializable;
import com.fenrenex.app.core.di.initialization.Initializer;
import com.fenrenex.app.core.player.AudioFocusManager;
import com.fenrenex.app.core.player.LockManager;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.PlaybackProgressTracker;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.core.player.PlayersModule;
import com.fenrenex.app.core.player.RecommendedTracksLoader;
import com.fenrenex.app.core.player.TrackPlaybackEvents;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.player.ads.AdModule;
import com.fenrenex.app.core.player.ads.AdPlayer;
import com.fenrenex.app.core.player.ads.AdStrategy;
import com.fenrenex.app.core.player.ads.AdTracker;
import com.fenrenex.app.core.player.ads.AdsRepository;
import com.fenrenex.app.core.player.ads.AdsService;
import com.fenrenex.app.core.player.ads.ToastProvider;
import com.fenrenex.app.core.player.cast.CastPlayer;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler;
import com.fenrenex.app.core.player.local.LocalPlayer;
import com.fenrenex.app.core.player.local.ResolveTrackSource;
import com.fenrenex.app.core.player.notifications.NotificationHelper;
import com.fenrenex.app.core.player.notifications.NotificationPresenter;
import com.fenrenex.app.core.player.service.CastSessionCallback;
import com.fenrenex.app.core.player.service.GeneratePlaybackState;
import com.fenrenex.app.core.player.service.MediaSessionCallback;
import com.fenrenex.app.core.player.service.TrackMediaKeyEvent;
import com.fenrenex.app.core.player.syladex.SyladexPlayer;
import com.fenrenex.app.core.player.syladex.SyladexSessionListener;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter;
import com.fenrenex.app.core.player.ui.maxiplayer.SyladexButtonController;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.core.utils.MoneyFormatter;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.core.utils.device.IsDeviceOffline;
import com.fenrenex.app.core.utils.device.IsDeviceOfflineImpl;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.capacitor.Capacitor;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl;
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager;
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel;
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.features.moods.domain.GetMoodPlaylist;
import com.fenrenex.app.features.moods.domain.GetMoods;
import com.fenrenex.app.features.moods.presentation.MoodViewModel;
import com.fenrenex.app.features.moods.presentation.TrackMoodsScreen;
import com.fenrenex.app.features.telrator.data.TelraTorService;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;
import com.novoda.downloadmanager.lib.DownloadManager;
import com.segment.analytics.Analytics;
import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.solovyev.android.checkout.Billing;
import org.threeten.bp.Duration;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one Provider field per binding. A few types are instead built
 * on demand by the private get methods at the bottom, and those build fresh objects on every call.
 * The provider fields are assigned once, during construction, and never reassigned in this class.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppStateManager> appStateManagerProvider;

  private Provider<AdCoordinator> adCoordinatorProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<AdsService> provideAdsServiceProvider;

  private Provider<GetConnectivityUpdatesReal> getConnectivityUpdatesRealProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<Locale> provideLocaleProvider;

  private Provider<MoneyFormatter> moneyFormatterProvider;

  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<Initializer> initializerProvider;

  private Provider<IsDeviceOfflineImpl> isDeviceOfflineImplProvider;

  private Provider<IsDeviceOffline> provideIsDeviceOfflineProvider;

  private Provider<Billing> provideBillingInstanceProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<ApiServiceInterceptor> apiServiceInterceptorProvider;

  private Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;

  private Provider<ErrorInterceptor> errorInterceptorProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<OkHttpClient> provideHttpClient$app_releaseProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<TelraTorDataSource> provideLocalDataSourceProvider;

  private Provider<TelraTorDao> provideDaoProvider;

  private Provider<TelraTorLocalDataSourceReal> telraTorLocalDataSourceRealProvider;

  private Provider<TelraTorService> provideTelraTorServiceProvider;

  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  private Provider<TelraTorRepository> provideRepositoryProvider;

  private Provider<FeatureFlagsAPIService> provideFeatureFlagsApiServiceProvider;

  private Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> provideDefaultFeatureFlagsProvider;

  private Provider<FeatureFlagsDataSourceImpl> featureFlagsDataSourceImplProvider;

  private Provider<FeatureFlagsDataSource> provideFeatureFlagsDataSourceProvider;

  private Provider<FeatureFlagsRepositoryImpl> featureFlagsRepositoryImplProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  private Provider<FenrenexDatabase> provideRoomDatabaseProvider;

  private Provider<DownloadedTrackDao> provideDownloadedTrackDaoProvider;

  private Provider<WorkManager> provideWorkManagerProvider;

  private Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private Provider<DownloadsRepositoryReal> downloadsRepositoryRealProvider;

  private Provider<TracklistDao> providesTrackListDaoProvider;

  private Provider<TracklistMarkedAsDownloadDao> providesTrackListMarkedForDownloadDaoProvider;

  private Provider<LegacyDownloadManagerHelper> legacyDownloadManagerHelperProvider;

  private Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<DownloadManager> provideDownloadManagerProvider;

  private Provider<DownloadsTracker> downloadsTrackerProvider;

  private Provider<DownloadsRepository> providesDownloadsRepositoryProvider;

  private Provider<LifecycleOwner> provideProcessLifecycleOwnerProvider;

  private Provider<GetTracksWithDownloadStatus> getTracksWithDownloadStatusProvider;

  private Provider<GetRecordingsWithDownloadStatus> getRecordingsWithDownloadStatusProvider;

  private Provider<GetPlaylistsWithDownloadStatus> getPlaylistsWithDownloadStatusProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private Provider<DoSocialLogin> doSocialLoginProvider;

  private Provider<UpdateUserData> updateUserDataProvider;

  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider;

  private Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;

  private Provider<Capacitor> capacitorProvider;

  private Provider<TrackingControllerImpl> trackingControllerImplProvider;

  private Provider<AndroidEventChannel> androidEventChannelProvider;

  private Provider<WebEventChannel> webEventChannelProvider;

  private Provider<BenchmarkManager> benchmarkManagerProvider;

  private Provider<AudioFocusManager> audioFocusManagerProvider;

  private Provider<LockManager> lockManagerProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  private Provider<TrackPlaybackEvents> trackPlaybackEventsProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<Set<Initializable>> setOfInitializableProvider;

  private Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  private Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider;

  private Provider<ToastProvider> toastProvider;

  private Provider<AdTracker> adTrackerProvider;

  private Provider<AdStrategy> adStrategyProvider;

  private Provider<Duration> getAdValidityDurationProvider;

  private Provider<AdsRepository> adsRepositoryProvider;

  private Provider<AdPlayer> adPlayerProvider;

  private Provider<SegmentIntegrationProvider> segmentIntegrationProvider;

  private Provider<Analytics> provideSegmentAnalyticsProvider;

  private Provider<Platform> providePlatformProvider;

  /**
   * The device id is a bare String binding. Only this field's name separates it from any other
   * String, so wiring it by type alone would be ambiguous.
   */
  private Provider<String> provideDeviceIdProvider;

  private Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  private Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  private Provider<CastPlayer> castPlayerProvider;

  private Provider<ResolveTrackSource> resolveTrackSourceProvider;

  private Provider<LocalPlayer> localPlayerProvider;

  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private Provider<ProgressiveMediaSource.Factory> provideMediaSourceFactoryProvider;

  private Provider<MediaCodecRenderer> provideMediaCodecRendererProvider;

  private Provider<SimpleExoPlayer> provideSimpleExoPlayerProvider;

  /**
   * Two Provider<Player> fields exist, this one and provideSyladexPlayerProvider. Only the field
   * name tells them apart, so a consumer gets whichever Player the chosen field supplies.
   */
  private Provider<ExoPlayer> providePlayerProvider;

  private Provider<Player> provideLocalPlayerProvider;

  private Provider<SyladexSessionListener> syladexSessionListenerProvider;

  private Provider<SyladexPlayer> syladexPlayerProvider;

  private Provider<Player> provideSyladexPlayerProvider;

  private Provider<CastSessionCallback> castSessionCallbackProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<MediaSessionProvider> mediaSessionProvider;

  private Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider;

  private Provider<MediaSessionCallback> mediaSessionCallbackProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;

  /**
   * Kept past construction because getGetMoods, getGetMoodPlaylist and getMoodViewModel call the
   * module method with it directly. The other modules are needed only while the initialize steps
   * run.
   */
  private final AppModule appModule;

  /**
   * Kept for the same reason: getDownloadedTrackDao passes it to the module factory on every call.
   */
  private final DownloadsModule downloadsModule;

  private DaggerAppComponent(AppModule appModuleParam, PlayersModule playersModuleParam,
      AdModule adModuleParam, FeatureFlagsModule featureFlagsModuleParam,
      DownloadsModule downloadsModuleParam, DataModule dataModuleParam,
      NetworkModule networkModuleParam) {
    // The module fields are assigned before the initialize steps run, so nothing reached from
    // those steps can observe them unset.
    this.appModule = appModuleParam;
    this.downloadsModule = downloadsModuleParam;
    // The get methods below call get() on provider fields without a null check. They therefore
    // must not run before both initialize steps have finished, which the constructor guarantees
    // before it returns.
    initialize(appModuleParam, playersModuleParam, adModuleParam, featureFlagsModuleParam, downloadsModuleParam, dataModuleParam, networkModuleParam);
    initialize2(appModuleParam, playersModuleParam, adModuleParam, featureFlagsModuleParam, downloadsModuleParam, dataModuleParam, networkModuleParam);
  }

  /**
   * The constructor is private, so callers outside this class can obtain an instance only through
   * the Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new GetMoods on every call. The scheduler comes straight from the AppModule factory
   * method, not from the provideBaseSchedulerProvider field, so each call invokes the module
   * method again.
   */
  private GetMoods getGetMoods() {
    return new GetMoods(provideApiServiceProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule), provideApplicationContextProvider.get());
  }

  /**
   * Like getGetMoods, this builds a new instance and calls the module's scheduler method once per
   * call.
   */
  private GetMoodPlaylist getGetMoodPlaylist() {
    return new GetMoodPlaylist(provideApiServiceProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
  }

  /**
   * A new tracker wrapper per call. Only the analytics tracker behind it comes from a shared
   * provider field.
   */
  private TrackMoodsScreen getTrackMoodsScreen() {
    return new TrackMoodsScreen(provideAnalyticsTrackerProvider.get());
  }

  /**
   * Each call builds a new view model with its own GetMoods, GetMoodPlaylist and TrackMoodsScreen.
   * The AppModule scheduler method runs three times per view model: once in getGetMoods, once in
   * getGetMoodPlaylist and once here. Whether those three schedulers are the same object depends
   * on the module method, not on this class.
   */
  private MoodViewModel getMoodViewModel() {
    return new MoodViewModel(getGetMoods(), getGetMoodPlaylist(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule), preferencesManagerProvider.get(), getTrackMoodsScreen());
  }

  /**
   * A new NotificationHelper per call, built from the application context rather than an activity
   * context.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(provideApplicationContextProvider.get());
  }

  /**
   * The ad coordinator comes from its provider field, while the NotificationHelper is created
   * fresh. Two presenters therefore share the coordinator's provider but not a helper.
   */
  private NotificationPresenter getNotificationPresenter() {
    return new NotificationPresenter(adCoordinatorProvider.get(), getNotificationHelper());
  }

  /**
   * The controller receives the Player from provideSyladexPlayerProvider, not
   * provideLocalPlayerProvider. Swapping these two fields would hand it the local player without
   * any type error, since both are Provider<Player>.
   */
  private SyladexButtonController getSyladexButtonController() {
    return new SyladexButtonController(provideSyladexPlayerProvider.get(), providePlatformProvider.get(), provideAnalyticsTrackerProvider.get());
  }

  /**
   * Goes through the DownloadsModule factory with the stored downloadsModule instead of reading
   * provideDownloadedTrackDaoProvider. Every call invokes the module method again against the
   * current Room database instance.
   */
  private DownloadedTrackDao getDownloadedTrackDao() {
    return DownloadsModule_ProvideDownloadedTrackDaoFactory.provideDownloadedTrackDao(downloadsModule, provideRoomDatabaseProvider.get());
  }

  /**
   * Constructs a new RecordingRepository per call instead of reading recordingRepositoryProvider.
   * Callers of this method and holders of that provider may therefore end up with different
   * instances. Both share only the API service and database helper supplied by their provider
   * fields.
   */
  private RecordingRepository getRecordingRepository() {
    return new RecordingRepository(provideApiServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }
}
