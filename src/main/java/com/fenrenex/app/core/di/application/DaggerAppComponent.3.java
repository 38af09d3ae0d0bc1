package com.fenrenex.app.core.di.application;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider;
import com.fenrenex.app.common.data.downloads.DownloadWorker;
import com.fenrenex.app.common.data.downloads.DownloadWorker_MembersInjector;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule;
import com.fenrenex.app.common.data.network.ApiServiceInterceptor;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.common.data.repository.FavoritesRepository;
import com.fenrenex.app.common.data.repository.FavoritesRepository_Factory;
import com.fenrenex.app.common.data.repository.PlaylistRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal_Factory;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.core.AppStateManager;
import com.fenrenex.app.core.FenrenexApp;
import com.fenrenex.app.core.FenrenexApp_MembersInjector;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.di.initialization.Initializer;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.core.player.PlayersModule;
import com.fenrenex.app.core.player.RecommendedTracksLoader;
import com.fenrenex.app.core.player.ads.AdModule;
import com.fenrenex.app.core.player.service.CastSessionCallback;
import com.fenrenex.app.core.player.service.GeneratePlaybackState;
import com.fenrenex.app.core.player.service.PlaybackService;
import com.fenrenex.app.core.player.service.PlaybackService_MembersInjector;
import com.fenrenex.app.core.player.service.TrackMediaKeyEvent;
import com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity;
import com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView_MembersInjector;
import com.fenrenex.app.core.utils.MoneyFormatter;
import com.fenrenex.app.core.utils.MoneyFormatter_Factory;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.core.utils.device.IsDeviceOffline;
import com.fenrenex.app.core.utils.device.IsDeviceOfflineImpl;
import com.fenrenex.app.core.utils.device.IsDeviceOfflineImpl_Factory;
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver;
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver_MembersInjector;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.browse.BrowsePresenter;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter;
import com.fenrenex.app.features.capacitor.Capacitor;
import com.fenrenex.app.features.capacitor.data.DataProviderReal;
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal;
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl;
import com.fenrenex.app.features.capacitor.domain.download.DownloadEntityFetcher;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager;
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel;
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel;
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins;
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.features.debug.DebugPresenter;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.app.features.moods.presentation.MoodFragment;
import com.fenrenex.app.features.moods.presentation.MoodFragment_MembersInjector;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideRepositoryFactory;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter;

import dagger.internal.DoubleCheck;
import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each provider wrapped in DoubleCheck.provider builds its object on the first get() and returns
 * that same object afterwards, once per component instance. Providers without that wrapper build a
 * new object on every get(). Two component instances never share objects.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  private Provider<TelraTorRepository> provideRepositoryProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Locale> provideLocaleProvider;

  private Provider<MoneyFormatter> moneyFormatterProvider;

  private Provider<IsDeviceOfflineImpl> isDeviceOfflineImplProvider;

  private Provider<IsDeviceOffline> provideIsDeviceOfflineProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<GetConnectivityUpdatesReal> getConnectivityUpdatesRealProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<GetPlaylistsWithDownloadStatus> getPlaylistsWithDownloadStatusProvider;

  private Provider<TrackingControllerImpl> trackingControllerImplProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<AppStateManager> appStateManagerProvider;

  private Provider<Capacitor> capacitorProvider;

  private Provider<Initializer> initializerProvider;

  private Provider<BenchmarkManager> benchmarkManagerProvider;

  private Provider<AndroidEventChannel> androidEventChannelProvider;

  private Provider<WebEventChannel> webEventChannelProvider;

  private Provider<CastSessionCallback> castSessionCallbackProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<MediaSessionProvider> mediaSessionProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<OkHttpClient> provideHttpClient$app_releaseProvider;

  private Provider<Player> provideLocalPlayerProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<Player> provideSyladexPlayerProvider;

  private Provider<DownloadsRepository> providesDownloadsRepositoryProvider;

  private Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  private Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider;

  private void initialize2(final AppModule appModuleParam, final PlayersModule playersModuleParam,
      final AdModule adModuleParam, final FeatureFlagsModule featureFlagsModuleParam,
      final DownloadsModule downloadsModuleParam, final DataModule dataModuleParam,
      final NetworkModule networkModuleParam) {
    // Runs after every provider field it reads has been assigned, and its own steps stay in
    // dependency order. Each factory receives the Provider reference held by the field at that
    // moment, so a provider assigned later is never seen. This holds for
    // telraTorRepositoryRealProvider, provideApplicationProvider,
    // provideApplicationContextProvider, provideApiServiceProvider, fenrenexDatabaseHelperProvider,
    // recordingRepositoryProvider, providesDownloadsRepositoryProvider,
    // provideAnalyticsTrackerProvider and preferencesManagerProvider.
    this.provideRepositoryProvider = DoubleCheck.provider(TelraTorDataModule_ProvideRepositoryFactory.create(telraTorRepositoryRealProvider));
    // Not wrapped, so every get() asks AppModule for the Locale again. It must be assigned before
    // moneyFormatterProvider, which captures it.
    this.provideLocaleProvider =
        AppModule_ProvideLocaleFactory.create(
            appModuleParam, provideApplicationProvider);
    // A single MoneyFormatter for the component, even though the locale provider itself is
    // unscoped.
    this.moneyFormatterProvider = DoubleCheck.provider(MoneyFormatter_Factory.create(provideLocaleProvider));
    // Unscoped. Only the scoped IsDeviceOffline binding below hands it out, so that binding calls
    // get() once.
    this.isDeviceOfflineImplProvider = IsDeviceOfflineImpl_Factory.create(provideApplicationContextProvider);
    this.provideIsDeviceOfflineProvider = DoubleCheck.provider(AppModule_ProvideIsDeviceOfflineFactory.create(appModuleParam, isDeviceOfflineImplProvider));
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AppModule_ProvideConnectivityManagerFactory.create(appModuleParam, provideApplicationContextProvider));
    // Takes the scoped ConnectivityManager, so every consumer sees the same system service object.
    this.getConnectivityUpdatesRealProvider = DoubleCheck.provider(GetConnectivityUpdatesReal_Factory.create(provideApplicationContextProvider, provideConnectivityManagerProvider));
    // Binds the interface to the single GetConnectivityUpdatesReal. Both layers are scoped, so
    // asking for either type yields the same underlying object.
    this.providesConnectivityUpdatesProvider = DoubleCheck.provider(AppModule_ProvidesConnectivityUpdatesFactory.create(appModuleParam, getConnectivityUpdatesRealProvider));
    // Unscoped. Each consumer that calls get() receives its own CollectionTracksRepository.
    // Per-instance state here is not shared between holders.
    this.collectionTracksRepositoryProvider =
        CollectionTracksRepository_Factory.create(
            provideApiServiceProvider, fenrenexDatabaseHelperProvider);
    // Unscoped like the tracks repository. FavoritesRepository and GetPlaylistsWithDownloadStatus
    // each get a PlaylistRepository of their own.
    this.playlistRepositoryProvider =
        PlaylistRepository_Factory.create(
            provideApiServiceProvider, fenrenexDatabaseHelperProvider);
    // Must come after collectionTracksRepositoryProvider and playlistRepositoryProvider.
    // Reordering would hand the factory their values from before assignment.
    this.favoritesRepositoryProvider =
        DoubleCheck.provider(
            FavoritesRepository_Factory.create(
                provideApiServiceProvider,
                collectionTracksRepositoryProvider,
                playlistRepositoryProvider,
                recordingRepositoryProvider));
    // Needs playlistRepositoryProvider assigned above. providesDownloadsRepositoryProvider must
    // already be set on entry.
    this.getPlaylistsWithDownloadStatusProvider =
        DoubleCheck.provider(
            GetPlaylistsWithDownloadStatus_Factory.create(
                playlistRepositoryProvider, providesDownloadsRepositoryProvider));
    this.trackingControllerImplProvider =
        DoubleCheck.provider(
            TrackingControllerImpl_Factory.create(
                provideAnalyticsTrackerProvider, preferencesManagerProvider));
    // These three factories take no dependencies, so their position in this method does not
    // matter. Each still yields one instance per component.
    this.benchmarkManagerProvider = DoubleCheck.provider(BenchmarkManager_Factory.create());
    this.androidEventChannelProvider = DoubleCheck.provider(AndroidEventChannel_Factory.create());
    this.webEventChannelProvider = DoubleCheck.provider(WebEventChannel_Factory.create());
  }

  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public BillingRepository billingRepository() {
    return billingRepositoryProvider.get();
  }

  /**
   * The inject methods only fill fields of an object that already exists. Scoped dependencies are
   * the same objects for every instance injected, while unscoped ones are fresh per call.
   */
  @Override
  public void inject(MoodFragment moodFragment) {
    injectMoodFragment(moodFragment);
  }

  @Override
  public void inject(FenrenexApp fenrenexApp) {
    injectFenrenexApp(fenrenexApp);
  }

  @Override
  public void inject(PlaybackService playbackService) {
    injectPlaybackService(playbackService);
  }

  @Override
  public void inject(SyladexDeviceListActivity syladexDeviceListActivity) {
    injectSyladexDeviceListActivity(syladexDeviceListActivity);
  }

  @Override
  public void inject(MaxiPlayerView maxiPlayerView) {
    injectMaxiPlayerView(maxiPlayerView);
  }

  @Override
  public void inject(DownloadWorker downloadWorker) {
    injectDownloadWorker(downloadWorker);
  }

  @Override
  public void inject(ShareBroadcastReceiver broadcastReceiver) {
    injectShareBroadcastReceiver(broadcastReceiver);
  }

  private MoodFragment injectMoodFragment(MoodFragment instance) {
    MoodFragment_MembersInjector.injectViewModel(instance, getMoodViewModel());
    return instance;
  }

  /**
   * The Initializer is handed over last, so appStateManager, analyticsTracker and capacitor are
   * already set on the app when it arrives. Moving it up changes that.
   */
  private FenrenexApp injectFenrenexApp(FenrenexApp instance) {
    FenrenexApp_MembersInjector.injectAppStateManager(instance, appStateManagerProvider.get());
    FenrenexApp_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    FenrenexApp_MembersInjector.injectCapacitor(instance, capacitorProvider.get());
    FenrenexApp_MembersInjector.injectOnInject(instance, initializerProvider.get());
    return instance;
  }

  private PlaybackService injectPlaybackService(PlaybackService instance) {
    // PlaybackManager comes from a scoped provider, so the service and SyladexDeviceListActivity
    // receive the same object.
    PlaybackService_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    PlaybackService_MembersInjector.injectMediaSessionProvider(instance, mediaSessionProvider.get());
    PlaybackService_MembersInjector.injectCastSessionCallback(instance, castSessionCallbackProvider.get());
    PlaybackService_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    PlaybackService_MembersInjector.injectGeneratePlaybackState(instance, generatePlaybackStateProvider.get());
    PlaybackService_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    PlaybackService_MembersInjector.injectTrackMediaKeyEvent(instance, trackMediaKeyEventProvider.get());
    return instance;
  }

  private SyladexDeviceListActivity injectSyladexDeviceListActivity(SyladexDeviceListActivity instance) {
    SyladexDeviceListActivity_MembersInjector.injectFenrenexAPIService(instance, provideApiServiceProvider.get());
    // The scheduler provider skips any Provider field and calls the module method directly on each
    // injection, so nothing here caches it.
    SyladexDeviceListActivity_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
    SyladexDeviceListActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    // Two separate Player bindings share one type, kept apart only by their providers. Swapping
    // these two lines gives the activity the wrong player in each field.
    SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(instance, provideLocalPlayerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectSyladexPlayer(instance, provideSyladexPlayerProvider.get());
    return instance;
  }

  private MaxiPlayerView injectMaxiPlayerView(MaxiPlayerView instance) {
    MaxiPlayerView_MembersInjector.injectRecommendedTracksLoader(instance, recommendedTracksLoaderProvider.get());
    MaxiPlayerView_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MaxiPlayerView_MembersInjector.injectPresenter(instance, maxiPlayerPresenterProvider.get());
    MaxiPlayerView_MembersInjector.injectSyladexButtonController(instance, getSyladexButtonController());
    MaxiPlayerView_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    return instance;
  }

  private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
    // The HTTP client, DAO and platform are read at injection time. Each worker instance is filled
    // when inject is called on it, not when the worker is constructed.
    DownloadWorker_MembersInjector.injectOkHttpClient(instance, provideHttpClient$app_releaseProvider.get());
    DownloadWorker_MembersInjector.injectDownloadedTrackDao(instance, getDownloadedTrackDao());
    DownloadWorker_MembersInjector.injectPlatform(instance, providePlatformProvider.get());
    return instance;
  }

  private ShareBroadcastReceiver injectShareBroadcastReceiver(ShareBroadcastReceiver instance) {
    ShareBroadcastReceiver_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  @Override
  public void inject(ApiServiceInterceptor serviceInterceptor){}

  /**
   * View-level providers live here. This class keeps its own collectionTracksRepositoryProvider
   * field, separate from the one in the outer component.
   */
  private final class ViewComponentImpl implements ViewComponent {
    private Provider<ActiveSubscriptionStatePresenter> activeSubscriptionStatePresenterProvider;

    private Provider<AlbumsPresenter> albumsPresenterProvider;

    private Provider<AllPlugins> allPluginsProvider;

    private Provider<BrowsePresenter> browsePresenterProvider;

    private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

    private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;

    private Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;

    private Provider<CollectionPresenter> collectionPresenterProvider;

    private Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;

    private Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;

    private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

    private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;

    private Provider<CompositionsPresenter> compositionsPresenterProvider;

    /**
     * Fully qualified because android.net.ConnectivityManager is already imported under the same
     * simple name, and the two types differ.
     */
    private Provider<com.fenrenex.app.common.presentation.utils.ConnectivityManager> connectivityManagerProvider;

    private Provider<DataProviderReal> dataProviderRealProvider;

    private Provider<DebugPresenter> debugPresenterProvider;

    private Provider<DownloadControllerImpl> downloadControllerImplProvider;

    private Provider<DownloadDataProvider> downloadDataProvider;

    private Provider<DownloadDataProviderReal> downloadDataProviderRealProvider;

    private Provider<DownloadEntityFetcher> downloadEntityFetcherProvider;

    private Provider<DownloadPluginPresenter> downloadPluginPresenterProvider;

    private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

    private Provider<ErrorReporter> errorReporterProvider;

    private Provider<EventChannelPluginPresenter> eventChannelPluginPresenterProvider;

    private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

    private Provider<FetchTelraTorReal> fetchTelraTorRealProvider;

    private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;
  }
}
