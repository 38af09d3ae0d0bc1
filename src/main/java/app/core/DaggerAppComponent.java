package app.core;

import ads.control.AdFrequencyPolicy;
import ads.control.AdPlaybackController;
import ads.control.AdPlayer;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.work.WorkManager;
import api.AdsApi;
import app.account.DeleteAccountUseCase;
import app.account.signup.AccountRepositoryProviderFactory;
import app.account.signup.CreateAccountInfoFactory;
import app.account.signup.CreateAccountPayloadBuilder;
import app.account.signup.CreateAccountUseCase;
import app.account.signup.EnvironmentFactory;
import app.account.signup2.CreateAccountViewModelFactory;
import app.analytics.AppStateTracker;
import app.analytics2.BrazeEventSource;
import app.analytics2.SegmentAnalyticsTracker;
import app.auth.SocialLoginService;
import app.auto.browse.AutoMediaTree;
import app.automedia.AutoMediaItemMapper;
import app.autotab.AutoTabMediaSource;
import app.autotab.ContextStoreFactory;
import app.base.BaseActivity;
import app.base.PreferenceManagerInjector;
import app.belsatix.BelsaTixApi;
import app.belsatix.PlaylistModule;
import app.billing.BillingFlowLauncher;
import app.billing.BillingFlowLauncherImpl;
import app.billing.BillingQueryUseCase;
import app.billing.BuildDefaultBillingFlowParamsUseCase;
import app.billing.BuildUpgradeBillingFlowParamsUseCase;
import app.billing.CheapestOfferFinder;
import app.billing.MostExpensivePlanFinder;
import app.capacitor.BackStackManager;
import app.capacitor.BackStackRestorer;
import app.capacitor.CapacitorActivityProviderImpl;
import app.capacitor.presenter.AppStatePresenter;
import app.capacitor.presenter.DownloadPresenter;
import app.capacitor.presenter.DownloadPresenterFactory;
import app.capacitor.presenter.EventChannelPresenter;
import app.capacitor.presenter.MiscActionsPresenter;
import app.capacitor.presenter.NavigationPresenter;
import app.capacitor.presenter.OfflineSyncPresenterFactory;
import app.capacitor.presenter.PlayerControllerFactory;
import app.capacitor.presenter.PlayerPresenter;
import app.capacitor.presenter.PlaylistPresenterFactory;
import app.capacitor.presenter.SearchPresenterFactory;
import app.capacitor.presenter.SessionPresenterFactory;
import app.capacitor.presenter.TrackingPresenter;
import app.capacitor2.CapacitorWindowState;
import app.capacitor3.CapacitorErrorReporter;
import app.collection.PlaylistLayoutAdapter;
import app.collection.RecordingAdapter;
import app.collection.SectionedPlaylistAdapter;
import app.collection.TypedAdapterHolder;
import app.collection2.CollectionTypePicker;
import app.collection2.FavoriteTypeLabel;
import app.collection2.FeatureFlagToggleBinder;
import app.collection2.SearchFieldBinder;
import app.collectionlimit.CollectionLimitDialogFragment;
import app.collectionlimit.LimitResultMapper;
import app.collectionlimit.MemberInjector;
import app.common.AccessibilityInfo;
import app.common.ConfirmDialog;
import app.common.PermissionManager;
import app.config.AppConfigApi;
import app.config.AppConfigRepository;
import app.connection.AutoConnectionStateRepository;
import app.connection.AutoConnectionStateUpdater;
import app.core.di.DependencyFactory;
import app.core.di.PusherChannelManager;
import app.coroutine.MoodPlaylistLoader;
import app.coroutine.RepositoryDispatchersFactory;
import app.coroutine.ServiceDispatchersFactory;
import app.coroutine.SourceDispatchersFactory;
import app.coroutine.TrackLoader;
import app.coroutine.TrackSearcher;
import app.dagger.Preconditions;
import app.dagger.Provider;
import app.dagger.ScopedProvider;
import app.dagger.SingleCheck;
import app.database.DatabaseModule;
import app.database.DatabaseWriter;
import app.database.DownloadDataSource;
import app.database.DownloadPlaybackDataProvider;
import app.database.PlayerDataSource;
import app.database.PlayerPlaybackDataProvider;
import app.database.dao.DownloadedTrackDao;
import app.database.dao.TelraTorDao;
import app.database.dao.TracklistDao;
import app.database.dao.TracklistMarkedAsDownloadDao;
import app.deeplink.DeeplinkRouter;
import app.deeplink.routes.DeeplinkRoutes;
import app.device.AnalyticsTracker;
import app.device.DeviceTypeResolver;
import app.di.HttpClientModule;
import app.di.LocalPlayer;
import app.di.PlayerEventListener;
import app.di.RepositoryModule;
import app.di.TrackSourceResolverProvider;
import app.di.TrackUrlResolver;
import app.di.UseCaseModule;
import app.di.errors.RecordingContentLoader;
import app.di.errors.RecordingsDownloadStatusCombiner;
import app.di.errors.ResultProvider;
import app.di.errors.ResultProvider2;
import app.di.errors.StringLoader;
import app.di.injectors.ShareReceiverInjector;
import app.di.modules.CacheImagesForPlaybackDataUseCase;
import app.di.modules.CastContextHolder;
import app.di.modules.CastEventBus;
import app.di.modules.CastOptionsInjector;
import app.di.modules.CastPlayer;
import app.di.modules.CastRemoteController;
import app.di.modules.CastSessionState;
import app.di.modules.CastStatusCache;
import app.di.modules.ContextDependencyProvider;
import app.di.modules.ContextProvider;
import app.di.modules.PlayerController;
import app.di.modules.SevenDependencyProvider;
import app.di.modules.SixDependencyProvider;
import app.di.modules.ThreeDependencyProvider;
import app.di.modules.ThreeDependencyProvider2;
import app.di.network.ServiceModule;
import app.di.providers.CombinedProvider;
import app.di.providers.DeepLinkIntentCreator;
import app.di.providers.DeepLinkOpener;
import app.di.providers.DeepLinkUtils;
import app.di.providers.InnerLinkResolver;
import app.di.providers.PairProvider;
import app.di.providers.UriSanitizer;
import app.di.providers.WrappingProvider;
import app.di.usecases.CollectionFavoritesFactory;
import app.di.usecases.SubpageComponent;
import app.di.widget.WebEventDispatcher;
import app.di.widget.WebEventHandler;
import app.di.widget.WidgetInteractorFactory;
import app.di.widget.WidgetRepositoryFactory;
import app.di2.AlbumRadioSourceProvider;
import app.di2.AppComponent;
import app.di2.ArtistRadioSourceProvider;
import app.di2.ComposerRadioSourceProvider;
import app.di2.DbRepositoryProvider;
import app.di2.DbSourceProvider;
import app.di2.DiscoverRepositoryProvider;
import app.di2.DownloadToggleProvider;
import app.di2.EventTrackerProvider;
import app.di2.GenreRadioSourceProvider;
import app.di2.MoodSourceProvider;
import app.di2.OfflineTelraTorSourceProvider;
import app.di2.PlaybackPresenterContractProvider;
import app.di2.PlaybackSourceProvider;
import app.di2.PlaylistAlbumSourceProvider;
import app.di2.RecordingRadioSourceProvider;
import app.di2.SleepTimerTrackingProvider;
import app.di2.StringLoaderProvider;
import app.di2.TelraTorSourceProvider;
import app.discover.skeleton.WebAppFragmentImpl;
import app.discover.skeleton.WebAppPresenter;
import app.discover.skeleton.WebAppViewInjector;
import app.download.DownloadCounter;
import app.download.DownloadStateFactory;
import app.download.DownloadToggleMembersInjector;
import app.download.PlaylistDownloadButtonViewMembersInjector;
import app.download.PlaylistDownloadPresenterFactory;
import app.download.cache.DispatchersFactory;
import app.download.cache.DownloadImageMigration;
import app.download.cache.ImagePrefetcher;
import app.download.cache.ImagePreloader;
import app.download.cache.PlaybackPreloader;
import app.download.cache.PrimaryStoreFactory;
import app.download.cache.SecondaryStoreFactory;
import app.download2.DownloadToggleContract;
import app.downloads.AppInitializer;
import app.downloads.DownloadPreferences;
import app.downloads.TrackDownloadStatusMapper;
import app.downloads.notification.DownloadNotifier;
import app.exoplayer.ExoPlayerProvider;
import app.factory.CastSessionListener;
import app.factory.ClassSupplier;
import app.factory.PlaybackDataProvider;
import app.factory.PlaybackMediaSessionCallback;
import app.factory.PlaybackStateFactory;
import app.factory2.ExternalLinkRouter;
import app.factory2.KnownLinkMatcher;
import app.factory3.AudioQualityPolicy;
import app.factory3.CacheFactory;
import app.factory3.FeatureFlagLoader;
import app.factory3.ProviderFactory;
import app.favorites.BundleFactory;
import app.favorites.ChartFactory;
import app.favorites.CollectionTracksRepository;
import app.favorites.ContentFactory;
import app.favorites.DetailFactory;
import app.favorites.FavoritesRepository;
import app.favorites.ListingFactory;
import app.favorites.PagedApiRepository;
import app.favorites.PlaylistRemoteSource;
import app.favorites.PlaylistRepository;
import app.favorites.PlaylistSectionFactory;
import app.favorites.RecentlyPlayedRepository;
import app.favorites.RecordingRepository;
import app.favorites.RouteFactory;
import app.favorites.SyncStates;
import app.favorites2.FavoriteCollections;
import app.forceupgrade.ForceUpgradeActivityMembersInjector;
import app.forceupgrade.ForceUpgradeFactory;
import app.forgotpassword.ui.ForgotPasswordViewModelFactory;
import app.headers.AppVersionHeader;
import app.inappbrowser.InAppBrowserHandler;
import app.inject.SingletonFactory;
import app.inject.TrackMapper;
import app.inject.album.RecordingActivityMembersInjector;
import app.inject.album.RecordingPresenterFactory;
import app.inject.factory.ActionRunnable;
import app.inject.factory.ErrorReporter;
import app.inject.factory.GoogleAccountSource;
import app.inject.factory.MigrateGoogleSignInUseCase;
import app.inject.factory.RecordingScreenFactory;
import app.inject.subscription.ActiveSubscriptionMembersInjector;
import app.inject.subscription.ActiveSubscriptionPresenterFactory;
import app.inject.subscription.CanceledSubscriptionMembersInjector;
import app.inject2.ActivityInjector;
import app.injection.BaseVideoPlayerActivity;
import app.injection.FieldInjector;
import app.injection.Initializer;
import app.injection.VideoPresenter;
import app.links.LinkHandlingWebViewClient;
import app.links.UrlClassifier;
import app.login.ui.LoginActivityMembersInjector;
import app.login.ui.LoginViewModelFactory;
import app.login.ui.LoginViewModelFactory2;
import app.main.MainActivityMembersInjector;
import app.main.MainPresenterFactory;
import app.moods.MoodsFetcher;
import app.moods.injection.MoodsViewInjector;
import app.moods2.MoodPlaylistRepository;
import app.moods2.MoodSelectorAnalytics;
import app.moods2.MoodsRepository;
import app.network.AuthHeaderInterceptor;
import app.network.account.NewAccountApi;
import app.network2.ConnectivityMonitorFactory;
import app.network2.ObservableProvider;
import app.nickname.NicknameChangeActivityMembersInjector;
import app.norsalix.NorsaLixItemsProvider;
import app.norsalix.NorsaLixManager;
import app.norsalix.NorsaLixRecordingsResolver;
import app.norsalix.NorsaLixTracksResolver;
import app.notification.NotificationController;
import app.offline.DiscoverRepository;
import app.offline.PlaylistContentUseCase;
import app.offline.PlaylistDownloadStatusObserver;
import app.onboarding.InAppOnboardingManager;
import app.onboarding.OnboardingComponent;
import app.onboarding.StartLocationStore;
import app.permissions.UpgradePermissionsResolver;
import app.playback.download.AddToPlaylistPresenter;
import app.playback.download.DownloadedTracksPresenter;
import app.playback.download.RecordingListPresenter;
import app.playback.options.MaxiPlayerView;
import app.playback.options.SyladexDiscoveryController;
import app.playback.options.TrackOptionsPresenter;
import app.playback.source.MoodPlaybackSource;
import app.playback.source.MoodSource;
import app.playback.source.OfflineAwareTelraTorSource;
import app.playback.source.OfflineTelraTorSource;
import app.playback.source.PlaybackSource;
import app.playback.source.PlaylistAlbumPlaybackSource;
import app.playback.source.PlaylistAlbumSource;
import app.playback.source.RecordingPlaybackSource;
import app.playback.source.TelraTorPlaybackSource;
import app.playback.source.TelraTorSource;
import app.playback2.AudioFocusManager;
import app.playback2.ContextCacheFactory;
import app.playback2.MediaControlReceiverInjector;
import app.playback2.PairProviderFactory;
import app.playback2.PlaybackController;
import app.playback2.PlaybackStateHandler;
import app.playback2.PlayerControl;
import app.playback2.PlayerFactory;
import app.playback2.WakeLockManager;
import app.playback3.CollectionPresenter;
import app.playback3.ComponentMembersInjector;
import app.playback3.PlayerSessionFactory;
import app.playback3.SleepTimerFragment;
import app.player.DownloadController;
import app.player.DownloadsRepositoryImpl;
import app.player.PlayerServiceFactory;
import app.player.ScheduledTracksRepository;
import app.player.SyncRepositoryFactory;
import app.player.listener.PlaybackListener;
import app.player.playback.PresenterFactory;
import app.player.playback.TrackWindowBuilder;
import app.player.view.PlayerActivity;
import app.player.view.SpeakerVolumeView;
import app.player2.PlaybackPreferences;
import app.player2.PlayerApi;
import app.player2.PlayerPresenterFactory;
import app.player2.RecommendedTracksLoader;
import app.playlist.store.DatabaseTelraTorStore;
import app.playlist.store.TelraTorStore;
import app.playlist.store.UseCaseFactory;
import app.playlists.TelraTorRepository;
import app.playlists.TelraTorRepositoryImpl;
import app.premium.dialogs.LosslessPriceUseCase;
import app.premium.dialogs.StreamQualityDialogFragment;
import app.provider.ConnectivityObserver;
import app.provider.ContextServiceFactory;
import app.provider.ImageUrlBuilder;
import app.provider.LowMemoryMonitor;
import app.provider.PreferenceManagerFactory;
import app.provider.ThemeManager;
import app.provider.TrackListAdapter;
import app.purchase.BuildConfigHelperFactory;
import app.purchase.SubscribeViewModelFactory;
import app.purchase.SubscriptionActivityMembersInjector;
import app.purchase.SubscriptionInteractorFactory;
import app.purchase.SubscriptionOfferFactory;
import app.purchase.SubscriptionUseCaseFactory;
import app.purchase.UpgradeStatusProvider;
import app.radio.AlbumRadioLoader;
import app.radio.AlbumRadioSource;
import app.radio.ArtistRadioLoader;
import app.radio.ArtistRadioSource;
import app.radio.ComposerRadioLoader;
import app.radio.ComposerRadioSource;
import app.radio.GenreRadioLoader;
import app.radio.GenreRadioSource;
import app.radio.RecordingRadioLoader;
import app.radio.RecordingRadioSource;
import app.recentlyplayed.RecentlyPlayedFetcher;
import app.recentlyplayed.RecentlyPlayedMapper;
import app.resetpassword.ResetPasswordPayloadFactory;
import app.resetpassword.ResetPasswordUseCase;
import app.resources3.ActivityProvider;
import app.restore.PlaybackStartNotifier;
import app.restore.RestoreSessionFromDiskCacheUseCase;
import app.rx.factory.DownloadPlaybackFetcher;
import app.rx.factory.ObservableFactory;
import app.rx.factory.ObservableFactoryProvider;
import app.search.SearchResultMapper;
import app.sleeptimer.SleepTimerAnalytics;
import app.sleeptimer2.PlaybackRepository;
import app.sleeptimer2.SleepTimer;
import app.sleeptimer3.FadeOutPlaybackUseCase;
import app.sleeptimer3.SleepTimerController;
import app.sleeptimer3.SnackbarNotifier;
import app.social.SocialLoginApi;
import app.startintent.StartIntentLabelProvider;
import app.storage2.PlaybackStorage;
import app.storage2.PlayerPositionValidator;
import app.storage2.StorageFactory;
import app.tracking.AnalyticsService;
import app.tracking.EventTracker;
import app.tracking.SleepTimerTracker;
import app.tracklist.download.TracklistDownloadMarker;
import app.ui.subscribe.SubscribePromptDialog;
import app.user.SharedPreferencesUserStore;
import app.user.UserRepository;
import app.user.UserRepositoryImpl;
import app.user.UserStore;
import app.user2.UserRenamer;
import app.viewstate.ViewStateHolder;
import app.visibility.AppVisibilityRepository;
import app.voucher.inject.ApplyVoucherActivity_MembersInjector;
import app.voucher.inject.ApplyVoucherPresenter_Factory;
import app.voucher.inject.ApplyVoucherViewModelFactory;
import app.widget.PlaybackWidgetPresenter;
import app.widget.WidgetStateUpdater;
import app.widget2.ClearAdUseCase;
import app.widget2.RefreshAllWidgetsUseCase;
import app.widget2.ShowWidgetAdUseCase;
import app.widget2.UpdatePlaybackStateUseCase;
import app.widget2.UpdateSkipStateUseCase;
import app.widget2.UpdateTrackMetadataUseCase;
import app.widgetprovider.ProvideFenrenexWidgetUseCase;
import app.zenvetra.ZenveTraHandler;
import attribution.AttributionInfoProvider;
import attribution.InstallReferrerFetcher;
import attribution.StandbyBucketReader;
import audio.device.DeviceTypeMapper;
import audio.device.DeviceTypeMapperProvider;
import auth.AuthPreferences;
import auth.GoogleAccountRepository;
import auth.GoogleAccountStore;
import auth.google.GoogleSignInHelper;
import auth.google.SessionViewModel_Factory;
import auth.google.SocialSignUpActivity_MembersInjector;
import auth.google.SocialSignUpPresenter_Factory;
import billing.BillingClientProvider;
import billing.BillingManager;
import billing2.BillingApi;
import billing2.BillingRepository;
import billing2.PurchaseRepositoryImpl;
import bridge.NativeToWebEventConsumer;
import collectionaccess.CollectionAccessProvider;
import com.fenrenex.account.app_config.models.RemoteConfig;
import com.fenrenex.account.user.data.api.UserApi;
import com.fenrenex.app.common.GetConnectivityUpdates;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper_Factory;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper_Factory;
import com.fenrenex.app.common.data.di.DataModule_ProvideRoomDatabaseFactory;
import com.fenrenex.app.common.data.di.DataModule_ProvidesTrackListDaoFactory;
import com.fenrenex.app.common.data.di.DataModule_ProvidesTrackListMarkedForDownloadDaoFactory;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider_Factory;
import com.fenrenex.app.common.data.downloads.DownloadWorker_MembersInjector;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper_Factory;
import com.fenrenex.app.common.data.downloads.DownloadsTracker;
import com.fenrenex.app.common.data.downloads.DownloadsTracker_Factory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule_ProvideDownloadedTrackDaoFactory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal_Factory;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule;
import com.fenrenex.app.common.data.featureflags.data.ChangeSelectedQualityIfNotAvailable;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsAPIService;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSource;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl;
import com.fenrenex.app.common.data.network.AccountApi;
import com.fenrenex.app.common.data.network.ErrorInterceptorImpl;
import com.fenrenex.app.common.data.network.ErrorInterceptorImpl_Factory;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor_Factory;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideAccountApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiRetrofitFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideAppVersionHeaderFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideFavoritesApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideHttpClient$app_releaseFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideMoodsApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideNewAccountApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlaybackApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlayerApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlaylistApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRadioApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRecentlyPlayedApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRecordingApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideTrackingApiFactory;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository_Factory;
import com.fenrenex.app.common.data.repository.AccountRepository;
import com.fenrenex.app.common.data.repository.AccountRepository_Factory;
import com.fenrenex.app.common.data.repository.BillingRepository_Factory;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.common.data.repository.DoSocialLogin;
import com.fenrenex.app.common.data.repository.DoSocialLogin_Factory;
import com.fenrenex.app.common.data.repository.FavoritesRepository_Factory;
import com.fenrenex.app.common.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository_Factory;
import com.fenrenex.app.common.data.repository.UpdateUserData;
import com.fenrenex.app.common.data.repository.UpdateUserData_Factory;
import com.fenrenex.app.common.domain.model.Track;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal;
import com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity;
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver;
import com.fenrenex.app.common.presentation.utils.TracksAdapter;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.GetComposerRadioPlaybackData;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton_MembersInjector;
import com.fenrenex.app.core.FenrenexApp;
import com.fenrenex.app.core.analytics.AnalyticsTracker_Factory;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.analytics.SegmentIntegrationProvider;
import com.fenrenex.app.core.analytics.SegmentIntegrationProvider_Factory;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.di.view.ViewModule;
import com.fenrenex.app.core.player.LockManager;
import com.fenrenex.app.core.player.LockManager_Factory;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted_Factory;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.PlaybackManager_Factory;
import com.fenrenex.app.core.player.PlaybackProgressTracker_Factory;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.core.player.PlayersModule;
import com.fenrenex.app.core.player.PlayersModule_ProvideLocalPlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideMediaCodecRendererFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvidePlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideSyladexPlayerFactory;
import com.fenrenex.app.core.player.RecommendedTracksLoader_Factory;
import com.fenrenex.app.core.player.TrackPlaybackEvents_Factory;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.player.ads.AdModule;
import com.fenrenex.app.core.player.ads.AdStrategy;
import com.fenrenex.app.core.player.ads.AdsRepository;
import com.fenrenex.app.core.player.ads.AdsService;
import com.fenrenex.app.core.player.ads.ToastProvider;
import com.fenrenex.app.core.player.cast.CastPlayer_Factory;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler_Factory;
import com.fenrenex.app.core.player.local.ResolveTrackSource;
import com.fenrenex.app.core.player.local.ResolveTrackSource_Factory;
import com.fenrenex.app.core.player.notifications.NotificationHelper;
import com.fenrenex.app.core.player.notifications.NotificationPresenter_Factory;
import com.fenrenex.app.core.player.service.CastSessionCallback;
import com.fenrenex.app.core.player.service.CastSessionCallback_Factory;
import com.fenrenex.app.core.player.service.GeneratePlaybackState;
import com.fenrenex.app.core.player.service.GeneratePlaybackState_Factory;
import com.fenrenex.app.core.player.service.MediaSessionCallback;
import com.fenrenex.app.core.player.service.MediaSessionCallback_Factory;
import com.fenrenex.app.core.player.service.PlaybackService_MembersInjector;
import com.fenrenex.app.core.player.service.TrackMediaKeyEvent_Factory;
import com.fenrenex.app.core.player.syladex.SyladexPlayer_Factory;
import com.fenrenex.app.core.player.ui.PlayerPresenter_Factory;
import com.fenrenex.app.core.player.ui.PlayersLayout;
import com.fenrenex.app.core.player.ui.PlayersLayout_MembersInjector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider_Factory;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter_Factory;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView_MembersInjector;
import com.fenrenex.app.core.player.ui.maxiplayer.SyladexButtonController;
import com.fenrenex.app.core.player.ui.maxiplayer.SyladexButtonController_Factory;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog_MembersInjector;
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver_MembersInjector;
import com.fenrenex.app.core.utils.share.Shareable;
import com.fenrenex.app.core.utils.share.Shareable_Factory_Factory;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.auth.AccountHandler_Factory;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity;
import com.fenrenex.app.features.account.forgotpassword.domain.GetRequestPasswordResetPayloadUseCase;
import com.fenrenex.app.features.account.forgotpassword.domain.RequestPasswordResetUseCase;
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter;
import com.fenrenex.app.features.account.register.SignUpActivity;
import com.fenrenex.app.features.account.register.SignUpPresenter;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter;
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity;
import com.fenrenex.app.features.browse.BrowseFragment;
import com.fenrenex.app.features.browse.BrowsePresenter;
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule;
import com.fenrenex.app.features.browse.category.data.BrowseCategoryService;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository_Factory;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPresenter;
import com.fenrenex.app.features.browse.category.presentation.ComputeArtistFirstPage;
import com.fenrenex.app.features.browse.category.presentation.ComputePagesForArtist;
import com.fenrenex.app.features.browse.category.presentation.ShouldShowAboutPage;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutScreenTracker;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutScreenTracker_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.BuildPlaylistPlayButtonContent;
import com.fenrenex.app.features.browse.category.presentation.page.about.BuildPlaylistPlayButtonContent_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.PlaylistsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.about.PlaylistsAdapter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.ToAboutConcertItemMapper;
import com.fenrenex.app.features.browse.category.presentation.page.about.ToAboutConcertItemMapper_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ToConcertItemMapper;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory_Factory;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent;
import com.fenrenex.app.features.collection.CollectionCategoryActivity;
import com.fenrenex.app.features.collection.CollectionFragment;
import com.fenrenex.app.features.collection.CollectionLimitDialog;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment;
import com.fenrenex.app.features.collection.subpage.presentation.InputPlaylistNameActivity;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess_Factory;
import com.fenrenex.app.features.debug.DebugActivity;
import com.fenrenex.app.features.debug.DebugPresenter;
import com.fenrenex.app.features.debug.DebugPresenter_Factory;
import com.fenrenex.app.features.discover.DiscoverComponent;
import com.fenrenex.app.features.discover.DiscoverFragment;
import com.fenrenex.app.features.discover.DiscoverFragment_MembersInjector;
import com.fenrenex.app.features.discover.DiscoverModule;
import com.fenrenex.app.features.discover.DiscoverPresenter;
import com.fenrenex.app.features.discover.DiscoverPresenter_Factory;
import com.fenrenex.app.features.discover.domain.DiscoverService;
import com.fenrenex.app.features.discover.domain.GetDiscoverContent;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter;
import com.fenrenex.app.features.gch.presentation.GchFragment;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.main.MoodPresenter;
import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity;
import com.fenrenex.app.features.playlist.OfflinePlaylistInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.features.playlist.PlaylistPresenter;
import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.features.recording.info.RecordingInformationActivity;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter;
import com.fenrenex.app.features.search.SearchComponent;
import com.fenrenex.app.features.search.SearchModule;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen_Factory;
import com.fenrenex.app.features.search.data.SearchService;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource_Factory;
import com.fenrenex.app.features.search.domain.SearchRepositoryImpl;
import com.fenrenex.app.features.search.domain.SearchRepositoryImpl_Factory;
import com.fenrenex.app.features.search.domain.usecases.DoSearch;
import com.fenrenex.app.features.search.domain.usecases.DoSearch_Factory;
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches;
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches_Factory;
import com.fenrenex.app.features.search.domain.usecases.SaveSearch;
import com.fenrenex.app.features.search.domain.usecases.SaveSearch_Factory;
import com.fenrenex.app.features.search.presentation.SearchActivity;
import com.fenrenex.app.features.search.presentation.SearchActivity_MembersInjector;
import com.fenrenex.app.features.search.presentation.SearchNavigator;
import com.fenrenex.app.features.search.presentation.SearchNavigatorImpl;
import com.fenrenex.app.features.search.presentation.SearchNavigatorImpl_Factory;
import com.fenrenex.app.features.search.presentation.SearchViewModel;
import com.fenrenex.app.features.search.presentation.SearchViewModel_Factory;
import com.fenrenex.app.features.settings.LogoutUseCase;
import com.fenrenex.app.features.settings.RequestPushAuthActivity;
import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity;
import com.fenrenex.app.features.settings.delete_account.DeleteAccountActivity;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter_Factory;
import com.fenrenex.app.features.subscriptions.subscribe.SubscribePresenter;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionPresenter;
import com.fenrenex.app.features.subscriptions.subscribe.dialogs.FetchingPricesFailedDialogActivity;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideDaoFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideLocalDataSourceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideRepositoryFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideTelraTorServiceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorService;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;
import com.fenrenex.app.features.telrator.domain.model.PlaylistId;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistViewModel;
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTracker;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTrackerReal;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorUiBinder;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorViewModel;
import com.fenrenex.app.features.work.WorkActivity;
import com.fenrenex.app.features.work.WorkActivity_MembersInjector;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthActivity;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthPresenter;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthPresenter_Factory;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.BasePreferenceManager;
import com.fenrenex.core.coroutines.CoroutinesDispatchers;
import com.fenrenex.core.coroutines.CoroutinesDispatchers_Factory;
import com.fenrenex.core.coroutines.CoroutinesModule;
import com.fenrenex.core.coroutines.CoroutinesModule_DefaultCoroutineScopeFactory;
import com.fenrenex.core.coroutines.CoroutinesModule_IoCoroutineScopeFactory;
import com.fenrenex.core.coroutines.CoroutinesModule_PlaybackServiceCoroutineScopeFactory;
import com.fenrenex.core.coroutines.CoroutinesModule_SyladexCoroutineScopeFactory;
import com.fenrenex.core.coroutines.CoroutinesModule_UiCoroutineScopeFactory;
import com.fenrenex.core.env.Environment;
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider;
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider_Factory;
import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase;
import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase;
import com.fenrenex.core.util.AssertionsProvider;
import com.fenrenex.core.util.AssertionsProvider_Factory;
import com.fenrenex.core.util.BuildConfigProvider;
import com.fenrenex.core.util.FenrenexUrlResolver;
import com.fenrenex.core.util.FenrenexUrlResolver_Factory;
import com.fenrenex.core.util.LocaleProvider;
import com.fenrenex.core.util.LocaleProvider_Factory;
import com.fenrenex.core.util.MoneyFormatter;
import com.fenrenex.core.util.MoneyFormatter_Factory;
import com.fenrenex.core.util.Platform;
import com.fenrenex.core.util.SimpleTimer;
import com.fenrenex.core.util.SimpleTimer_Factory;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl;
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl_Factory;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCaseImpl;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCaseImpl_Factory;
import com.fenrenex.database.FenrenexDatabase;
import com.fenrenex.downloads.DownloadWorker;
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity;
import com.fenrenex.feature.auth.ui.social.SocialSignUpPresenter;
import com.fenrenex.feature.auth.ui.validateaccount.ValidateAccountActivity;
import com.fenrenex.feature.moods.ui.MoodsFragment;
import com.fenrenex.feature.moods.ui.MoodsViewModel;
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.feature.shared.util.GlideModule;
import com.fenrenex.feature.shared.util.share.ShareBroadcastReceiver;
import com.fenrenex.feature.sleep_timer.ui.start_sleeptimer.StartSleepTimerActivity;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionPresenter;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity;
import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity;
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyActivity;
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyPresenter;
import com.fenrenex.network.errors.ErrorInterceptor;
import com.fenrenex.player.MediaControlReceiver;
import com.fenrenex.player.ads.data.AdsLoader;
import com.fenrenex.player.service.PlaybackService;
import com.fenrenex.player.systems.cast.CastOptionsProvider;
import com.fenrenex.player.systems.syladex.JettyWebSocketHelper;
import com.fenrenex.player.systems.syladex.JettyWebSocketHelper_MembersInjector;
import com.fenrenex.player.systems.syladex.SyladexPlayer;
import com.fenrenex.player.systems.syladex.SyladexSessionListener;
import com.fenrenex.player.systems.syladex.SyladexSessionListener_Factory;
import com.fenrenex.player.systems.syladex.TrackProgressModel;
import com.fenrenex.player.systems.syladex.TrackProgressModel_Factory;
import com.fenrenex.player.systems.syladex.data.SyladexApi;
import com.fenrenex.player.systems.syladex.data.SyladexRepository;
import com.fenrenex.player.systems.syladex.data.SyladexRepository_Factory;
import com.fenrenex.player.systems.syladex.data.usecases.GetCloudQBaseUrlUseCase;
import com.fenrenex.player.systems.syladex.data.usecases.GetCloudQBaseUrlUseCase_Factory;
import com.fenrenex.player.systems.syladex.data.usecases.ResolveSyladexFlacUrlUseCase;
import com.fenrenex.player.systems.syladex.data.usecases.ResolveSyladexFlacUrlUseCase_Factory;
import com.fenrenex.player.systems.syladex.data.usecases.SyladexPlaybackDataResolver;
import com.fenrenex.player.systems.syladex.data.usecases.SyladexPlaybackDataResolver_Factory;
import com.fenrenex.player.systems.syladex.deviceList.SyladexDeviceListActivity;
import com.fenrenex.player.systems.syladex.deviceList.SyladexDeviceListActivity_MembersInjector;
import com.fenrenex.player.systems.syladex.di.SyladexModule_ProvideSyladexRestApiFactory;
import com.fenrenex.player.systems.syladex.mapper.SyladexAvailablePlaybackActionsMapper;
import com.fenrenex.player.systems.syladex.mapper.SyladexAvailablePlaybackActionsMapper_Factory;
import com.fenrenex.player.ui.PlayerControlsPresenter;
import com.fenrenex.player.ui.PlayersLayoutMembersInjector;
import com.fenrenex.player.ui.download_toggle.DownloadToggleLayout;
import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import com.fenrenex.player.ui.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.player.ui.playbutton.BasePlayButton;
import com.fenrenex.player.ui.playbutton.FreemiumPlayButtonFactory;
import com.fenrenex.player.ui.playbutton.FreemiumRadioButtonMembersInjector;
import com.fenrenex.player.ui.playbutton.FreemiumRadioPresenter;
import com.fenrenex.player.ui.playbutton.PlayButtonMembersInjector;
import com.fenrenex.player.ui.playbutton.PlayButtonPresenter;
import com.fenrenex.player.ui.playbutton.PlayButtonPresenterFactory;
import com.fenrenex.secure.JNIWrapper;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.Gson;
import com.novoda.downloadmanager.lib.DownloadManager;
import com.segment.analytics.kotlin.core.Analytics;
import credentials.CredentialManager;
import credentials.CredentialMapper;
import credentials.CredentialPreferences;
import credentials.EncryptionUtil;
import credentials.EnvironmentSettings;
import di.ComponentHolder;
import di.OfflinePlaylistModule;
import di.PlaylistComponentHolder;
import domain.search.SearchUseCase;
import download.tracking.DownloadTracker;
import downloads.DownloadDataProvider;
import entity.fetch.ContentFetcher;
import entity.fetch.ContentResultMapper;
import events.EventDispatcher;
import factory.PlayButtonBase;
import factory.TrackMediaKeyEvent;
import featureflags.FeatureFlagsApi;
import featureflags.FeatureFlagsRepository;
import featureflags.FeatureFlagsRepositoryImpl;
import featureflags.FeatureFlagsStore;
import featureflags.SharedPrefsFeatureFlagsStore;
import filestore.FileCreator;
import filestore.JsonFileReader;
import filestore.JsonFileWriter;
import installreferrer.InstallReferrerTimestamps;
import installreferrer.ReferrerPreferences;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import kotlinx.coroutines.CoroutineScope;
import links.DeeplinkHandler;
import links.Navigator;
import logging.CrashlyticsTree;
import media.session.MediaControllerConnection;
import media.session.MediaControllerPlayer;
import media.session.MediaMetadataMapper;
import media.session.MediaSessionFactory;
import mood.GetAutoMoodsUseCase;
import mood.MoodListLoader;
import navigation.NavigatorImpl;
import network.api.FavoritesApi;
import network.api.MoodApi;
import network.api.PlaylistMetadataApi;
import network.api.RadioApi;
import network.api.RecentlyPlayedApi;
import network.api.RecordingMetadataApi;
import notification.NotificationPresenter;
import okhttp3.OkHttpClient;
import onboarding.IntroActivityInjector;
import onboarding.IntroActivityWithImagesInjector;
import org.solovyev.android.checkout.Billing;
import playback.PlaybackApi;
import playback.SessionManager;
import playback.StopAllPlaybackUseCase;
import playback.player.PlaybackPresenter;
import playback.player.PlaybackPresenterContract;
import playback.stop.StopConditionMonitor;
import playback.timer.TimedStopper;
import player.PlayerEntryPoint;
import player.tracking.GetOutputPropertiesUseCase;
import player.tracking.GetStoppedReasonUseCase;
import player.tracking.PlaybackProgressTracker;
import player.tracking.TrackPlaybackEvents;
import player.tracking.TrackPlayedTrackChangedUseCase;
import player.tracking.TrackStartedPlaybackUseCase;
import plugins.AllPlugins;
import preferences.AppPreferences;
import recentlyplayed.RecentlyPlayedLoader;
import recentlyplayed2.RecentlyPlayedAdapter;
import remoteconfig.RemoteConfigPreferences;
import resetpasswordscreen.ResetPasswordViewModelFactory;
import resources.ResourceUriBuilder;
import retrofit2.Retrofit;
import search.SearchResultsMapper;
import search.remote.SearchApi;
import search.remote.SearchRepository;
import segment.IdentifySegmentUserUseCase;
import session.MediaSessionTokenRepository;
import settings.injection.RequestPushAuthActivityInjector;
import settings.injection.SettingsDependenciesFactory;
import settings.injection.SettingsFragmentInjector;
import settings.injection.SettingsViewModelFactory;
import skip.SkipActionsForPlayerUseCase;
import skip.SwitchAudioStreamToAndroidAutoUseCase;
import sleeptimer.start.StartSleepTimerViewModelFactory;
import sleeptimer.ui.SleepTimerViewModelFactory;
import subscription.SubscriptionEntryPoint;
import subscription.SubscriptionLinks;
import suppliers.ClassSupplierImpl;
import tracking.AdTracker;
import ui.UiEntryPoint;
import usecase.PersistUserUseCase;
import user.ClearUserUseCase;
import user.GetUserUseCase;
import views.ViewEntryPoint;
import voucher.ApplyVoucherRequestFactory;
import voucher.ApplyVoucherUseCase;
import voucher.ApplyVoucherUseCaseImpl;

/**
 * The application's component, in the form Dagger generates it: one Provider per binding, built once
 * in initialize() from the modules and from the factories and members-injectors the tree holds, and
 * one inject method per class that Android constructs. What the tree marks @Singleton, and the
 * stateful kinds (repositories, managers, controllers, connections, trackers, stores, APIs) are
 * created once; @Reusable ones at most once per holder. The annotation processor is not run: the
 * tree's own factory classes would clash with the ones it writes. Screens reach it through
 * di.Injector, whose inject(Object) picks the members injection by the instance's class.
 */
public final class DaggerAppComponent implements AppInjectorComponent, ActivityInjector, ComponentHolder,
    PlaylistComponentHolder, PlayerEntryPoint, ViewEntryPoint, UiEntryPoint, SubscriptionEntryPoint,
    com.fenrenex.app.core.di.application.AppComponent {
  private final AppModule appModule;

  private final NetworkModule networkModule;

  private final ServiceModule serviceModule = new ServiceModule();

  private final DataModule dataModule2 = new DataModule();

  private final com.fenrenex.app.common.data.di.DataModule dataModule = new com.fenrenex.app.common.data.di.DataModule();

  private final DownloadsModule downloadsModule = new DownloadsModule();

  private final FeatureFlagsModule featureFlagsModule = new FeatureFlagsModule();

  private final PlayersModule playersModule = new PlayersModule();

  private final AdModule adModule = new AdModule();

  private final CoroutinesModule coroutinesModule = new CoroutinesModule();

  private Provider<JNIWrapper> jNIWrapperProvider;

  private Provider<Environment> environmentProvider;

  private Provider<EnvironmentSettings> environmentSettingsProvider;

  private Provider<Application> applicationProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<BaseSchedulerProvider> baseSchedulerProviderProvider;

  private Provider<BrazeEventSource> brazeEventSourceProvider;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<AutoConnectionStateRepository> autoConnectionStateRepositoryProvider;

  private Provider<DeviceTypeResolver> deviceTypeResolverProvider;

  private Provider<CoroutinesDispatchers> coroutinesDispatchersProvider;

  private Provider<CoroutineScope> coroutineScopeDefaultCoroutineScopeProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<AccessibilityInfo> accessibilityInfoProvider;

  private Provider<ReferrerPreferences> referrerPreferencesProvider;

  private Provider<InstallReferrerTimestamps> installReferrerTimestampsProvider;

  private Provider<AttributionInfoProvider> attributionInfoProviderProvider;

  private Provider<StandbyBucketReader> standbyBucketReaderProvider;

  private Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<CrashlyticsTree> crashlyticsTreeProvider;

  private Provider<SharedPreferencesUserStore> sharedPreferencesUserStoreProvider;

  private Provider<UserStore> userStoreProvider;

  private Provider<EncryptionUtil> encryptionUtilProvider;

  private Provider<CredentialMapper> credentialMapperProvider;

  private Provider<CredentialPreferences> credentialPreferencesProvider;

  private Provider<CredentialManager> credentialManagerProvider;

  private Provider<AppVersionHeader> appVersionHeaderProvider;

  private Provider<BuildConfigProvider> buildConfigProviderProvider;

  private Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<ErrorInterceptorImpl> errorInterceptorImplProvider;

  private Provider<ErrorInterceptor> errorInterceptorProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<FeatureFlagsApi> featureFlagsApiProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SharedPrefsFeatureFlagsStore.AudioQualityConverter> audioQualityConverterProvider;

  private Provider<SharedPrefsFeatureFlagsStore.DefaultFeatureFlags> defaultFeatureFlagsProvider;

  private Provider<SharedPrefsFeatureFlagsStore> sharedPrefsFeatureFlagsStoreProvider;

  private Provider<FeatureFlagsStore> featureFlagsStoreProvider;

  private Provider<AudioQualityPolicy> audioQualityPolicyProvider;

  private Provider<FeatureFlagsRepositoryImpl> featureFlagsRepositoryImplProvider;

  private Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private Provider<SocialLoginApi> socialLoginApiProvider;

  private Provider<AppConfigApi> appConfigApiProvider;

  private Provider<RemoteConfigPreferences> remoteConfigPreferencesProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<SocialLoginService> socialLoginServiceProvider;

  private Provider<FeatureFlagLoader> featureFlagLoaderProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<PersistUserUseCase> persistUserUseCaseProvider;

  private Provider<BillingApi> billingApiProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  private Provider<LifecycleOwner> lifecycleOwnerProvider;

  private Provider<BillingClientProvider> billingClientProviderProvider;

  private Provider<BillingManager> billingManagerProvider;

  private Provider<MostExpensivePlanFinder> mostExpensivePlanFinderProvider;

  private Provider<ApplyVoucherRequestFactory> applyVoucherRequestFactoryProvider;

  private Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<PlaybackPreferences> playbackPreferencesProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<analytics.AnalyticsTracker> analyticsTracker2Provider;

  private Provider<TrackProgressModel> trackProgressModelProvider;

  private Provider<ExoPlayerProvider> exoPlayerProviderProvider;

  private Provider<PlaybackApi> playbackApiProvider;

  private Provider<IsDeviceOfflineUseCaseImpl> isDeviceOfflineUseCaseImplProvider;

  private Provider<IsDeviceOfflineUseCase> isDeviceOfflineUseCaseProvider;

  private Provider<String> stringProvider;

  private Provider<WorkManager> workManagerProvider;

  private Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  private Provider<TracklistDao> tracklistDaoProvider;

  private Provider<TracklistMarkedAsDownloadDao> tracklistMarkedAsDownloadDaoProvider;

  private Provider<ScheduledTracksRepository> scheduledTracksRepositoryProvider;

  private Provider<DownloadedTrackDao> downloadedTrackDaoProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<DeepLinkIntentCreator> deepLinkIntentCreatorProvider;

  private Provider<CreateDeeplinkUseCase> createDeeplinkUseCaseProvider;

  private Provider<DownloadNotifier> downloadNotifierProvider;

  private Provider<DownloadTracker> downloadTrackerProvider;

  private Provider<DownloadPreferences> downloadPreferencesProvider;

  private Provider<DownloadsRepositoryImpl> downloadsRepositoryImplProvider;

  private Provider<DownloadController> downloadControllerProvider;

  private Provider<TrackSourceResolverProvider> trackSourceResolverProviderProvider;

  private Provider<TrackUrlResolver> trackUrlResolverProvider;

  private Provider<TrackWindowBuilder> trackWindowBuilderProvider;

  private Provider<PlayerEventListener> playerEventListenerProvider;

  private Provider<LocalPlayer> localPlayerProvider;

  private Provider<PlayerControl> playerControlProvider;

  private Provider<File> filePlaybackdatafileProvider;

  private Provider<File> filePositionfileProvider;

  private Provider<JsonFileReader> jsonFileReaderProvider;

  private Provider<FileCreator> fileCreatorProvider;

  private Provider<JsonFileWriter> jsonFileWriterProvider;

  private Provider<PlaybackStorage> playbackStorageProvider;

  private Provider<Platform> platformProvider;

  private Provider<ExoPlayer> exoPlayerProvider;

  private Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;

  private Provider<ProgressiveMediaSource.Factory> factoryProvider;

  private Provider<AssertionsProvider> assertionsProviderProvider;

  private Provider<AdPlayer> adPlayerProvider;

  private Provider<AdFrequencyPolicy> adFrequencyPolicyProvider;

  private Provider<AdsApi> adsApiProvider;

  private Provider<Duration> durationProvider;

  private Provider<AdsLoader> adsLoaderProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<AdTracker> adTrackerProvider;

  private Provider<tracking.AnalyticsTracker> analyticsTracker22Provider;

  private Provider<AdPlaybackController> adPlaybackControllerProvider;

  private Provider<AudioFocusManager> audioFocusManagerProvider;

  private Provider<WakeLockManager> wakeLockManagerProvider;

  private Provider<PusherChannelManager> pusherChannelManagerProvider;

  private Provider<PlayerApi> playerApiProvider;

  private Provider<ViewStateHolder> viewStateHolderProvider;

  private Provider<PlaybackRepository> playbackRepositoryProvider;

  private Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  private Provider<DeviceTypeMapper> deviceTypeMapperProvider;

  private Provider<GetOutputPropertiesUseCase> getOutputPropertiesUseCaseProvider;

  private Provider<TrackStartedPlaybackUseCase> trackStartedPlaybackUseCaseProvider;

  private Provider<GetStoppedReasonUseCase> getStoppedReasonUseCaseProvider;

  private Provider<TrackPlayedTrackChangedUseCase> trackPlayedTrackChangedUseCaseProvider;

  private Provider<TrackPlaybackEvents> trackPlaybackEventsProvider;

  private Provider<PlaybackStartNotifier> playbackStartNotifierProvider;

  private Provider<PlaybackStateHandler> playbackStateHandlerProvider;

  private Provider<PlayerPositionValidator> playerPositionValidatorProvider;

  private Provider<RestoreSessionFromDiskCacheUseCase> restoreSessionFromDiskCacheUseCaseProvider;

  private Provider<CoroutineScope> coroutineScopePlaybackserviceCoroutineScopeProvider;

  private Provider<PlaybackController> playbackControllerProvider;

  private Provider<SyladexSessionListener> syladexSessionListenerProvider;

  private Provider<SyladexApi> syladexApiProvider;

  private Provider<SyladexRepository> syladexRepositoryProvider;

  private Provider<GetCloudQBaseUrlUseCase> getCloudQBaseUrlUseCaseProvider;

  private Provider<ResolveSyladexFlacUrlUseCase> resolveSyladexFlacUrlUseCaseProvider;

  private Provider<SyladexAvailablePlaybackActionsMapper> syladexAvailablePlaybackActionsMapperProvider;

  private Provider<PlaylistMetadataApi> playlistMetadataApiProvider;

  private Provider<RecordingMetadataApi> recordingMetadataApiProvider;

  private Provider<RadioApi> radioApiProvider;

  private Provider<SyladexPlaybackDataResolver> syladexPlaybackDataResolverProvider;

  private Provider<SyladexPlayer> syladexPlayerProvider;

  private Provider<ThemeManager> themeManagerProvider;

  private Provider<AutoConnectionStateUpdater> autoConnectionStateUpdaterProvider;

  private Provider<BroadcastReceiver> broadcastReceiverProvider;

  private Provider<BillingQueryUseCase> billingQueryUseCaseProvider;

  private Provider<AppVisibilityRepository> appVisibilityRepositoryProvider;

  private Provider<AppStateTracker> appStateTrackerProvider;

  private Provider<BasePreferenceManager> basePreferenceManagerProvider;

  private Provider<MediaMetadataMapper> mediaMetadataMapperProvider;

  private Provider<MediaControllerPlayer> mediaControllerPlayerProvider;

  private Provider<MoodApi> moodApiProvider;

  private Provider<LowMemoryMonitor> lowMemoryMonitorProvider;

  private Provider<MoodPresenter> moodPresenterProvider;

  private Provider<CapacitorActivityProviderImpl> capacitorActivityProviderImplProvider;

  private Provider<ActivityProvider> activityProviderProvider;

  private Provider<EventDispatcher> eventDispatcherProvider;

  private Provider<BackStackRestorer> backStackRestorerProvider;

  private Provider<BackStackManager> backStackManagerProvider;

  private Provider<NativeToWebEventConsumer> nativeToWebEventConsumerProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Shareable.Factory> factory2Provider;

  private Provider<InAppOnboardingManager> inAppOnboardingManagerProvider;

  private Provider<WebEventHandler> webEventHandlerProvider;

  private Provider<AuthPreferences> authPreferencesProvider;

  private Provider<GoogleAccountStore> googleAccountStoreProvider;

  private Provider<GoogleAccountRepository> googleAccountRepositoryProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  private Provider<GoogleAccountSource> googleAccountSourceProvider;

  private Provider<MigrateGoogleSignInUseCase> migrateGoogleSignInUseCaseProvider;

  private Provider<InstallReferrerFetcher> installReferrerFetcherProvider;

  private Provider<FavoritesApi> favoritesApiProvider;

  private Provider<DatabaseWriter> databaseWriterProvider;

  private Provider<SyncStates> syncStatesProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<PlaylistDownloadStatusObserver> playlistDownloadStatusObserverProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<RecordingsDownloadStatusCombiner> recordingsDownloadStatusCombinerProvider;

  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private Provider<BelsaTixApi> belsaTixApiProvider;

  private Provider<TelraTorDao> telraTorDaoProvider;

  private Provider<DatabaseTelraTorStore> databaseTelraTorStoreProvider;

  private Provider<TelraTorStore> telraTorStoreProvider;

  private Provider<TelraTorRepositoryImpl> telraTorRepositoryImplProvider;

  private Provider<TelraTorRepository> telraTorRepositoryProvider;

  private Provider<ImagePrefetcher> imagePrefetcherProvider;

  private Provider<PlaybackPreloader> playbackPreloaderProvider;

  private Provider<ImagePreloader> imagePreloaderProvider;

  private Provider<DownloadImageMigration> downloadImageMigrationProvider;

  private Provider<TrackMapper> trackMapperProvider;

  private Provider<CoroutineScope> coroutineScopeUiCoroutineScopeProvider;

  private Provider<TimedStopper> timedStopperProvider;

  private Provider<StopConditionMonitor> stopConditionMonitorProvider;

  private Provider<FadeOutPlaybackUseCase> fadeOutPlaybackUseCaseProvider;

  private Provider<SnackbarNotifier> snackbarNotifierProvider;

  private Provider<SleepTimerController> sleepTimerControllerProvider;

  private Provider<SleepTimer> sleepTimerProvider;

  private Provider<SleepTimerViewModelFactory> sleepTimerViewModelFactoryProvider;

  private Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private Provider<NewAccountApi> newAccountApiProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<TracklistDownloadMarker> tracklistDownloadMarkerProvider;

  private Provider<ActionRunnable> actionRunnableProvider;

  private Provider<ClearUserUseCase> clearUserUseCaseProvider;

  private Provider<StopAllPlaybackUseCase> stopAllPlaybackUseCaseProvider;

  private Provider<LogoutUseCase> logoutUseCaseProvider;

  private Provider<UpgradePermissionsResolver> upgradePermissionsResolverProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<SubscriptionLinks> subscriptionLinksProvider;

  private Provider<FenrenexUrlResolver> fenrenexUrlResolverProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<ConnectivityObserver> connectivityObserverProvider;

  private Provider<IsDeviceOnlineUseCaseImpl> isDeviceOnlineUseCaseImplProvider;

  private Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  private Provider<RecentlyPlayedApi> recentlyPlayedApiProvider;

  private Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private Provider<RecentlyPlayedMapper> recentlyPlayedMapperProvider;

  private Provider<RecentlyPlayedFetcher> recentlyPlayedFetcherProvider;

  private Provider<CollectionPresenter> collectionPresenterProvider;

  private Provider<ImageUrlBuilder> imageUrlBuilderProvider;

  private Provider<RecentlyPlayedAdapter> recentlyPlayedAdapterProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<ApplyVoucherUseCaseImpl> applyVoucherUseCaseImplProvider;

  private Provider<ApplyVoucherUseCase> applyVoucherUseCaseProvider;

  private Provider<ApplyVoucherViewModelFactory> applyVoucherViewModelFactoryProvider;

  private Provider<UserRenamer> userRenamerProvider;

  private Provider<BuildDefaultBillingFlowParamsUseCase> buildDefaultBillingFlowParamsUseCaseProvider;

  private Provider<BuildUpgradeBillingFlowParamsUseCase> buildUpgradeBillingFlowParamsUseCaseProvider;

  private Provider<BillingFlowLauncherImpl> billingFlowLauncherImplProvider;

  private Provider<BillingFlowLauncher> billingFlowLauncherProvider;

  private Provider<CheapestOfferFinder> cheapestOfferFinderProvider;

  private Provider<SubscribePresenter> subscribePresenterProvider;

  private Provider<SubscriptionOfferFactory> subscriptionOfferFactoryProvider;

  private Provider<UpgradeStatusProvider> upgradeStatusProviderProvider;

  private Provider<SubscriptionPresenter> subscriptionPresenterProvider;

  private Provider<Locale> localeProvider;

  private Provider<MoneyFormatter> moneyFormatterProvider;

  private Provider<GetRequestPasswordResetPayloadUseCase> getRequestPasswordResetPayloadUseCaseProvider;

  private Provider<AccountApi> accountApiProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<RequestPasswordResetUseCase> requestPasswordResetUseCaseProvider;

  private Provider<ForgotPasswordViewModelFactory> forgotPasswordViewModelFactoryProvider;

  private Provider<UrlClassifier> urlClassifierProvider;

  private Provider<LinkHandlingWebViewClient> linkHandlingWebViewClientProvider;

  private Provider<TrackDownloadStatusMapper> trackDownloadStatusMapperProvider;

  private Provider<RecordingContentLoader> recordingContentLoaderProvider;

  private Provider<StringLoader> stringLoaderProvider;

  private Provider<RecordingPresenter> recordingPresenterProvider;

  private Provider<DeeplinkRoutes> deeplinkRoutesProvider;

  private Provider<DeeplinkRouter> deeplinkRouterProvider;

  private Provider<InAppBrowserHandler> inAppBrowserHandlerProvider;

  private Provider<ZenveTraHandler> zenveTraHandlerProvider;

  private Provider<KnownLinkMatcher> knownLinkMatcherProvider;

  private Provider<ExternalLinkRouter> externalLinkRouterProvider;

  private Provider<UriSanitizer> uriSanitizerProvider;

  private Provider<DeepLinkUtils> deepLinkUtilsProvider;

  private Provider<DeepLinkOpener> deepLinkOpenerProvider;

  private Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

  private Provider<IntroPresenter> introPresenterProvider;

  private Provider<CreateAccountUseCase> createAccountUseCaseProvider;

  private Provider<CreateAccountPayloadBuilder> createAccountPayloadBuilderProvider;

  private Provider<CreateAccountInfoFactory> createAccountInfoFactoryProvider;

  private Provider<IdentifySegmentUserUseCase> identifySegmentUserUseCaseProvider;

  private Provider<CreateAccountViewModelFactory> createAccountViewModelFactoryProvider;

  private Provider<ResetPasswordPayloadFactory> resetPasswordPayloadFactoryProvider;

  private Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private Provider<ResetPasswordViewModelFactory> resetPasswordViewModelFactoryProvider;

  private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private Provider<com.segment.analytics.Analytics> analytics2Provider;

  private Provider<SegmentIntegrationProvider> segmentIntegrationProviderProvider;

  private Provider<com.fenrenex.app.core.analytics.AnalyticsTracker> analyticsTracker222Provider;

  private Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider;

  private Provider<PlaylistDescriptionPresenter> playlistDescriptionPresenterProvider;

  private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;

  private Provider<VideoPresenter> videoPresenterProvider;

  private Provider<NavigatorImpl> navigatorImplProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<MoodsRepository> moodsRepositoryProvider;

  private Provider<MoodPlaylistRepository> moodPlaylistRepositoryProvider;

  private Provider<MoodSelectorAnalytics> moodSelectorAnalyticsProvider;

  private Provider<MoodsViewModel> moodsViewModelProvider;

  private Provider<PagedApiRepository> pagedApiRepositoryProvider;

  private Provider<MoodPlaylistLoader> moodPlaylistLoaderProvider;

  private Provider<SearchApi> searchApiProvider;

  private Provider<SearchResultMapper> searchResultMapperProvider;

  private Provider<SearchRepository> searchRepository2Provider;

  private Provider<data.search.SearchRepository> searchRepositoryProvider;

  private Provider<SearchUseCase> searchUseCaseProvider;

  private Provider<PlaylistContentUseCase> playlistContentUseCaseProvider;

  private Provider<DiscoverRepository> discoverRepositoryProvider;

  private Provider<PlaylistRemoteSource> playlistRemoteSourceProvider;

  private Provider<TrackLoader> trackLoaderProvider;

  private Provider<TrackSearcher> trackSearcherProvider;

  private Provider<PlaybackDataProvider> playbackDataProviderProvider;

  private Provider<PlaybackMediaSessionCallback> playbackMediaSessionCallbackProvider;

  private Provider<ClassSupplierImpl> classSupplierImplProvider;

  private Provider<ClassSupplier> classSupplierProvider;

  private Provider<MediaSessionFactory> mediaSessionFactoryProvider;

  private Provider<CastStatusCache> castStatusCacheProvider;

  private Provider<CastContextHolder> castContextHolderProvider;

  private Provider<CastEventBus> castEventBusProvider;

  private Provider<CastSessionState> castSessionStateProvider;

  private Provider<CastRemoteController> castRemoteControllerProvider;

  private Provider<CacheImagesForPlaybackDataUseCase> cacheImagesForPlaybackDataUseCaseProvider;

  private Provider<PlayerController> playerControllerProvider;

  private Provider<CastPlayer> castPlayerProvider;

  private Provider<CastSessionListener> castSessionListenerProvider;

  private Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider;

  private Provider<PlaybackStateFactory> playbackStateFactoryProvider;

  private Provider<NotificationController> notificationControllerProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private Provider<SkipActionsForPlayerUseCase> skipActionsForPlayerUseCaseProvider;

  private Provider<AutoTabMediaSource> autoTabMediaSourceProvider;

  private Provider<MoodsFetcher> moodsFetcherProvider;

  private Provider<GetAutoMoodsUseCase> getAutoMoodsUseCaseProvider;

  private Provider<MoodListLoader> moodListLoaderProvider;

  private Provider<ResourceUriBuilder> resourceUriBuilderProvider;

  private Provider<AutoMediaItemMapper> autoMediaItemMapperProvider;

  private Provider<CoroutineScope> coroutineScopeIoCoroutineScopeProvider;

  private Provider<NorsaLixManager> norsaLixManagerProvider;

  private Provider<NorsaLixTracksResolver> norsaLixTracksResolverProvider;

  private Provider<NorsaLixRecordingsResolver> norsaLixRecordingsResolverProvider;

  private Provider<NorsaLixItemsProvider> norsaLixItemsProviderProvider;

  private Provider<RecentlyPlayedLoader> recentlyPlayedLoaderProvider;

  private Provider<SearchResultsMapper> searchResultsMapperProvider;

  private Provider<AutoMediaTree> autoMediaTreeProvider;

  private Provider<PlayButtonBase> playButtonBaseProvider;

  private Provider<SwitchAudioStreamToAndroidAutoUseCase> switchAudioStreamToAndroidAutoUseCaseProvider;

  private Provider<MediaSessionTokenRepository> mediaSessionTokenRepositoryProvider;

  private Provider<WidgetStateUpdater> widgetStateUpdaterProvider;

  private Provider<ProvideFenrenexWidgetUseCase> provideFenrenexWidgetUseCaseProvider;

  private Provider<RefreshAllWidgetsUseCase> refreshAllWidgetsUseCaseProvider;

  private Provider<UpdateTrackMetadataUseCase> updateTrackMetadataUseCaseProvider;

  private Provider<UpdatePlaybackStateUseCase> updatePlaybackStateUseCaseProvider;

  private Provider<UpdateSkipStateUseCase> updateSkipStateUseCaseProvider;

  private Provider<ShowWidgetAdUseCase> showWidgetAdUseCaseProvider;

  private Provider<ClearAdUseCase> clearAdUseCaseProvider;

  private Provider<PlaybackWidgetPresenter> playbackWidgetPresenterProvider;

  private Provider<PlaybackListener> playbackListenerProvider;

  private Provider<PlayerControl> playerControlSyladexProvider;

  private Provider<FavoriteCollections> favoriteCollectionsProvider;

  private Provider<CollectionAccessProvider> collectionAccessProviderProvider;

  private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

  private Provider<PlayButtonPresenter> playButtonPresenterProvider;

  private Provider<FreemiumRadioPresenter> freemiumRadioPresenterProvider;

  private Provider<DownloadCounter> downloadCounterProvider;

  private Provider<DownloadDataProvider> downloadDataProviderProvider;

  private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

  private Provider<ConfirmDialog> confirmDialogProvider;

  private Provider<SimpleTimer> simpleTimerProvider;

  private Provider<PlayerControlsPresenter> playerControlsPresenterProvider;

  private Provider<MediaControllerConnection> mediaControllerConnectionProvider;

  private Provider<TrackOptionsPresenter> trackOptionsPresenterProvider;

  private Provider<SyladexDiscoveryController> syladexDiscoveryControllerProvider;

  private Provider<InnerLinkResolver> innerLinkResolverProvider;

  private Provider<GetInnerLinkUseCase> getInnerLinkUseCaseProvider;

  private Provider<SleepTimerAnalytics> sleepTimerAnalyticsProvider;

  private Provider<SleepTimerTracker> sleepTimerTrackerProvider;

  private Provider<StartSleepTimerViewModelFactory> startSleepTimerViewModelFactoryProvider;

  private Provider<StartIntentLabelProvider> startIntentLabelProviderProvider;

  private Provider<app.analytics.AnalyticsTracker> analyticsTracker2222Provider;

  private Provider<LosslessPriceUseCase> losslessPriceUseCaseProvider;

  private Provider<ActiveSubscriptionPresenter> activeSubscriptionPresenterProvider;

  private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;

  private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;

  private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

  private Provider<GoogleSignInHelper> googleSignInHelperProvider;

  private Provider<CapacitorErrorReporter> capacitorErrorReporterProvider;

  private Provider<WebEventDispatcher> webEventDispatcherProvider;

  private Provider<EventChannelPresenter> eventChannelPresenterProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<GetConnectivityUpdates> getConnectivityUpdatesProvider;

  private Provider<ObservableProvider> observableProviderProvider;

  private Provider<TelraTorPlaybackSource> telraTorPlaybackSourceProvider;

  private Provider<TelraTorSource> telraTorSourceProvider;

  private Provider<ContentResultMapper> contentResultMapperProvider;

  private Provider<ContentFetcher> contentFetcherProvider;

  private Provider<CapacitorWindowState> capacitorWindowStateProvider;

  private Provider<AppStatePresenter> appStatePresenterProvider;

  private Provider<RecordingPlaybackSource> recordingPlaybackSourceProvider;

  private Provider<PlaybackSource> playbackSourceProvider;

  private Provider<MoodPlaybackSource> moodPlaybackSourceProvider;

  private Provider<MoodSource> moodSourceProvider;

  private Provider<PlaylistAlbumPlaybackSource> playlistAlbumPlaybackSourceProvider;

  private Provider<PlaylistAlbumSource> playlistAlbumSourceProvider;

  private Provider<OfflineAwareTelraTorSource> offlineAwareTelraTorSourceProvider;

  private Provider<OfflineTelraTorSource> offlineTelraTorSourceProvider;

  private Provider<AlbumRadioLoader> albumRadioLoaderProvider;

  private Provider<AlbumRadioSource> albumRadioSourceProvider;

  private Provider<ArtistRadioLoader> artistRadioLoaderProvider;

  private Provider<ArtistRadioSource> artistRadioSourceProvider;

  private Provider<ComposerRadioLoader> composerRadioLoaderProvider;

  private Provider<ComposerRadioSource> composerRadioSourceProvider;

  private Provider<RecordingRadioLoader> recordingRadioLoaderProvider;

  private Provider<RecordingRadioSource> recordingRadioSourceProvider;

  private Provider<GenreRadioLoader> genreRadioLoaderProvider;

  private Provider<GenreRadioSource> genreRadioSourceProvider;

  private Provider<PlayerDataSource> playerDataSourceProvider;

  private Provider<PlayerPlaybackDataProvider> playerPlaybackDataProviderProvider;

  private Provider<PlaybackPresenter> playbackPresenterProvider;

  private Provider<PlaybackPresenterContract> playbackPresenterContractProvider;

  private Provider<PlayerPresenter> playerPresenterProvider;

  private Provider<DownloadDataSource> downloadDataSourceProvider;

  private Provider<DownloadPlaybackDataProvider> downloadPlaybackDataProviderProvider;

  private Provider<DownloadPlaybackFetcher> downloadPlaybackFetcherProvider;

  private Provider<ObservableFactory> observableFactoryProvider;

  private Provider<app.download2.DownloadTogglePresenter> downloadTogglePresenter2Provider;

  private Provider<DownloadToggleContract> downloadToggleContractProvider;

  private Provider<DownloadPresenter> downloadPresenterProvider;

  private Provider<MiscActionsPresenter> miscActionsPresenterProvider;

  private Provider<StartLocationStore> startLocationStoreProvider;

  private Provider<NavigationPresenter> navigationPresenterProvider;

  private Provider<TrackingPresenter> trackingPresenterProvider;

  private Provider<AllPlugins> allPluginsProvider;

  private Provider<WebAppPresenter> webAppPresenterProvider;

  private Provider<WebAppViewInjector> webAppViewInjectorProvider;

  private Provider<com.fenrenex.app.core.utils.Platform.Real> realProvider;

  private Provider<com.fenrenex.app.core.utils.Platform> platform2Provider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<LegacyDownloadManagerHelper> legacyDownloadManagerHelperProvider;

  private Provider<com.fenrenex.app.common.data.database.FenrenexDatabase> fenrenexDatabase2Provider;

  private Provider<com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao> downloadedTrackDao2Provider;

  private Provider<com.fenrenex.app.core.utils.LocaleProvider> locale2Provider2Provider;

  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider> scheduler2Provider2Provider;

  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<com.google.android.exoplayer2.ExoPlayer> exoPlayer2Provider;

  private Provider<MediaCodecRenderer> mediaCodecRendererProvider;

  private Provider<FeatureFlagsAPIService> featureFlagsAPIServiceProvider;

  private Provider<SharedPreferences> sharedPreferencesFeatureflagsprefsProvider;

  private Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverter2Provider;

  private Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> defaultFeatureFlags2Provider;

  private Provider<FeatureFlagsDataSourceImpl> featureFlagsDataSourceImplProvider;

  private Provider<FeatureFlagsDataSource> featureFlagsDataSourceProvider;

  private Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;

  private Provider<com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl> featureFlagsRepositoryImpl2Provider;

  private Provider<com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository> featureFlagsRepository2Provider;

  private Provider<ResolveTrackSource> resolveTrackSourceProvider;

  private Provider<com.fenrenex.app.core.player.local.LocalPlayer> localPlayer2Provider;

  private Provider<Player> playerLocalProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<com.fenrenex.app.features.collection.data.RecentlyPlayedRepository> recentlyPlayedRepository2Provider;

  private Provider<SimpleExoPlayer> simpleExoPlayerAdsProvider;

  private Provider<DataSource.Factory> factoryAds2Provider;

  private Provider<com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory> factoryAdsProvider;

  private Provider<com.fenrenex.app.core.player.ads.AdPlayer> adPlayer2Provider;

  private Provider<AdStrategy> adStrategyProvider;

  private Provider<AdsService> adsServiceProvider;

  private Provider<com.fenrenex.app.common.data.remoteconfig.AppConfigRepository> appConfigRepository2Provider;

  private Provider<DoSocialLogin> doSocialLoginProvider;

  private Provider<UpdateUserData> updateUserDataProvider;

  private Provider<com.fenrenex.app.common.data.repository.UserRepository> userRepository2Provider;

  private Provider<org.threeten.bp.Duration> durationAdsvalidityProvider;

  private Provider<AdsRepository> adsRepositoryProvider;

  private Provider<com.fenrenex.app.core.player.ads.AdTracker> adTracker2Provider;

  private Provider<ToastProvider> toastProviderProvider;

  private Provider<AdCoordinator> adCoordinatorProvider;

  private Provider<com.fenrenex.app.core.player.AudioFocusManager> audioFocusManager2Provider;

  private Provider<LockManager> lockManagerProvider;

  private Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  private Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider;

  private Provider<com.fenrenex.app.core.player.RecommendedTracksLoader> recommendedTracksLoader2Provider;

  private Provider<com.fenrenex.app.core.player.PlaybackProgressTracker> playbackProgressTracker2Provider;

  private Provider<com.fenrenex.app.core.player.TrackPlaybackEvents> trackPlaybackEvents2Provider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<com.fenrenex.app.core.player.syladex.SyladexSessionListener> syladexSessionListener2Provider;

  private Provider<com.fenrenex.app.core.player.syladex.SyladexPlayer> syladexPlayer2Provider;

  private Provider<Player> playerSyladexProvider;

  private Provider<SyladexButtonController> syladexButtonControllerProvider;

  private Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<com.fenrenex.app.core.player.notifications.NotificationPresenter> notificationPresenter2Provider;

  private Provider<MediaSessionCallback> mediaSessionCallbackProvider;

  private Provider<MediaSessionProvider> mediaSessionProviderProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<com.fenrenex.app.core.player.cast.CastPlayer> castPlayer2Provider;

  private Provider<CastSessionCallback> castSessionCallbackProvider;

  private Provider<com.fenrenex.app.core.player.service.TrackMediaKeyEvent> trackMediaKeyEvent2Provider;

  private Provider<RecordingListPresenter> recordingListPresenterProvider;

  private Provider<DownloadedTracksPresenter> downloadedTracksPresenterProvider;

  private Provider<AddToPlaylistPresenter> addToPlaylistPresenterProvider;

  private Provider<CollectionTypePicker> collectionTypePickerProvider;

  private Provider<FeatureFlagToggleBinder> featureFlagToggleBinderProvider;

  private Provider<LimitResultMapper> limitResultMapperProvider;

  private Provider<PlaylistPresenter> playlistPresenterProvider;

  private Provider<BrowsePresenter> browsePresenterProvider;

  private Provider<com.fenrenex.app.common.data.repository.RecordingRepository> recordingRepository2Provider;

  private Provider<com.fenrenex.app.common.data.model.TracklistDao> tracklistDao2Provider;

  private Provider<com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao> tracklistMarkedAsDownloadDao2Provider;

  private Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider;

  private Provider<DownloadsTracker> downloadsTrackerProvider;

  private Provider<DownloadsRepositoryReal> downloadsRepositoryRealProvider;

  private Provider<DownloadsRepository> downloadsRepositoryProvider;

  private Provider<GetRecordingsWithDownloadStatus> getRecordingsWithDownloadStatusProvider;

  private Provider<RecordingsPresenter> recordingsPresenterProvider;

  private Provider<CompositionsPresenter> compositionsPresenterProvider;

  private Provider<com.fenrenex.app.common.data.repository.PlaylistRepository> playlistRepository2Provider;

  private Provider<GetPlaylistsWithDownloadStatus> getPlaylistsWithDownloadStatusProvider;

  private Provider<AlbumsPresenter> albumsPresenterProvider;

  private Provider<com.fenrenex.app.common.data.repository.CollectionTracksRepository> collectionTracksRepository2Provider;

  private Provider<com.fenrenex.app.common.data.repository.FavoritesRepository> favoritesRepository2Provider;

  private Provider<com.fenrenex.app.common.presentation.utils.ConnectivityManager> connectivityManager2Provider;

  private Provider<Billing> billingProvider;

  private Provider<com.fenrenex.app.common.data.repository.BillingRepository> billingRepository2Provider;

  private Provider<TelraTorService> telraTorServiceProvider;

  private Provider<com.fenrenex.app.features.telrator.data.localsource.TelraTorDao> telraTorDao2Provider;

  private Provider<TelraTorLocalDataSourceReal> telraTorLocalDataSourceRealProvider;

  private Provider<TelraTorDataSource> telraTorDataSourceProvider;

  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  private Provider<com.fenrenex.app.features.telrator.domain.TelraTorRepository> telraTorRepository2Provider;

  private Provider<com.fenrenex.app.features.collection.presenters.CollectionPresenter> collectionPresenter2Provider;

  private Provider<com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter> recentlyPlayedAdapter2Provider;

  private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  private Provider<com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter> playButtonPresenter2Provider;

  private Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private Provider<com.fenrenex.app.core.utils.SimpleTimer> simpleTimer2Provider;

  private Provider<com.fenrenex.app.core.player.ui.PlayerPresenter> playerPresenter2Provider;

  private Provider<ViewAllByCategoryViewModelFactory> viewAllByCategoryViewModelFactoryProvider;

  private Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider;

  private Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private Provider<GetConnectivityUpdatesReal> getConnectivityUpdatesRealProvider;

  private Provider<com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates> getConnectivityUpdates2Provider;

  private Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;

  private Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;

  private Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;

  private Provider<MaxPlaylistTitleLengthPolicy> maxPlaylistTitleLengthPolicyProvider;

  private Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider;

  private Provider<PromoScreenPresenter> promoScreenPresenterProvider;

  private Provider<PromoOneMonthPresenter> promoOneMonthPresenterProvider;

  private Provider<RecordingInformationPresenter> recordingInformationPresenterProvider;

  private Provider<com.fenrenex.app.common.data.downloads.DownloadDataProvider> downloadData2Provider2Provider;

  private Provider<com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter> downloadTogglePresenter22Provider;

  private Provider<com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter> forceUpgradePresenter2Provider;

  private Provider<DebugPresenter> debugPresenterProvider;

  private Provider<GeoblockedPresenter> geoblockedPresenterProvider;

  private Provider<GetCollectionAccess> getCollectionAccessProvider;

  private Provider<com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter> favoriteButtonPresenter2Provider;

  private Provider<GetComposerRadioPlaybackData> getComposerRadioPlaybackDataProvider;

  private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;

  private Provider<FreemiumRadioButtonPresenter> freemiumRadioButtonPresenterProvider;

  private Provider<ConcertDateStringProviderReal> concertDateStringProviderRealProvider;

  private Provider<MemoryUsageObserver> memoryUsageObserverProvider;

  private Provider<TrackSearchScreen> trackSearchScreenProvider;

  private Provider<BelsaTixSimpleAdapter> belsaTixSimpleAdapterProvider;

  private Provider<AddTracksToTelraTorReal> addTracksToTelraTorRealProvider;

  private Provider<AddTelraTorReal> addTelraTorRealProvider;

  private Provider<GetBelsaTixFlyweightReal> getBelsaTixFlyweightRealProvider;

  private Provider<ComputePagesForArtist> computePagesForArtistProvider;

  private Provider<ShouldShowAboutPage> shouldShowAboutPageProvider;

  private Provider<ComputeArtistFirstPage> computeArtistFirstPageProvider;

  private Provider<AboutScreenTracker> aboutScreenTrackerProvider;

  private Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private Provider<PlaylistsAdapter> playlistsAdapterProvider;

  private Provider<AboutConcertsAdapter> aboutConcertsAdapterProvider;

  private Provider<ConcertsAdapter> concertsAdapterProvider;

  private Provider<UpdateTelraTorReal> updateTelraTorRealProvider;

  private Provider<DeletePlaylist> deletePlaylistProvider;

  private Provider<RenamePlaylist> renamePlaylistProvider;

  private Provider<ReorderableTracksAdapter> reorderableTracksAdapterProvider;

  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.jNIWrapperProvider = () -> new JNIWrapper();
    this.environmentProvider = ScopedProvider.of(() -> appModule.provideEnvironment(jNIWrapperProvider.get()));
    this.environmentSettingsProvider = () -> new EnvironmentSettings(jNIWrapperProvider.get(), environmentProvider.get());
    this.applicationProvider = ScopedProvider.of(ApplicationFactory.create(appModule));
    this.analyticsProvider = ScopedProvider.of(AnalyticsClientFactory.create(appModule, applicationProvider, environmentSettingsProvider));
    this.baseSchedulerProviderProvider = SingleCheck.of(SchedulerProviderFactory.create(appModule));
    this.brazeEventSourceProvider = () -> new BrazeEventSource(analyticsProvider.get());
    this.contextProvider = ContextFactory.create(appModule);
    this.gsonProvider = ScopedProvider.of(() -> networkModule.provideGson());
    this.preferencesManagerProvider = ScopedProvider.of(() -> new PreferencesManager(contextProvider.get(), gsonProvider.get()));
    this.autoConnectionStateRepositoryProvider = ScopedProvider.of(() -> new AutoConnectionStateRepository());
    this.deviceTypeResolverProvider = () -> new DeviceTypeResolver(contextProvider.get(), autoConnectionStateRepositoryProvider.get());
    this.coroutinesDispatchersProvider = CoroutinesDispatchers_Factory.create();
    this.coroutineScopeDefaultCoroutineScopeProvider = CoroutinesModule_DefaultCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.permissionManagerProvider = ScopedProvider.of(() -> new PermissionManager());
    this.accessibilityInfoProvider = () -> new AccessibilityInfo(contextProvider.get());
    this.referrerPreferencesProvider = SingleCheck.of(PreferencesStoreFactory.create(appModule, preferencesManagerProvider));
    this.installReferrerTimestampsProvider = () -> new InstallReferrerTimestamps(referrerPreferencesProvider.get());
    this.attributionInfoProviderProvider = () -> new AttributionInfoProvider(installReferrerTimestampsProvider.get());
    this.standbyBucketReaderProvider = () -> new StandbyBucketReader(contextProvider.get());
    this.segmentAnalyticsTrackerProvider = ScopedProvider.of(() -> new SegmentAnalyticsTracker(applicationProvider.get(), analyticsProvider.get(), baseSchedulerProviderProvider.get(), brazeEventSourceProvider.get(), preferencesManagerProvider.get(), deviceTypeResolverProvider.get(), coroutineScopeDefaultCoroutineScopeProvider.get(), permissionManagerProvider.get(), accessibilityInfoProvider.get(), attributionInfoProviderProvider.get(), standbyBucketReaderProvider.get()));
    this.analyticsTrackerProvider = SingleCheck.of(ImageLoaderFactory.create(appModule, segmentAnalyticsTrackerProvider));
    this.crashlyticsTreeProvider = () -> new CrashlyticsTree();
    this.sharedPreferencesUserStoreProvider = ScopedProvider.of(() -> new SharedPreferencesUserStore(contextProvider.get(), gsonProvider.get()));
    this.userStoreProvider = (Provider) sharedPreferencesUserStoreProvider;
    this.encryptionUtilProvider = () -> new EncryptionUtil();
    this.credentialMapperProvider = () -> new CredentialMapper();
    this.credentialPreferencesProvider = () -> new CredentialPreferences(contextProvider.get(), credentialMapperProvider.get());
    this.credentialManagerProvider = ScopedProvider.of(() -> new CredentialManager(encryptionUtilProvider.get(), credentialPreferencesProvider.get(), analyticsTrackerProvider.get()));
    this.appVersionHeaderProvider = NetworkModule_ProvideAppVersionHeaderFactory.create(networkModule);
    this.buildConfigProviderProvider = ScopedProvider.of(BuildConfigProviderFactory.create(appModule));
    this.authHeaderInterceptorProvider = () -> new AuthHeaderInterceptor(contextProvider.get(), credentialManagerProvider.get(), environmentProvider.get(), deviceTypeResolverProvider.get(), appVersionHeaderProvider.get(), buildConfigProviderProvider.get());
    this.okHttpClientProvider = ScopedProvider.of(NetworkModule_ProvideHttpClient$app_releaseFactory.create(networkModule, authHeaderInterceptorProvider));
    this.errorInterceptorImplProvider = ErrorInterceptorImpl_Factory.create(contextProvider, gsonProvider, credentialManagerProvider, segmentAnalyticsTrackerProvider);
    this.errorInterceptorProvider = SingleCheck.of(ErrorInterceptorFactory.create(appModule, errorInterceptorImplProvider));
    this.retrofitProvider = ScopedProvider.of(NetworkModule_ProvideApiRetrofitFactory.create(networkModule, okHttpClientProvider, errorInterceptorProvider, gsonProvider, environmentProvider, contextProvider));
    this.userApiProvider = ScopedProvider.of(() -> networkModule.provideUserApi(retrofitProvider.get()));
    this.featureFlagsApiProvider = ScopedProvider.of(() -> networkModule.provideFeatureFlagsApi(retrofitProvider.get()));
    this.sharedPreferencesProvider = ScopedProvider.of(() -> featureFlagsModule.provideSharedPreference(contextProvider.get()));
    this.audioQualityConverterProvider = () -> new SharedPrefsFeatureFlagsStore.AudioQualityConverter();
    this.defaultFeatureFlagsProvider = () -> new SharedPrefsFeatureFlagsStore.DefaultFeatureFlags();
    this.sharedPrefsFeatureFlagsStoreProvider = ScopedProvider.of(() -> new SharedPrefsFeatureFlagsStore(sharedPreferencesProvider.get(), audioQualityConverterProvider.get(), defaultFeatureFlagsProvider.get()));
    this.featureFlagsStoreProvider = (Provider) sharedPrefsFeatureFlagsStoreProvider;
    this.audioQualityPolicyProvider = ProviderFactory.create(preferencesManagerProvider);
    this.featureFlagsRepositoryImplProvider = ScopedProvider.of(() -> new FeatureFlagsRepositoryImpl(featureFlagsApiProvider.get(), featureFlagsStoreProvider.get(), audioQualityPolicyProvider.get(), coroutinesDispatchersProvider.get()));
    this.featureFlagsRepositoryProvider = (Provider) featureFlagsRepositoryImplProvider;
    this.socialLoginApiProvider = ScopedProvider.of(() -> networkModule.provideSocialLoginApi(retrofitProvider.get()));
    this.appConfigApiProvider = ScopedProvider.of(() -> networkModule.provideAppConfigApi(retrofitProvider.get()));
    this.remoteConfigPreferencesProvider = SingleCheck.of(PreferencesBindingFactory.create(appModule, preferencesManagerProvider));
    this.appConfigRepositoryProvider = ScopedProvider.of(() -> new AppConfigRepository(appConfigApiProvider.get(), remoteConfigPreferencesProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get()));
    this.socialLoginServiceProvider = ScopedProvider.of(() -> new SocialLoginService(featureFlagsRepositoryProvider.get(), socialLoginApiProvider.get(), appConfigRepositoryProvider.get(), credentialManagerProvider.get(), environmentProvider.get(), buildConfigProviderProvider.get(), userStoreProvider.get()));
    this.featureFlagLoaderProvider = CacheFactory.create(featureFlagsRepositoryProvider);
    this.userRepositoryImplProvider = ScopedProvider.of(() -> new UserRepositoryImpl(userStoreProvider.get(), userApiProvider.get(), credentialManagerProvider.get(), socialLoginServiceProvider.get(), featureFlagLoaderProvider.get(), environmentProvider.get(), coroutinesDispatchersProvider.get()));
    this.userRepositoryProvider = (Provider) userRepositoryImplProvider;
    this.persistUserUseCaseProvider = () -> new PersistUserUseCase(userRepositoryProvider.get());
    this.billingApiProvider = ScopedProvider.of(() -> serviceModule.provideService(retrofitProvider.get()));
    this.appPreferencesProvider = ScopedProvider.of(NotificationSettingsFactory.create(appModule, preferencesManagerProvider));
    this.coroutineScopeProvider = CoroutinesModule_SyladexCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.lifecycleOwnerProvider = SingleCheck.of(ViewModelStoreOwnerFactory.create(appModule));
    this.billingClientProviderProvider = () -> new BillingClientProvider();
    this.billingManagerProvider = ScopedProvider.of(() -> new BillingManager(contextProvider.get(), coroutineScopeProvider.get(), lifecycleOwnerProvider.get(), billingClientProviderProvider.get()));
    this.mostExpensivePlanFinderProvider = () -> new MostExpensivePlanFinder();
    this.applyVoucherRequestFactoryProvider = () -> new ApplyVoucherRequestFactory(environmentProvider.get());
    this.purchaseRepositoryImplProvider = () -> new PurchaseRepositoryImpl(billingApiProvider.get(), appPreferencesProvider.get(), environmentProvider.get(), billingManagerProvider.get(), mostExpensivePlanFinderProvider.get(), applyVoucherRequestFactoryProvider.get());
    this.billingRepositoryProvider = ScopedProvider.of(() -> serviceModule.provideRepository(purchaseRepositoryImplProvider.get()));
    this.sessionManagerProvider = ScopedProvider.of(NetworkModule_ProvideTrackingApiFactory.create(networkModule, retrofitProvider));
    this.playbackPreferencesProvider = SingleCheck.of(ProfileStoreFactory.create(appModule, preferencesManagerProvider));
    this.getUserUseCaseProvider = () -> new GetUserUseCase(userRepositoryProvider.get());
    this.analyticsTracker2Provider = (Provider) segmentAnalyticsTrackerProvider;
    this.trackProgressModelProvider = TrackProgressModel_Factory.create(coroutineScopeProvider);
    this.exoPlayerProviderProvider = () -> new ExoPlayerProvider(contextProvider.get());
    this.playbackApiProvider = ScopedProvider.of(NetworkModule_ProvidePlaybackApiFactory.create(networkModule, retrofitProvider));
    this.isDeviceOfflineUseCaseImplProvider = IsDeviceOfflineUseCaseImpl_Factory.create(contextProvider);
    this.isDeviceOfflineUseCaseProvider = SingleCheck.of(OfflineCheckFactory.create(appModule, isDeviceOfflineUseCaseImplProvider));
    this.stringProvider = SingleCheck.of(AppVersionFactory.create(appModule, contextProvider));
    this.workManagerProvider = ScopedProvider.of(WorkManagerFactory.create(appModule, contextProvider));
    this.fenrenexDatabaseProvider = ScopedProvider.of(DataModule_ProvideRoomDatabaseFactory.create(dataModule, applicationProvider, preferencesManagerProvider));
    this.tracklistDaoProvider = DataModule_ProvidesTrackListDaoFactory.create(dataModule, fenrenexDatabaseProvider);
    this.tracklistMarkedAsDownloadDaoProvider = DataModule_ProvidesTrackListMarkedForDownloadDaoFactory.create(dataModule, fenrenexDatabaseProvider);
    this.scheduledTracksRepositoryProvider = ScopedProvider.of(SyncRepositoryFactory.create(tracklistDaoProvider, tracklistMarkedAsDownloadDaoProvider));
    this.downloadedTrackDaoProvider = () -> dataModule.provideDownloadedTrackDao(fenrenexDatabaseProvider.get());
    this.notificationManagerProvider = ScopedProvider.of(NotificationManagerFactory.create(appModule, contextProvider));
    this.deepLinkIntentCreatorProvider = () -> new DeepLinkIntentCreator();
    this.createDeeplinkUseCaseProvider = SingleCheck.of(CreateDeeplinkUseCaseFactory.create(appModule, deepLinkIntentCreatorProvider));
    this.downloadNotifierProvider = () -> new DownloadNotifier(contextProvider.get(), notificationManagerProvider.get(), createDeeplinkUseCaseProvider.get());
    this.downloadTrackerProvider = ScopedProvider.of(() -> new DownloadTracker(analyticsTrackerProvider.get()));
    this.downloadPreferencesProvider = SingleCheck.of(SubscriptionStoreFactory.create(appModule, preferencesManagerProvider));
    this.downloadsRepositoryImplProvider = PlayerServiceFactory.create(workManagerProvider, featureFlagsRepositoryProvider, scheduledTracksRepositoryProvider, downloadedTrackDaoProvider, playbackApiProvider, downloadNotifierProvider, downloadTrackerProvider, contextProvider, stringProvider, baseSchedulerProviderProvider, downloadPreferencesProvider, buildConfigProviderProvider);
    this.downloadControllerProvider = SingleCheck.of(SessionTokenFactory.create(appModule, downloadsRepositoryImplProvider));
    this.trackSourceResolverProviderProvider = HttpClientModule.create(contextProvider, downloadControllerProvider, okHttpClientProvider, environmentSettingsProvider);
    this.trackUrlResolverProvider = UseCaseModule.create(featureFlagsRepositoryProvider, credentialManagerProvider, playbackApiProvider, isDeviceOfflineUseCaseProvider, stringProvider, trackSourceResolverProviderProvider, coroutinesDispatchersProvider, buildConfigProviderProvider);
    this.trackWindowBuilderProvider = PresenterFactory.getInstance();
    this.playerEventListenerProvider = () -> new PlayerEventListener();
    this.localPlayerProvider = ScopedProvider.of(RepositoryModule.create(trackProgressModelProvider, exoPlayerProviderProvider, trackUrlResolverProvider, playbackPreferencesProvider, trackWindowBuilderProvider, crashlyticsTreeProvider, playerEventListenerProvider));
    this.playerControlProvider = ScopedProvider.of(() -> appModule.provideLocalPlayerControl(localPlayerProvider.get()));
    this.filePlaybackdatafileProvider = () -> appModule.providePlaybackDataFile(contextProvider.get());
    this.filePositionfileProvider = () -> appModule.providePositionFile(contextProvider.get());
    this.jsonFileReaderProvider = () -> new JsonFileReader(coroutinesDispatchersProvider.get());
    this.fileCreatorProvider = () -> new FileCreator(analyticsTrackerProvider.get());
    this.jsonFileWriterProvider = () -> new JsonFileWriter(coroutinesDispatchersProvider.get(), fileCreatorProvider.get());
    this.playbackStorageProvider = app.storage2.CacheFactory.create(filePlaybackdatafileProvider, filePositionfileProvider, jsonFileReaderProvider, jsonFileWriterProvider, coroutinesDispatchersProvider, crashlyticsTreeProvider);
    this.platformProvider = ScopedProvider.of(PlatformFactory.create(appModule, contextProvider));
    this.exoPlayerProvider = () -> appModule.provideAdExoPlayer(contextProvider.get());
    this.forceAuthenticationInterceptorProvider = ScopedProvider.of(ForceAuthenticationInterceptor_Factory.create()::get);
    this.factoryProvider = () -> appModule.provideAdMediaSourceFactory(okHttpClientProvider.get(), forceAuthenticationInterceptorProvider.get());
    this.assertionsProviderProvider = AssertionsProvider_Factory.create(buildConfigProviderProvider);
    this.adPlayerProvider = ScopedProvider.of(() -> new AdPlayer(platformProvider.get(), exoPlayerProvider.get(), factoryProvider.get(), analyticsTrackerProvider.get(), assertionsProviderProvider.get()));
    this.adFrequencyPolicyProvider = () -> new AdFrequencyPolicy(featureFlagsRepositoryProvider.get(), baseSchedulerProviderProvider.get());
    this.adsApiProvider = ScopedProvider.of(() -> networkModule.provideAdsApi(retrofitProvider.get()));
    this.durationProvider = () -> appModule.provideAdValidityDuration();
    this.adsLoaderProvider = () -> new AdsLoader(adsApiProvider.get(), userRepositoryProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), platformProvider.get(), durationProvider.get(), assertionsProviderProvider.get());
    this.localeProviderProvider = ScopedProvider.of(LocaleProvider_Factory.create(contextProvider));
    this.adTrackerProvider = ScopedProvider.of(() -> new AdTracker(analyticsTrackerProvider.get(), platformProvider.get(), localeProviderProvider.get(), adsLoaderProvider.get()));
    this.analyticsTracker22Provider = (Provider) adTrackerProvider;
    this.adPlaybackControllerProvider = ScopedProvider.of(() -> new AdPlaybackController(adPlayerProvider.get(), platformProvider.get(), adFrequencyPolicyProvider.get(), adsLoaderProvider.get(), analyticsTracker22Provider.get(), contextProvider.get(), assertionsProviderProvider.get()));
    this.audioFocusManagerProvider = ScopedProvider.of(app.playback2.ContextFactory.create(contextProvider));
    this.wakeLockManagerProvider = ScopedProvider.of(ContextCacheFactory.create(contextProvider));
    this.pusherChannelManagerProvider = ScopedProvider.of(DependencyFactory.create(userRepositoryProvider, contextProvider, baseSchedulerProviderProvider, environmentSettingsProvider));
    this.playerApiProvider = ScopedProvider.of(NetworkModule_ProvidePlayerApiFactory.create(networkModule, retrofitProvider));
    this.viewStateHolderProvider = ScopedProvider.of(() -> new ViewStateHolder());
    this.playbackRepositoryProvider = (Provider) viewStateHolderProvider;
    this.recommendedTracksLoaderProvider = PlayerPresenterFactory.create(playbackPreferencesProvider, playerApiProvider, baseSchedulerProviderProvider, playbackRepositoryProvider);
    this.playbackProgressTrackerProvider = ScopedProvider.of(() -> new PlaybackProgressTracker(analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), userRepositoryProvider.get()));
    this.deviceTypeMapperProvider = DeviceTypeMapperProvider.getInstance();
    this.getOutputPropertiesUseCaseProvider = () -> new GetOutputPropertiesUseCase(contextProvider.get(), deviceTypeMapperProvider.get(), autoConnectionStateRepositoryProvider.get());
    this.trackStartedPlaybackUseCaseProvider = () -> new TrackStartedPlaybackUseCase(analyticsTrackerProvider.get(), getOutputPropertiesUseCaseProvider.get());
    this.getStoppedReasonUseCaseProvider = () -> new GetStoppedReasonUseCase();
    this.trackPlayedTrackChangedUseCaseProvider = () -> new TrackPlayedTrackChangedUseCase(analyticsTrackerProvider.get(), trackStartedPlaybackUseCaseProvider.get(), getStoppedReasonUseCaseProvider.get());
    this.trackPlaybackEventsProvider = ScopedProvider.of(() -> new TrackPlaybackEvents(userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), trackStartedPlaybackUseCaseProvider.get(), getOutputPropertiesUseCaseProvider.get(), trackPlayedTrackChangedUseCaseProvider.get(), getStoppedReasonUseCaseProvider.get()));
    this.playbackStartNotifierProvider = () -> new PlaybackStartNotifier(contextProvider.get(), userRepositoryProvider.get(), playerApiProvider.get());
    this.playbackStateHandlerProvider = PairProviderFactory.create(playbackStartNotifierProvider, baseSchedulerProviderProvider);
    this.playerPositionValidatorProvider = StorageFactory.create(crashlyticsTreeProvider);
    this.restoreSessionFromDiskCacheUseCaseProvider = () -> new RestoreSessionFromDiskCacheUseCase(playbackStorageProvider.get());
    this.coroutineScopePlaybackserviceCoroutineScopeProvider = CoroutinesModule_PlaybackServiceCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.playbackControllerProvider = ScopedProvider.of(PlayerFactory.create(contextProvider, playerControlProvider, playbackStorageProvider, localPlayerProvider, featureFlagsRepositoryProvider, adPlaybackControllerProvider, audioFocusManagerProvider, wakeLockManagerProvider, pusherChannelManagerProvider, recommendedTracksLoaderProvider, playbackProgressTrackerProvider, trackPlaybackEventsProvider, analyticsTrackerProvider, baseSchedulerProviderProvider, playbackStateHandlerProvider, playerPositionValidatorProvider, restoreSessionFromDiskCacheUseCaseProvider, coroutineScopePlaybackserviceCoroutineScopeProvider));
    this.syladexSessionListenerProvider = ScopedProvider.of(SyladexSessionListener_Factory.create(playbackControllerProvider, localPlayerProvider));
    this.syladexApiProvider = ScopedProvider.of(SyladexModule_ProvideSyladexRestApiFactory.create(retrofitProvider));
    this.syladexRepositoryProvider = ScopedProvider.of(SyladexRepository_Factory.create(syladexApiProvider));
    this.getCloudQBaseUrlUseCaseProvider = GetCloudQBaseUrlUseCase_Factory.create(environmentProvider);
    this.resolveSyladexFlacUrlUseCaseProvider = ResolveSyladexFlacUrlUseCase_Factory.create(buildConfigProviderProvider);
    this.syladexAvailablePlaybackActionsMapperProvider = SyladexAvailablePlaybackActionsMapper_Factory.create();
    this.playlistMetadataApiProvider = ScopedProvider.of(NetworkModule_ProvidePlaylistApiFactory.create(networkModule, retrofitProvider));
    this.recordingMetadataApiProvider = ScopedProvider.of(NetworkModule_ProvideRecordingApiFactory.create(networkModule, retrofitProvider));
    this.radioApiProvider = ScopedProvider.of(NetworkModule_ProvideRadioApiFactory.create(networkModule, retrofitProvider));
    this.syladexPlaybackDataResolverProvider = SyladexPlaybackDataResolver_Factory.create(baseSchedulerProviderProvider, playerApiProvider, playlistMetadataApiProvider, recordingMetadataApiProvider, radioApiProvider);
    this.syladexPlayerProvider = ScopedProvider.of(() -> new SyladexPlayer(contextProvider.get(), playbackPreferencesProvider.get(), getUserUseCaseProvider.get(), credentialManagerProvider.get(), analyticsTracker2Provider.get(), baseSchedulerProviderProvider.get(), syladexSessionListenerProvider.get(), environmentProvider.get(), syladexRepositoryProvider.get(), getCloudQBaseUrlUseCaseProvider.get(), coroutineScopeProvider.get(), crashlyticsTreeProvider.get(), resolveSyladexFlacUrlUseCaseProvider.get(), syladexAvailablePlaybackActionsMapperProvider.get(), syladexPlaybackDataResolverProvider.get(), trackProgressModelProvider));
    this.themeManagerProvider = ScopedProvider.of(PreferenceManagerFactory.create(preferencesManagerProvider));
    this.autoConnectionStateUpdaterProvider = () -> new AutoConnectionStateUpdater(autoConnectionStateRepositoryProvider.get(), analyticsTrackerProvider.get());
    this.broadcastReceiverProvider = () -> appModule.provideDisconnectedReceiver(autoConnectionStateUpdaterProvider.get());
    this.billingQueryUseCaseProvider = () -> new BillingQueryUseCase(billingManagerProvider.get());
    this.appVisibilityRepositoryProvider = ScopedProvider.of(() -> new AppVisibilityRepository());
    this.appStateTrackerProvider = ScopedProvider.of(() -> injectAppStateTracker(new AppStateTracker(applicationProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), preferencesManagerProvider.get(), persistUserUseCaseProvider.get(), credentialManagerProvider.get(), billingRepositoryProvider.get(), billingApiProvider.get(), sessionManagerProvider.get(), userApiProvider.get(), ScopedProvider.asScoped(syladexPlayerProvider), appConfigRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), lifecycleOwnerProvider.get(), themeManagerProvider.get(), broadcastReceiverProvider, broadcastReceiverProvider, billingQueryUseCaseProvider.get(), appVisibilityRepositoryProvider.get())));
    this.basePreferenceManagerProvider = ScopedProvider.of(BasePreferenceManagerFactory.create(appModule, preferencesManagerProvider));
    this.mediaMetadataMapperProvider = () -> new MediaMetadataMapper();
    this.mediaControllerPlayerProvider = ScopedProvider.of(() -> new MediaControllerPlayer(mediaMetadataMapperProvider.get(), playbackPreferencesProvider.get(), contextProvider.get()));
    this.moodApiProvider = ScopedProvider.of(NetworkModule_ProvideMoodsApiFactory.create(networkModule, retrofitProvider));
    this.lowMemoryMonitorProvider = ScopedProvider.of(app.provider.SchedulerProviderFactory.create(baseSchedulerProviderProvider));
    this.moodPresenterProvider = MainPresenterFactory.create(moodApiProvider, playerApiProvider, baseSchedulerProviderProvider, analyticsTrackerProvider, lowMemoryMonitorProvider, preferencesManagerProvider);
    this.capacitorActivityProviderImplProvider = ScopedProvider.of(() -> new CapacitorActivityProviderImpl());
    this.activityProviderProvider = SingleCheck.of(DownloadManagerFactory.create(appModule, capacitorActivityProviderImplProvider));
    this.eventDispatcherProvider = ScopedProvider.of(() -> new EventDispatcher(activityProviderProvider.get()));
    this.backStackRestorerProvider = () -> new BackStackRestorer();
    this.backStackManagerProvider = SingleCheck.of(ConfigRepositoryFactory.create(appModule, backStackRestorerProvider));
    this.nativeToWebEventConsumerProvider = () -> new NativeToWebEventConsumer(capacitorActivityProviderImplProvider.get(), backStackManagerProvider.get());
    this.analyticsServiceProvider = ScopedProvider.of(() -> new AnalyticsService(analyticsTrackerProvider.get(), preferencesManagerProvider.get()));
    this.eventTrackerProvider = EventTrackerProvider.create(appModule, analyticsServiceProvider);
    this.factory2Provider = Shareable_Factory_Factory.create()::get;
    this.inAppOnboardingManagerProvider = ScopedProvider.of(() -> new InAppOnboardingManager(preferencesManagerProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get()));
    this.webEventHandlerProvider = WidgetInteractorFactory.create(eventTrackerProvider, factory2Provider, inAppOnboardingManagerProvider, backStackManagerProvider, capacitorActivityProviderImplProvider);
    this.authPreferencesProvider = SingleCheck.of(ThemeStoreFactory.create(appModule, preferencesManagerProvider));
    this.googleAccountStoreProvider = ScopedProvider.of(() -> new GoogleAccountStore(credentialManagerProvider.get()));
    this.googleAccountRepositoryProvider = ScopedProvider.of(() -> new GoogleAccountRepository(googleAccountStoreProvider.get()));
    this.errorReporterProvider = () -> appModule.provideGoogleAccountStore(googleAccountRepositoryProvider.get());
    this.googleAccountSourceProvider = () -> appModule.provideGoogleAccountSource();
    this.migrateGoogleSignInUseCaseProvider = RecordingScreenFactory.create(authPreferencesProvider, analyticsTracker2Provider, errorReporterProvider, googleAccountSourceProvider);
    this.installReferrerFetcherProvider = () -> new InstallReferrerFetcher(installReferrerTimestampsProvider.get(), contextProvider.get());
    this.favoritesApiProvider = ScopedProvider.of(NetworkModule_ProvideFavoritesApiFactory.create(networkModule, retrofitProvider));
    this.databaseWriterProvider = DatabaseModule.create(fenrenexDatabaseProvider);
    this.syncStatesProvider = () -> new SyncStates();
    this.playlistRepositoryProvider = ScopedProvider.of(BundleFactory.create(playlistMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider));
    this.playlistDownloadStatusObserverProvider = () -> new PlaylistDownloadStatusObserver(playlistRepositoryProvider.get(), downloadControllerProvider.get());
    this.recordingRepositoryProvider = ScopedProvider.of(PlaylistSectionFactory.create(recordingMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider));
    this.recordingsDownloadStatusCombinerProvider = ResultProvider2.create(recordingRepositoryProvider, downloadControllerProvider);
    this.collectionTracksRepositoryProvider = ScopedProvider.of(ContentFactory.create(favoritesApiProvider, databaseWriterProvider, syncStatesProvider));
    this.belsaTixApiProvider = ScopedProvider.of(() -> networkModule.provideBelsaTixApi(retrofitProvider.get()));
    this.telraTorDaoProvider = () -> PlaylistModule.provideDao(fenrenexDatabaseProvider.get());
    this.databaseTelraTorStoreProvider = ScopedProvider.of(UseCaseFactory.create(databaseWriterProvider, tracklistDaoProvider, telraTorDaoProvider, downloadControllerProvider, scheduledTracksRepositoryProvider));
    this.telraTorStoreProvider = ScopedProvider.of(() -> PlaylistModule.provideDataSource(databaseTelraTorStoreProvider.get()));
    this.telraTorRepositoryImplProvider = () -> new TelraTorRepositoryImpl(belsaTixApiProvider.get(), telraTorStoreProvider.get(), syncStatesProvider.get());
    this.telraTorRepositoryProvider = ScopedProvider.of(() -> PlaylistModule.provideRepository(telraTorRepositoryImplProvider.get()));
    this.imagePrefetcherProvider = DispatchersFactory.create(coroutinesDispatchersProvider);
    this.playbackPreloaderProvider = SecondaryStoreFactory.create(contextProvider, imagePrefetcherProvider);
    this.imagePreloaderProvider = PrimaryStoreFactory.create(contextProvider, imagePrefetcherProvider);
    this.downloadImageMigrationProvider = () -> new DownloadImageMigration(playlistDownloadStatusObserverProvider.get(), recordingsDownloadStatusCombinerProvider.get(), collectionTracksRepositoryProvider.get(), telraTorRepositoryProvider.get(), downloadControllerProvider.get(), playbackPreloaderProvider.get(), imagePreloaderProvider.get(), playbackPreferencesProvider.get(), coroutinesDispatchersProvider.get());
    this.trackMapperProvider = SingletonFactory.create();
    this.coroutineScopeUiCoroutineScopeProvider = CoroutinesModule_UiCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.timedStopperProvider = () -> new TimedStopper(coroutineScopeUiCoroutineScopeProvider.get());
    this.stopConditionMonitorProvider = ScopedProvider.of(() -> new StopConditionMonitor(coroutineScopeUiCoroutineScopeProvider.get(), playbackControllerProvider.get()));
    this.fadeOutPlaybackUseCaseProvider = () -> new FadeOutPlaybackUseCase(playbackControllerProvider.get(), coroutineScopeUiCoroutineScopeProvider.get());
    this.snackbarNotifierProvider = () -> new SnackbarNotifier(contextProvider.get());
    this.sleepTimerControllerProvider = ScopedProvider.of(() -> new SleepTimerController(playbackRepositoryProvider.get(), trackMapperProvider.get(), timedStopperProvider.get(), stopConditionMonitorProvider.get(), playbackControllerProvider.get(), fadeOutPlaybackUseCaseProvider.get(), snackbarNotifierProvider.get()));
    this.sleepTimerProvider = (Provider) sleepTimerControllerProvider;
    this.sleepTimerViewModelFactoryProvider = () -> new SleepTimerViewModelFactory(sleepTimerProvider.get());
    this.fenrenexAPIServiceProvider = ScopedProvider.of(() -> networkModule.provideApiService(retrofitProvider.get()));
    this.newAccountApiProvider = ScopedProvider.of(NetworkModule_ProvideNewAccountApiFactory.create(networkModule, retrofitProvider));
    this.schedulerProviderProvider = SchedulerProvider_Factory.create();
    this.tracklistDownloadMarkerProvider = () -> new TracklistDownloadMarker(coroutinesDispatchersProvider.get(), tracklistMarkedAsDownloadDaoProvider.get());
    this.actionRunnableProvider = () -> appModule.provideLogoutFromGoogle(googleAccountRepositoryProvider.get());
    this.clearUserUseCaseProvider = () -> new ClearUserUseCase(userStoreProvider.get());
    this.stopAllPlaybackUseCaseProvider = () -> new StopAllPlaybackUseCase(playbackControllerProvider.get());
    this.logoutUseCaseProvider = SettingsDependenciesFactory.create(credentialManagerProvider, preferencesManagerProvider, playbackStorageProvider, segmentAnalyticsTrackerProvider, tracklistDownloadMarkerProvider, actionRunnableProvider, clearUserUseCaseProvider, stopAllPlaybackUseCaseProvider, coroutineScopeUiCoroutineScopeProvider);
    this.upgradePermissionsResolverProvider = () -> new UpgradePermissionsResolver();
    this.settingsPresenterProvider = SettingsViewModelFactory.create(preferencesManagerProvider, credentialManagerProvider, downloadControllerProvider, scheduledTracksRepositoryProvider, localeProviderProvider, fenrenexAPIServiceProvider, newAccountApiProvider, schedulerProviderProvider, userRepositoryProvider, billingRepositoryProvider, analyticsTrackerProvider, telraTorRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider, collectionTracksRepositoryProvider, themeManagerProvider, logoutUseCaseProvider, playbackPreferencesProvider, upgradePermissionsResolverProvider, getUserUseCaseProvider, tracklistDownloadMarkerProvider);
    this.subscriptionLinksProvider = () -> new SubscriptionLinks(credentialManagerProvider.get());
    this.fenrenexUrlResolverProvider = FenrenexUrlResolver_Factory.create();
    this.favoritesRepositoryProvider = ScopedProvider.of(RouteFactory.create(favoritesApiProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider));
    this.connectivityObserverProvider = app.provider.ContextFactory.create(contextProvider);
    this.isDeviceOnlineUseCaseImplProvider = IsDeviceOnlineUseCaseImpl_Factory.create(isDeviceOfflineUseCaseProvider);
    this.isDeviceOnlineUseCaseProvider = SingleCheck.of(OnlineCheckFactory.create(appModule, isDeviceOnlineUseCaseImplProvider));
    this.recentlyPlayedApiProvider = ScopedProvider.of(NetworkModule_ProvideRecentlyPlayedApiFactory.create(networkModule, retrofitProvider));
    this.recentlyPlayedRepositoryProvider = ScopedProvider.of(DetailFactory.create(recentlyPlayedApiProvider));
    this.recentlyPlayedMapperProvider = () -> new RecentlyPlayedMapper();
    this.recentlyPlayedFetcherProvider = () -> new RecentlyPlayedFetcher(recentlyPlayedRepositoryProvider.get(), coroutinesDispatchersProvider.get(), recentlyPlayedMapperProvider.get());
    this.collectionPresenterProvider = PlayerSessionFactory.create(favoritesRepositoryProvider, userRepositoryProvider, connectivityObserverProvider, billingRepositoryProvider, telraTorRepositoryProvider, analyticsTrackerProvider, deviceTypeResolverProvider, baseSchedulerProviderProvider, featureFlagsRepositoryProvider, isDeviceOnlineUseCaseProvider, eventDispatcherProvider, recentlyPlayedFetcherProvider, recentlyPlayedMapperProvider, coroutineScopeUiCoroutineScopeProvider);
    this.imageUrlBuilderProvider = ContextServiceFactory.create(contextProvider);
    this.recentlyPlayedAdapterProvider = () -> new RecentlyPlayedAdapter(contextProvider.get(), analyticsTrackerProvider.get(), eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get(), imageUrlBuilderProvider.get(), recentlyPlayedMapperProvider.get());
    this.remoteConfigProvider = () -> appModule.provideRemoteConfig(remoteConfigPreferencesProvider.get());
    this.changePasswordPresenterProvider = () -> new ChangePasswordPresenter(credentialManagerProvider.get(), userApiProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), environmentProvider.get());
    this.applyVoucherUseCaseImplProvider = () -> new ApplyVoucherUseCaseImpl(billingRepositoryProvider.get(), gsonProvider.get());
    this.applyVoucherUseCaseProvider = () -> serviceModule.provideCache(applyVoucherUseCaseImplProvider.get());
    this.applyVoucherViewModelFactoryProvider = ApplyVoucherPresenter_Factory.create(applyVoucherUseCaseProvider, userRepositoryProvider, featureFlagsRepositoryProvider);
    this.userRenamerProvider = () -> new UserRenamer(userRepositoryProvider.get(), persistUserUseCaseProvider.get());
    this.buildDefaultBillingFlowParamsUseCaseProvider = () -> new BuildDefaultBillingFlowParamsUseCase();
    this.buildUpgradeBillingFlowParamsUseCaseProvider = () -> new BuildUpgradeBillingFlowParamsUseCase();
    this.billingFlowLauncherImplProvider = () -> new BillingFlowLauncherImpl(billingManagerProvider.get(), buildDefaultBillingFlowParamsUseCaseProvider.get(), buildUpgradeBillingFlowParamsUseCaseProvider.get());
    this.billingFlowLauncherProvider = () -> serviceModule.provideStore(billingFlowLauncherImplProvider.get());
    this.cheapestOfferFinderProvider = () -> new CheapestOfferFinder();
    this.subscribePresenterProvider = SubscriptionInteractorFactory.create(billingApiProvider, baseSchedulerProviderProvider, billingRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, preferencesManagerProvider, featureFlagsRepositoryProvider, billingFlowLauncherProvider, cheapestOfferFinderProvider, billingQueryUseCaseProvider);
    this.subscriptionOfferFactoryProvider = BuildConfigHelperFactory.create(buildConfigProviderProvider);
    this.upgradeStatusProviderProvider = SubscriptionUseCaseFactory.create(userRepositoryProvider, upgradePermissionsResolverProvider);
    this.subscriptionPresenterProvider = SubscribeViewModelFactory.create(analyticsTrackerProvider, baseSchedulerProviderProvider, subscribePresenterProvider, billingManagerProvider, userRepositoryProvider, featureFlagsRepositoryProvider, billingRepositoryProvider, preferencesManagerProvider, coroutineScopeDefaultCoroutineScopeProvider, upgradePermissionsResolverProvider, subscriptionOfferFactoryProvider, upgradeStatusProviderProvider);
    this.localeProvider = SingleCheck.of(LocaleFactory.create(appModule, applicationProvider));
    this.moneyFormatterProvider = ScopedProvider.of(MoneyFormatter_Factory.create(localeProvider));
    this.getRequestPasswordResetPayloadUseCaseProvider = () -> new GetRequestPasswordResetPayloadUseCase(environmentProvider.get());
    this.accountApiProvider = ScopedProvider.of(NetworkModule_ProvideAccountApiFactory.create(networkModule, retrofitProvider));
    this.accountRepositoryProvider = ScopedProvider.of(AccountRepository_Factory.create(accountApiProvider));
    this.requestPasswordResetUseCaseProvider = () -> new RequestPasswordResetUseCase(accountRepositoryProvider.get());
    this.forgotPasswordViewModelFactoryProvider = () -> new ForgotPasswordViewModelFactory(getRequestPasswordResetPayloadUseCaseProvider.get(), requestPasswordResetUseCaseProvider.get());
    this.urlClassifierProvider = () -> new UrlClassifier();
    this.linkHandlingWebViewClientProvider = ScopedProvider.of(() -> new LinkHandlingWebViewClient(urlClassifierProvider.get()));
    this.trackDownloadStatusMapperProvider = () -> new TrackDownloadStatusMapper(downloadControllerProvider.get());
    this.recordingContentLoaderProvider = ResultProvider.create(recordingMetadataApiProvider, recordingRepositoryProvider, featureFlagsRepositoryProvider, trackDownloadStatusMapperProvider);
    this.stringLoaderProvider = StringLoaderProvider.create(appModule, recordingContentLoaderProvider);
    this.recordingPresenterProvider = RecordingPresenterFactory.create(stringLoaderProvider, analyticsTrackerProvider, baseSchedulerProviderProvider, factory2Provider);
    this.deeplinkRoutesProvider = () -> new DeeplinkRoutes();
    this.deeplinkRouterProvider = () -> new DeeplinkRouter(ScopedProvider.asScoped(deeplinkRoutesProvider));
    this.inAppBrowserHandlerProvider = () -> new InAppBrowserHandler();
    this.zenveTraHandlerProvider = () -> new ZenveTraHandler();
    this.knownLinkMatcherProvider = () -> new KnownLinkMatcher();
    this.externalLinkRouterProvider = app.factory2.ProviderFactory.create(deeplinkRouterProvider, inAppBrowserHandlerProvider, zenveTraHandlerProvider, knownLinkMatcherProvider);
    this.uriSanitizerProvider = () -> new UriSanitizer();
    this.deepLinkUtilsProvider = WrappingProvider.create(uriSanitizerProvider);
    this.deepLinkOpenerProvider = CombinedProvider.create(externalLinkRouterProvider, deepLinkUtilsProvider, uriSanitizerProvider, analyticsTrackerProvider);
    this.deeplinkHandlerProvider = SingleCheck.of(CrashReporterFactory.create(appModule, deepLinkOpenerProvider));
    this.loginViewModelFactoryProvider = LoginViewModelFactory2.create(applicationProvider, sessionManagerProvider, appConfigRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, baseSchedulerProviderProvider);
    this.introPresenterProvider = () -> new IntroPresenter(userRepositoryProvider.get(), schedulerProviderProvider.get(), analyticsTrackerProvider.get(), appConfigRepositoryProvider.get(), credentialManagerProvider.get());
    this.createAccountUseCaseProvider = AccountRepositoryProviderFactory.create(accountRepositoryProvider);
    this.createAccountPayloadBuilderProvider = EnvironmentFactory.create(environmentProvider);
    this.createAccountInfoFactoryProvider = app.account.signup.BuildConfigProviderFactory.create(buildConfigProviderProvider);
    this.identifySegmentUserUseCaseProvider = () -> new IdentifySegmentUserUseCase(sessionManagerProvider.get(), baseSchedulerProviderProvider.get());
    this.createAccountViewModelFactoryProvider = () -> new CreateAccountViewModelFactory(applicationProvider.get(), createAccountUseCaseProvider.get(), appConfigRepositoryProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), createAccountPayloadBuilderProvider.get(), createAccountInfoFactoryProvider.get(), identifySegmentUserUseCaseProvider.get());
    this.resetPasswordPayloadFactoryProvider = () -> new ResetPasswordPayloadFactory(environmentProvider.get());
    this.resetPasswordUseCaseProvider = () -> new ResetPasswordUseCase(accountRepositoryProvider.get());
    this.resetPasswordViewModelFactoryProvider = () -> new ResetPasswordViewModelFactory(applicationProvider.get(), appConfigRepositoryProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), resetPasswordPayloadFactoryProvider.get(), resetPasswordUseCaseProvider.get(), credentialManagerProvider.get(), identifySegmentUserUseCaseProvider.get());
    this.deleteAccountUseCaseProvider = () -> new DeleteAccountUseCase(accountRepositoryProvider.get());
    this.analytics2Provider = ScopedProvider.of(() -> appModule.provideSegmentAnalytics(applicationProvider.get(), environmentSettingsProvider.get()));
    this.segmentIntegrationProviderProvider = ScopedProvider.of(SegmentIntegrationProvider_Factory.create(analytics2Provider)::get);
    this.analyticsTracker222Provider = ScopedProvider.of(AnalyticsTracker_Factory.create(applicationProvider, analytics2Provider, baseSchedulerProviderProvider, segmentIntegrationProviderProvider, preferencesManagerProvider)::get);
    this.baseAnalyticsTrackerProvider = (Provider) analyticsTracker222Provider;
    this.playlistDescriptionPresenterProvider = () -> new PlaylistDescriptionPresenter(fenrenexAPIServiceProvider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.forceUpgradePresenterProvider = ScopedProvider.of(ForceUpgradeFactory.getInstance());
    this.videoPresenterProvider = () -> new VideoPresenter(analyticsTrackerProvider.get());
    this.navigatorImplProvider = () -> new NavigatorImpl(capacitorActivityProviderImplProvider.get());
    this.navigatorProvider = SingleCheck.of(EventTrackerFactory.create(appModule, navigatorImplProvider));
    this.moodsRepositoryProvider = ScopedProvider.of(() -> new MoodsRepository(moodApiProvider.get(), baseSchedulerProviderProvider.get(), contextProvider.get()));
    this.moodPlaylistRepositoryProvider = ScopedProvider.of(() -> new MoodPlaylistRepository(playerApiProvider.get(), baseSchedulerProviderProvider.get()));
    this.moodSelectorAnalyticsProvider = ScopedProvider.of(() -> new MoodSelectorAnalytics(analyticsTrackerProvider.get(), deviceTypeResolverProvider.get()));
    this.moodsViewModelProvider = () -> new MoodsViewModel(moodsRepositoryProvider.get(), moodPlaylistRepositoryProvider.get(), baseSchedulerProviderProvider.get(), preferencesManagerProvider.get(), moodSelectorAnalyticsProvider.get());
    this.pagedApiRepositoryProvider = ScopedProvider.of(ChartFactory.create(moodApiProvider));
    this.moodPlaylistLoaderProvider = SourceDispatchersFactory.create(pagedApiRepositoryProvider, coroutinesDispatchersProvider);
    this.searchApiProvider = ScopedProvider.of(() -> networkModule.provideSearchApi(retrofitProvider.get()));
    this.searchResultMapperProvider = () -> new SearchResultMapper();
    this.searchRepository2Provider = ScopedProvider.of(() -> new SearchRepository(searchApiProvider.get(), searchResultMapperProvider.get()));
    this.searchRepositoryProvider = (Provider) searchRepository2Provider;
    this.searchUseCaseProvider = () -> new SearchUseCase(searchRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.playlistContentUseCaseProvider = () -> new PlaylistContentUseCase(isDeviceOfflineUseCaseProvider.get(), playlistRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), downloadControllerProvider.get());
    this.discoverRepositoryProvider = DiscoverRepositoryProvider.create(appModule, playlistContentUseCaseProvider);
    this.playlistRemoteSourceProvider = ListingFactory.create(radioApiProvider);
    this.trackLoaderProvider = ServiceDispatchersFactory.create(playlistRemoteSourceProvider, coroutinesDispatchersProvider);
    this.trackSearcherProvider = RepositoryDispatchersFactory.create(playlistRemoteSourceProvider, coroutinesDispatchersProvider);
    this.playbackDataProviderProvider = () -> new PlaybackDataProvider(moodPlaylistLoaderProvider.get(), searchUseCaseProvider.get(), discoverRepositoryProvider.get(), recordingContentLoaderProvider.get(), trackLoaderProvider.get(), trackSearcherProvider.get(), telraTorRepositoryProvider.get(), downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), coroutinesDispatchersProvider.get(), analyticsTrackerProvider.get(), contextProvider.get());
    this.playbackMediaSessionCallbackProvider = () -> new PlaybackMediaSessionCallback(playbackControllerProvider.get(), playbackDataProviderProvider.get(), coroutineScopeUiCoroutineScopeProvider.get(), credentialManagerProvider.get(), crashlyticsTreeProvider.get(), assertionsProviderProvider.get());
    this.classSupplierImplProvider = () -> new ClassSupplierImpl();
    this.classSupplierProvider = SingleCheck.of(DownloadRepositoryFactory.create(appModule, classSupplierImplProvider));
    this.mediaSessionFactoryProvider = () -> new MediaSessionFactory(contextProvider.get(), playbackMediaSessionCallbackProvider.get(), classSupplierProvider.get());
    this.castStatusCacheProvider = ScopedProvider.of(() -> new CastStatusCache());
    this.castContextHolderProvider = ScopedProvider.of(ContextDependencyProvider.create(contextProvider, castStatusCacheProvider, playbackPreferencesProvider));
    this.castEventBusProvider = () -> new CastEventBus();
    this.castSessionStateProvider = ScopedProvider.of(ThreeDependencyProvider.create(castStatusCacheProvider, castContextHolderProvider, castEventBusProvider));
    this.castRemoteControllerProvider = ScopedProvider.of(ThreeDependencyProvider2.create(castContextHolderProvider, castStatusCacheProvider, castSessionStateProvider));
    this.cacheImagesForPlaybackDataUseCaseProvider = ContextProvider.create(contextProvider, castContextHolderProvider);
    this.playerControllerProvider = ScopedProvider.of(SevenDependencyProvider.create(playerApiProvider, playbackPreferencesProvider, baseSchedulerProviderProvider, cacheImagesForPlaybackDataUseCaseProvider, castContextHolderProvider, castStatusCacheProvider, castEventBusProvider));
    this.castPlayerProvider = ScopedProvider.of(SixDependencyProvider.create(castContextHolderProvider, castRemoteControllerProvider, castStatusCacheProvider, playerControllerProvider, castEventBusProvider, coroutineScopeProvider));
    this.castSessionListenerProvider = () -> new CastSessionListener(analyticsTrackerProvider.get(), castPlayerProvider.get(), localPlayerProvider.get(), playbackControllerProvider.get(), contextProvider.get());
    this.trackMediaKeyEventProvider = ScopedProvider.of(() -> new TrackMediaKeyEvent(playbackControllerProvider.get(), analyticsTrackerProvider.get()));
    this.playbackStateFactoryProvider = () -> new PlaybackStateFactory(contextProvider.get());
    this.notificationControllerProvider = ScopedProvider.of(() -> new NotificationController(contextProvider.get(), assertionsProviderProvider.get(), appVisibilityRepositoryProvider.get(), classSupplierProvider.get()));
    this.notificationPresenterProvider = () -> new NotificationPresenter(adPlaybackControllerProvider.get(), notificationControllerProvider.get());
    this.skipActionsForPlayerUseCaseProvider = () -> new SkipActionsForPlayerUseCase();
    this.autoTabMediaSourceProvider = ContextStoreFactory.create(contextProvider, credentialManagerProvider);
    this.moodsFetcherProvider = () -> new MoodsFetcher(pagedApiRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.getAutoMoodsUseCaseProvider = () -> new GetAutoMoodsUseCase(moodsFetcherProvider.get());
    this.moodListLoaderProvider = () -> new MoodListLoader(getAutoMoodsUseCaseProvider.get());
    this.resourceUriBuilderProvider = () -> new ResourceUriBuilder();
    this.autoMediaItemMapperProvider = () -> new AutoMediaItemMapper(contextProvider.get(), resourceUriBuilderProvider.get());
    this.coroutineScopeIoCoroutineScopeProvider = CoroutinesModule_IoCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.norsaLixManagerProvider = ScopedProvider.of(() -> new NorsaLixManager(playlistDownloadStatusObserverProvider.get(), telraTorRepositoryProvider.get(), playlistRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeIoCoroutineScopeProvider.get()));
    this.norsaLixTracksResolverProvider = () -> new NorsaLixTracksResolver(downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeIoCoroutineScopeProvider.get());
    this.norsaLixRecordingsResolverProvider = () -> new NorsaLixRecordingsResolver(recordingsDownloadStatusCombinerProvider.get(), recordingRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeIoCoroutineScopeProvider.get());
    this.norsaLixItemsProviderProvider = () -> new NorsaLixItemsProvider(contextProvider.get(), norsaLixManagerProvider.get(), norsaLixTracksResolverProvider.get(), norsaLixRecordingsResolverProvider.get(), featureFlagsRepositoryProvider.get());
    this.recentlyPlayedLoaderProvider = () -> new RecentlyPlayedLoader(recentlyPlayedFetcherProvider.get(), contextProvider.get());
    this.searchResultsMapperProvider = () -> new SearchResultsMapper(searchUseCaseProvider.get(), autoMediaItemMapperProvider.get(), analyticsTrackerProvider.get());
    this.autoMediaTreeProvider = () -> new AutoMediaTree(autoTabMediaSourceProvider.get(), moodListLoaderProvider.get(), norsaLixItemsProviderProvider.get(), recentlyPlayedLoaderProvider.get(), searchResultsMapperProvider.get(), autoMediaItemMapperProvider.get(), analyticsTrackerProvider.get(), contextProvider.get());
    this.playButtonBaseProvider = () -> new PlayButtonBase(contextProvider.get());
    this.switchAudioStreamToAndroidAutoUseCaseProvider = () -> new SwitchAudioStreamToAndroidAutoUseCase(playbackControllerProvider.get(), localPlayerProvider.get());
    this.mediaSessionTokenRepositoryProvider = ScopedProvider.of(() -> new MediaSessionTokenRepository());
    this.widgetStateUpdaterProvider = ScopedProvider.of(() -> new WidgetStateUpdater(contextProvider.get()));
    this.provideFenrenexWidgetUseCaseProvider = () -> new ProvideFenrenexWidgetUseCase();
    this.refreshAllWidgetsUseCaseProvider = () -> new RefreshAllWidgetsUseCase(contextProvider.get(), provideFenrenexWidgetUseCaseProvider.get());
    this.updateTrackMetadataUseCaseProvider = () -> new UpdateTrackMetadataUseCase(widgetStateUpdaterProvider.get(), refreshAllWidgetsUseCaseProvider.get(), contextProvider.get());
    this.updatePlaybackStateUseCaseProvider = () -> new UpdatePlaybackStateUseCase(widgetStateUpdaterProvider.get(), refreshAllWidgetsUseCaseProvider.get());
    this.updateSkipStateUseCaseProvider = () -> new UpdateSkipStateUseCase(widgetStateUpdaterProvider.get(), refreshAllWidgetsUseCaseProvider.get());
    this.showWidgetAdUseCaseProvider = () -> new ShowWidgetAdUseCase(widgetStateUpdaterProvider.get(), refreshAllWidgetsUseCaseProvider.get());
    this.clearAdUseCaseProvider = () -> new ClearAdUseCase(widgetStateUpdaterProvider.get(), refreshAllWidgetsUseCaseProvider.get());
    this.playbackWidgetPresenterProvider = () -> new PlaybackWidgetPresenter(updateTrackMetadataUseCaseProvider.get(), updatePlaybackStateUseCaseProvider.get(), updateSkipStateUseCaseProvider.get(), showWidgetAdUseCaseProvider.get(), clearAdUseCaseProvider.get(), coroutineScopeUiCoroutineScopeProvider.get(), adPlaybackControllerProvider.get());
    this.playbackListenerProvider = (Provider) playbackWidgetPresenterProvider;
    this.playerControlSyladexProvider = ScopedProvider.of(() -> appModule.provideSyladexPlayerControl(syladexPlayerProvider.get()));
    this.favoriteCollectionsProvider = app.favorites2.PresenterFactory.create(favoritesRepositoryProvider, featureFlagsRepositoryProvider);
    this.collectionAccessProviderProvider = SingleCheck.of(ApiClientProvider.create(appModule, favoriteCollectionsProvider));
    this.favoriteButtonPresenterProvider = () -> new FavoriteButtonPresenter(favoritesRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), collectionAccessProviderProvider.get(), isDeviceOnlineUseCaseProvider.get(), eventDispatcherProvider.get());
    this.playButtonPresenterProvider = PlayButtonPresenterFactory.create(baseSchedulerProviderProvider, analyticsTrackerProvider);
    this.freemiumRadioPresenterProvider = FreemiumPlayButtonFactory.create(baseSchedulerProviderProvider, radioApiProvider, analyticsTrackerProvider, platformProvider);
    this.downloadCounterProvider = DownloadStateFactory.create(scheduledTracksRepositoryProvider, downloadControllerProvider);
    this.downloadDataProviderProvider = (Provider) downloadCounterProvider;
    this.downloadTogglePresenterProvider = PlaylistDownloadPresenterFactory.create(featureFlagsRepositoryProvider, downloadPreferencesProvider, downloadDataProviderProvider, baseSchedulerProviderProvider, analyticsTrackerProvider);
    this.confirmDialogProvider = () -> new ConfirmDialog();
    this.simpleTimerProvider = SimpleTimer_Factory.create();
    this.playerControlsPresenterProvider = () -> new PlayerControlsPresenter(simpleTimerProvider.get(), analyticsTrackerProvider.get(), adPlaybackControllerProvider.get(), featureFlagsRepositoryProvider.get(), baseSchedulerProviderProvider.get(), platformProvider.get(), playbackControllerProvider.get(), coroutineScopeUiCoroutineScopeProvider.get());
    this.mediaControllerConnectionProvider = ScopedProvider.of(() -> new MediaControllerConnection());
    this.trackOptionsPresenterProvider = () -> new TrackOptionsPresenter(playbackPreferencesProvider.get(), localeProviderProvider.get(), newAccountApiProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), factory2Provider.get(), eventDispatcherProvider.get(), assertionsProviderProvider.get(), navigatorProvider.get(), coroutineScopeUiCoroutineScopeProvider.get(), playbackRepositoryProvider.get());
    this.syladexDiscoveryControllerProvider = ScopedProvider.of(() -> new SyladexDiscoveryController(playerControlSyladexProvider.get(), platformProvider.get(), analyticsTrackerProvider.get(), assertionsProviderProvider.get()));
    this.innerLinkResolverProvider = PairProvider.create(deeplinkHandlerProvider, uriSanitizerProvider);
    this.getInnerLinkUseCaseProvider = SingleCheck.of(() -> appModule.provideGetInnerLinkUseCase(innerLinkResolverProvider.get()));
    this.sleepTimerAnalyticsProvider = ScopedProvider.of(() -> new SleepTimerAnalytics(segmentAnalyticsTrackerProvider.get()));
    this.sleepTimerTrackerProvider = SleepTimerTrackingProvider.create(appModule, sleepTimerAnalyticsProvider);
    this.startSleepTimerViewModelFactoryProvider = () -> new StartSleepTimerViewModelFactory(sleepTimerProvider.get(), sleepTimerTrackerProvider.get());
    this.startIntentLabelProviderProvider = () -> new StartIntentLabelProvider(contextProvider.get());
    this.analyticsTracker2222Provider = (Provider) sleepTimerAnalyticsProvider;
    this.losslessPriceUseCaseProvider = () -> new LosslessPriceUseCase(userRepositoryProvider.get(), moneyFormatterProvider.get(), billingRepositoryProvider.get());
    this.activeSubscriptionPresenterProvider = ActiveSubscriptionPresenterFactory.create(analyticsTrackerProvider, billingRepositoryProvider, userRepositoryProvider, baseSchedulerProviderProvider, losslessPriceUseCaseProvider, moneyFormatterProvider);
    this.churnSurveyPresenterProvider = ScopedProvider.of(() -> new ChurnSurveyPresenter(analyticsTrackerProvider.get()));
    this.linkedAccountsPresenterProvider = () -> new LinkedAccountsPresenter(socialLoginApiProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), userRepositoryProvider.get(), googleAccountRepositoryProvider.get());
    this.socialSignUpPresenterProvider = SocialSignUpPresenter_Factory.create(applicationProvider, sessionManagerProvider, baseSchedulerProviderProvider, analyticsTrackerProvider, userRepositoryProvider, googleAccountRepositoryProvider);
    this.googleSignInHelperProvider = ScopedProvider.of(SessionViewModel_Factory.create(environmentSettingsProvider, crashlyticsTreeProvider));
    this.capacitorErrorReporterProvider = ScopedProvider.of(() -> new CapacitorErrorReporter(analyticsTrackerProvider.get()));
    this.webEventDispatcherProvider = ScopedProvider.of(WidgetRepositoryFactory.create(activityProviderProvider));
    this.eventChannelPresenterProvider = DownloadPresenterFactory.create(baseSchedulerProviderProvider, capacitorErrorReporterProvider, webEventDispatcherProvider);
    this.connectivityManagerProvider = ScopedProvider.of(ConnectivityManagerFactory.create(appModule, contextProvider));
    this.getConnectivityUpdatesProvider = ScopedProvider.of(() -> new GetConnectivityUpdates(contextProvider.get(), connectivityManagerProvider.get()));
    this.observableProviderProvider = ScopedProvider.of(ContentSourceFactory.create(appModule, getConnectivityUpdatesProvider));
    this.telraTorPlaybackSourceProvider = () -> new TelraTorPlaybackSource(telraTorRepositoryProvider.get());
    this.telraTorSourceProvider = TelraTorSourceProvider.create(appModule, telraTorPlaybackSourceProvider);
    this.contentResultMapperProvider = () -> new ContentResultMapper();
    this.contentFetcherProvider = () -> new ContentFetcher(stringLoaderProvider.get(), discoverRepositoryProvider.get(), telraTorSourceProvider.get(), contentResultMapperProvider.get());
    this.capacitorWindowStateProvider = ScopedProvider.of(() -> new CapacitorWindowState());
    this.appStatePresenterProvider = app.capacitor.presenter.PlayerPresenterFactory.create(credentialManagerProvider, observableProviderProvider, baseSchedulerProviderProvider, collectionTracksRepositoryProvider, recordingRepositoryProvider, playlistRepositoryProvider, telraTorRepositoryProvider, favoritesRepositoryProvider, contentFetcherProvider, appConfigRepositoryProvider, buildConfigProviderProvider, capacitorWindowStateProvider, activityProviderProvider);
    this.recordingPlaybackSourceProvider = () -> new RecordingPlaybackSource(stringLoaderProvider.get());
    this.playbackSourceProvider = PlaybackSourceProvider.create(appModule, recordingPlaybackSourceProvider);
    this.moodPlaybackSourceProvider = () -> new MoodPlaybackSource(playerApiProvider.get());
    this.moodSourceProvider = MoodSourceProvider.create(appModule, moodPlaybackSourceProvider);
    this.playlistAlbumPlaybackSourceProvider = () -> new PlaylistAlbumPlaybackSource(discoverRepositoryProvider.get());
    this.playlistAlbumSourceProvider = PlaylistAlbumSourceProvider.create(appModule, playlistAlbumPlaybackSourceProvider);
    this.offlineAwareTelraTorSourceProvider = () -> new OfflineAwareTelraTorSource(telraTorRepositoryProvider.get(), isDeviceOfflineUseCaseProvider.get());
    this.offlineTelraTorSourceProvider = OfflineTelraTorSourceProvider.create(appModule, offlineAwareTelraTorSourceProvider);
    this.albumRadioLoaderProvider = () -> new AlbumRadioLoader(discoverRepositoryProvider.get(), radioApiProvider.get());
    this.albumRadioSourceProvider = AlbumRadioSourceProvider.create(appModule, albumRadioLoaderProvider);
    this.artistRadioLoaderProvider = () -> new ArtistRadioLoader(radioApiProvider.get());
    this.artistRadioSourceProvider = ArtistRadioSourceProvider.create(appModule, artistRadioLoaderProvider);
    this.composerRadioLoaderProvider = () -> new ComposerRadioLoader(radioApiProvider.get());
    this.composerRadioSourceProvider = ComposerRadioSourceProvider.create(appModule, composerRadioLoaderProvider);
    this.recordingRadioLoaderProvider = () -> new RecordingRadioLoader(stringLoaderProvider.get(), radioApiProvider.get());
    this.recordingRadioSourceProvider = RecordingRadioSourceProvider.create(appModule, recordingRadioLoaderProvider);
    this.genreRadioLoaderProvider = () -> new GenreRadioLoader(radioApiProvider.get());
    this.genreRadioSourceProvider = GenreRadioSourceProvider.create(appModule, genreRadioLoaderProvider);
    this.playerDataSourceProvider = () -> new PlayerDataSource(playbackSourceProvider.get(), moodSourceProvider.get(), playlistAlbumSourceProvider.get(), offlineTelraTorSourceProvider.get(), albumRadioSourceProvider.get(), artistRadioSourceProvider.get(), composerRadioSourceProvider.get(), recordingRadioSourceProvider.get(), genreRadioSourceProvider.get());
    this.playerPlaybackDataProviderProvider = DbSourceProvider.create(appModule, playerDataSourceProvider);
    this.playbackPresenterProvider = ScopedProvider.of(() -> new PlaybackPresenter(baseSchedulerProviderProvider.get(), playerPlaybackDataProviderProvider.get(), playbackControllerProvider.get()));
    this.playbackPresenterContractProvider = PlaybackPresenterContractProvider.create(appModule, playbackPresenterProvider);
    this.playerPresenterProvider = PlayerControllerFactory.create(playbackPresenterContractProvider, baseSchedulerProviderProvider, webEventDispatcherProvider, capacitorErrorReporterProvider);
    this.downloadDataSourceProvider = () -> new DownloadDataSource(playbackSourceProvider.get(), playlistAlbumSourceProvider.get(), offlineTelraTorSourceProvider.get());
    this.downloadPlaybackDataProviderProvider = DbRepositoryProvider.create(appModule, downloadDataSourceProvider);
    this.downloadPlaybackFetcherProvider = ObservableFactoryProvider.create(baseSchedulerProviderProvider, downloadPlaybackDataProviderProvider);
    this.observableFactoryProvider = app.di2.ObservableFactoryProvider.create(appModule, downloadPlaybackFetcherProvider);
    this.downloadTogglePresenter2Provider = ScopedProvider.of(() -> new app.download2.DownloadTogglePresenter(observableFactoryProvider.get(), baseSchedulerProviderProvider.get(), coroutineScopeUiCoroutineScopeProvider.get(), playbackPreloaderProvider.get()));
    this.downloadToggleContractProvider = DownloadToggleProvider.create(appModule, downloadTogglePresenter2Provider);
    this.downloadPresenterProvider = OfflineSyncPresenterFactory.create(baseSchedulerProviderProvider, downloadToggleContractProvider, isDeviceOnlineUseCaseProvider, capacitorErrorReporterProvider);
    this.miscActionsPresenterProvider = SearchPresenterFactory.create(baseSchedulerProviderProvider, webEventDispatcherProvider);
    this.startLocationStoreProvider = ScopedProvider.of(() -> new StartLocationStore());
    this.navigationPresenterProvider = PlaylistPresenterFactory.create(baseSchedulerProviderProvider, startLocationStoreProvider, webEventDispatcherProvider);
    this.trackingPresenterProvider = SessionPresenterFactory.create(baseSchedulerProviderProvider, eventTrackerProvider);
    this.allPluginsProvider = () -> new AllPlugins(eventChannelPresenterProvider.get(), appStatePresenterProvider.get(), playerPresenterProvider.get(), downloadPresenterProvider.get(), miscActionsPresenterProvider.get(), navigationPresenterProvider.get(), trackingPresenterProvider.get(), capacitorActivityProviderImplProvider.get());
    this.webAppPresenterProvider = () -> new WebAppPresenter(baseSchedulerProviderProvider.get(), allPluginsProvider.get(), observableProviderProvider.get(), inAppOnboardingManagerProvider.get(), startLocationStoreProvider.get(), eventDispatcherProvider.get(), webEventDispatcherProvider.get(), capacitorWindowStateProvider.get());
    this.webAppViewInjectorProvider = () -> new WebAppViewInjector(webEventDispatcherProvider.get());
    this.realProvider = () -> new com.fenrenex.app.core.utils.Platform.Real(contextProvider.get());
    this.platform2Provider = (Provider) realProvider;
    this.downloadManagerProvider = ScopedProvider.of(() -> appModule.provideLegacyDownloadManager(applicationProvider.get()));
    this.legacyDownloadManagerHelperProvider = ScopedProvider.of(LegacyDownloadManagerHelper_Factory.create(downloadManagerProvider)::get);
    this.fenrenexDatabase2Provider = ScopedProvider.of(com.fenrenex.app.common.data.DataModule_ProvideRoomDatabaseFactory.create(dataModule2, applicationProvider, preferencesManagerProvider, legacyDownloadManagerHelperProvider, contextProvider)::get);
    this.downloadedTrackDao2Provider = DownloadsModule_ProvideDownloadedTrackDaoFactory.create(downloadsModule, fenrenexDatabase2Provider)::get;
    this.locale2Provider2Provider = ScopedProvider.of(com.fenrenex.app.core.utils.LocaleProvider_Factory.create(contextProvider)::get);
    this.maxiPlayerPresenterProvider = ScopedProvider.of(MaxiPlayerPresenter_Factory.create(preferencesManagerProvider, locale2Provider2Provider, fenrenexAPIServiceProvider, baseAnalyticsTrackerProvider, baseSchedulerProviderProvider, factory2Provider)::get);
    this.deepLinkHelperProvider = ScopedProvider.of(() -> new DeepLinkHelper(baseAnalyticsTrackerProvider.get()));
    this.accountManagerProvider = ScopedProvider.of(() -> appModule.provideAccountManager(contextProvider.get()));
    this.scheduler2Provider2Provider = com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider_Factory.create()::get;
    this.accountHandlerProvider = ScopedProvider.of(AccountHandler_Factory.create(accountManagerProvider, scheduler2Provider2Provider, contextProvider, environmentProvider)::get);
    this.exoPlayer2Provider = PlayersModule_ProvidePlayerFactory.create(playersModule, contextProvider)::get;
    this.mediaCodecRendererProvider = ScopedProvider.of(PlayersModule_ProvideMediaCodecRendererFactory.create(playersModule, contextProvider)::get);
    this.featureFlagsAPIServiceProvider = ScopedProvider.of(() -> featureFlagsModule.provideFeatureFlagsApiService(retrofitProvider.get()));
    this.sharedPreferencesFeatureflagsprefsProvider = ScopedProvider.of(() -> featureFlagsModule.provideSharedPreference(contextProvider.get()));
    this.audioQualityConverter2Provider = ScopedProvider.of(() -> new FeatureFlagsDataSourceImpl.AudioQualityConverter());
    this.defaultFeatureFlags2Provider = ScopedProvider.of(() -> featureFlagsModule.provideDefaultFeatureFlags());
    this.featureFlagsDataSourceImplProvider = () -> new FeatureFlagsDataSourceImpl(sharedPreferencesFeatureflagsprefsProvider.get(), audioQualityConverter2Provider.get(), defaultFeatureFlags2Provider.get());
    this.featureFlagsDataSourceProvider = ScopedProvider.of(() -> featureFlagsModule.provideFeatureFlagsDataSource(featureFlagsDataSourceImplProvider.get()));
    this.changeSelectedQualityIfNotAvailableProvider = ScopedProvider.of(() -> new ChangeSelectedQualityIfNotAvailable(preferencesManagerProvider.get()));
    this.featureFlagsRepositoryImpl2Provider = () -> new com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl(featureFlagsAPIServiceProvider.get(), featureFlagsDataSourceProvider.get(), changeSelectedQualityIfNotAvailableProvider.get());
    this.featureFlagsRepository2Provider = ScopedProvider.of(() -> featureFlagsModule.provideFeatureFlagRepository(featureFlagsRepositoryImpl2Provider.get()));
    this.resolveTrackSourceProvider = ScopedProvider.of(ResolveTrackSource_Factory.create(contextProvider, featureFlagsRepository2Provider, accountHandlerProvider, downloadControllerProvider, okHttpClientProvider, gsonProvider, environmentProvider)::get);
    this.localPlayer2Provider = ScopedProvider.of(() -> new com.fenrenex.app.core.player.local.LocalPlayer(exoPlayer2Provider, mediaCodecRendererProvider.get(), resolveTrackSourceProvider.get(), preferencesManagerProvider.get()));
    this.playerLocalProvider = ScopedProvider.of(PlayersModule_ProvideLocalPlayerFactory.create(playersModule, localPlayer2Provider)::get);
    this.fenrenexDatabaseHelperProvider = ScopedProvider.of(FenrenexDatabaseHelper_Factory.create(fenrenexDatabase2Provider)::get);
    this.recentlyPlayedRepository2Provider = ScopedProvider.of(() -> new com.fenrenex.app.features.collection.data.RecentlyPlayedRepository(fenrenexDatabaseHelperProvider.get(), contextProvider.get()));
    this.simpleExoPlayerAdsProvider = () -> adModule.provideSimpleExoPlayer(contextProvider.get());
    this.factoryAds2Provider = () -> adModule.provideDataSourceFactory(okHttpClientProvider.get(), forceAuthenticationInterceptorProvider.get());
    this.factoryAdsProvider = () -> adModule.provideMediaSourceFactory(factoryAds2Provider.get());
    this.adPlayer2Provider = ScopedProvider.of(() -> new com.fenrenex.app.core.player.ads.AdPlayer(platform2Provider.get(), simpleExoPlayerAdsProvider.get(), factoryAdsProvider.get(), baseAnalyticsTrackerProvider.get()));
    this.adStrategyProvider = () -> new AdStrategy(featureFlagsRepository2Provider.get(), baseSchedulerProviderProvider.get());
    this.adsServiceProvider = ScopedProvider.of(() -> adModule.provideAdsService(retrofitProvider.get()));
    this.appConfigRepository2Provider = ScopedProvider.of(AppConfigRepository_Factory.create(fenrenexAPIServiceProvider, preferencesManagerProvider, baseSchedulerProviderProvider, baseAnalyticsTrackerProvider)::get);
    this.doSocialLoginProvider = ScopedProvider.of(DoSocialLogin_Factory.create(featureFlagsRepository2Provider, fenrenexAPIServiceProvider, preferencesManagerProvider, appConfigRepository2Provider, accountHandlerProvider, environmentProvider)::get);
    this.updateUserDataProvider = ScopedProvider.of(UpdateUserData_Factory.create(featureFlagsRepository2Provider)::get);
    this.userRepository2Provider = ScopedProvider.of(() -> new com.fenrenex.app.common.data.repository.UserRepository(preferencesManagerProvider.get(), fenrenexAPIServiceProvider.get(), accountHandlerProvider.get(), doSocialLoginProvider.get(), updateUserDataProvider.get(), environmentProvider.get()));
    this.durationAdsvalidityProvider = ScopedProvider.of(() -> adModule.getAdValidityDuration());
    this.adsRepositoryProvider = ScopedProvider.of(() -> new AdsRepository(adsServiceProvider.get(), userRepository2Provider.get(), baseSchedulerProviderProvider.get(), baseAnalyticsTrackerProvider.get(), platform2Provider.get(), durationAdsvalidityProvider.get()));
    this.adTracker2Provider = ScopedProvider.of(() -> new com.fenrenex.app.core.player.ads.AdTracker(baseAnalyticsTrackerProvider.get(), platform2Provider.get(), locale2Provider2Provider.get(), adsRepositoryProvider.get()));
    this.toastProviderProvider = () -> new ToastProvider(contextProvider.get());
    this.adCoordinatorProvider = ScopedProvider.of(() -> new AdCoordinator(adPlayer2Provider.get(), platform2Provider.get(), adStrategyProvider.get(), adsRepositoryProvider.get(), adTracker2Provider.get(), toastProviderProvider.get()));
    this.audioFocusManager2Provider = ScopedProvider.of(() -> new com.fenrenex.app.core.player.AudioFocusManager(contextProvider.get()));
    this.lockManagerProvider = ScopedProvider.of(LockManager_Factory.create(contextProvider)::get);
    this.fenrenexMessageHandlerProvider = ScopedProvider.of(FenrenexMessageHandler_Factory.create(userRepository2Provider, contextProvider, baseSchedulerProviderProvider)::get);
    this.notifyBackendPlaybackStartedProvider = ScopedProvider.of(NotifyBackendPlaybackStarted_Factory.create(contextProvider, userRepository2Provider, fenrenexAPIServiceProvider)::get);
    this.recommendedTracksLoader2Provider = ScopedProvider.of(RecommendedTracksLoader_Factory.create(preferencesManagerProvider, fenrenexAPIServiceProvider, baseSchedulerProviderProvider)::get);
    this.playbackProgressTracker2Provider = ScopedProvider.of(PlaybackProgressTracker_Factory.create(baseAnalyticsTrackerProvider, baseSchedulerProviderProvider, userRepository2Provider)::get);
    this.trackPlaybackEvents2Provider = ScopedProvider.of(TrackPlaybackEvents_Factory.create(userRepository2Provider, baseAnalyticsTrackerProvider, baseSchedulerProviderProvider)::get);
    this.playbackManagerProvider = ScopedProvider.of(PlaybackManager_Factory.create(contextProvider, playerLocalProvider, localPlayer2Provider, recentlyPlayedRepository2Provider, featureFlagsRepository2Provider, adCoordinatorProvider, audioFocusManager2Provider, lockManagerProvider, fenrenexMessageHandlerProvider, notifyBackendPlaybackStartedProvider, recommendedTracksLoader2Provider, playbackProgressTracker2Provider, trackPlaybackEvents2Provider, baseAnalyticsTrackerProvider, baseSchedulerProviderProvider)::get);
    this.syladexSessionListener2Provider = ScopedProvider.of(com.fenrenex.app.core.player.syladex.SyladexSessionListener_Factory.create(playbackManagerProvider, localPlayer2Provider)::get);
    this.syladexPlayer2Provider = ScopedProvider.of(SyladexPlayer_Factory.create(contextProvider, preferencesManagerProvider, accountHandlerProvider, fenrenexAPIServiceProvider, baseAnalyticsTrackerProvider, baseSchedulerProviderProvider, syladexSessionListener2Provider, environmentProvider)::get);
    this.playerSyladexProvider = ScopedProvider.of(PlayersModule_ProvideSyladexPlayerFactory.create(playersModule, syladexPlayer2Provider)::get);
    this.syladexButtonControllerProvider = ScopedProvider.of(SyladexButtonController_Factory.create(playerSyladexProvider, platform2Provider, baseAnalyticsTrackerProvider)::get);
    this.generatePlaybackStateProvider = ScopedProvider.of(GeneratePlaybackState_Factory.create(contextProvider)::get);
    this.notificationHelperProvider = ScopedProvider.of(() -> new NotificationHelper(contextProvider.get()));
    this.notificationPresenter2Provider = NotificationPresenter_Factory.create(adCoordinatorProvider, notificationHelperProvider)::get;
    this.mediaSessionCallbackProvider = ScopedProvider.of(MediaSessionCallback_Factory.create(playbackManagerProvider)::get);
    this.mediaSessionProviderProvider = ScopedProvider.of(MediaSessionProvider_Factory.create(contextProvider, mediaSessionCallbackProvider)::get);
    this.mediaControllerHelperProvider = ScopedProvider.of(MediaControllerHelper_Factory.create()::get);
    this.castPlayer2Provider = ScopedProvider.of(CastPlayer_Factory.create(contextProvider, fenrenexAPIServiceProvider, preferencesManagerProvider, baseSchedulerProviderProvider)::get);
    this.castSessionCallbackProvider = ScopedProvider.of(CastSessionCallback_Factory.create(baseAnalyticsTrackerProvider, castPlayer2Provider, localPlayer2Provider, playbackManagerProvider, contextProvider)::get);
    this.trackMediaKeyEvent2Provider = ScopedProvider.of(TrackMediaKeyEvent_Factory.create(playbackManagerProvider, baseAnalyticsTrackerProvider)::get);
    this.recordingListPresenterProvider = () -> new RecordingListPresenter(observableProviderProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), baseSchedulerProviderProvider.get(), recordingsDownloadStatusCombinerProvider.get(), featureFlagsRepositoryProvider.get());
    this.downloadedTracksPresenterProvider = () -> new DownloadedTracksPresenter(downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), observableProviderProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepositoryProvider.get());
    this.addToPlaylistPresenterProvider = () -> new AddToPlaylistPresenter(playlistDownloadStatusObserverProvider.get(), observableProviderProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepositoryProvider.get(), telraTorRepositoryProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), eventDispatcherProvider.get());
    this.collectionTypePickerProvider = () -> new CollectionTypePicker(contextProvider.get());
    this.featureFlagToggleBinderProvider = () -> new FeatureFlagToggleBinder(featureFlagsRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.limitResultMapperProvider = app.collectionlimit.ContextFactory.create(contextProvider);
    this.playlistPresenterProvider = () -> new PlaylistPresenter(discoverRepositoryProvider.get(), observableProviderProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), limitResultMapperProvider.get(), factory2Provider.get());
    this.browsePresenterProvider = () -> new BrowsePresenter(baseAnalyticsTrackerProvider.get());
    this.recordingRepository2Provider = ScopedProvider.of(RecordingRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get);
    this.tracklistDao2Provider = com.fenrenex.app.common.data.DataModule_ProvidesTrackListDaoFactory.create(dataModule2, fenrenexDatabase2Provider)::get;
    this.tracklistMarkedAsDownloadDao2Provider = com.fenrenex.app.common.data.DataModule_ProvidesTrackListMarkedForDownloadDaoFactory.create(dataModule2, fenrenexDatabase2Provider)::get;
    this.tracksScheduledForDownloadRepositoryProvider = ScopedProvider.of(TracksScheduledForDownloadRepository_Factory.create(tracklistDao2Provider, tracklistMarkedAsDownloadDao2Provider)::get);
    this.downloadsNotificationHelperProvider = ScopedProvider.of(DownloadsNotificationHelper_Factory.create(contextProvider, notificationManagerProvider)::get);
    this.downloadsTrackerProvider = ScopedProvider.of(DownloadsTracker_Factory.create(baseAnalyticsTrackerProvider)::get);
    this.downloadsRepositoryRealProvider = ScopedProvider.of(DownloadsRepositoryReal_Factory.create(workManagerProvider, featureFlagsRepository2Provider, tracksScheduledForDownloadRepositoryProvider, downloadedTrackDao2Provider, fenrenexAPIServiceProvider, downloadsNotificationHelperProvider, downloadsTrackerProvider, contextProvider, lifecycleOwnerProvider, stringProvider, baseSchedulerProviderProvider, preferencesManagerProvider)::get);
    this.downloadsRepositoryProvider = (Provider) downloadsRepositoryRealProvider;
    this.getRecordingsWithDownloadStatusProvider = ScopedProvider.of(() -> new GetRecordingsWithDownloadStatus(recordingRepository2Provider.get(), downloadsRepositoryProvider.get()));
    this.recordingsPresenterProvider = () -> new RecordingsPresenter(getRecordingsWithDownloadStatusProvider.get(), featureFlagsRepository2Provider.get(), fenrenexAPIServiceProvider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.compositionsPresenterProvider = CompositionsPresenter_Factory.create(fenrenexAPIServiceProvider, baseSchedulerProviderProvider)::get;
    this.playlistRepository2Provider = ScopedProvider.of(PlaylistRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get);
    this.getPlaylistsWithDownloadStatusProvider = ScopedProvider.of(() -> new GetPlaylistsWithDownloadStatus(playlistRepository2Provider.get(), downloadsRepositoryProvider.get()));
    this.albumsPresenterProvider = () -> new AlbumsPresenter(getPlaylistsWithDownloadStatusProvider.get(), fenrenexAPIServiceProvider.get(), baseSchedulerProviderProvider.get());
    this.collectionTracksRepository2Provider = ScopedProvider.of(CollectionTracksRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get);
    this.favoritesRepository2Provider = ScopedProvider.of(FavoritesRepository_Factory.create(fenrenexAPIServiceProvider, collectionTracksRepository2Provider, playlistRepository2Provider, recordingRepository2Provider)::get);
    this.connectivityManager2Provider = ScopedProvider.of(() -> new com.fenrenex.app.common.presentation.utils.ConnectivityManager(contextProvider.get()));
    this.billingProvider = ScopedProvider.of(() -> appModule.provideBillingInstance(applicationProvider.get()));
    this.billingRepository2Provider = ScopedProvider.of(BillingRepository_Factory.create(preferencesManagerProvider, billingProvider)::get);
    this.telraTorServiceProvider = ScopedProvider.of(TelraTorDataModule_ProvideTelraTorServiceFactory.create(retrofitProvider)::get);
    this.telraTorDao2Provider = TelraTorDataModule_ProvideDaoFactory.create(fenrenexDatabase2Provider)::get;
    this.telraTorLocalDataSourceRealProvider = () -> new TelraTorLocalDataSourceReal(fenrenexDatabaseHelperProvider.get(), tracklistDao2Provider.get(), telraTorDao2Provider.get(), downloadsRepositoryProvider.get(), tracksScheduledForDownloadRepositoryProvider.get());
    this.telraTorDataSourceProvider = TelraTorDataModule_ProvideLocalDataSourceFactory.create(telraTorLocalDataSourceRealProvider)::get;
    this.telraTorRepositoryRealProvider = () -> new TelraTorRepositoryReal(telraTorServiceProvider.get(), telraTorDataSourceProvider.get());
    this.telraTorRepository2Provider = ScopedProvider.of(TelraTorDataModule_ProvideRepositoryFactory.create(telraTorRepositoryRealProvider)::get);
    this.collectionPresenter2Provider = () -> new com.fenrenex.app.features.collection.presenters.CollectionPresenter(favoritesRepository2Provider.get(), recentlyPlayedRepository2Provider.get(), userRepository2Provider.get(), connectivityManager2Provider.get(), billingRepository2Provider.get(), telraTorRepository2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepository2Provider.get());
    this.recentlyPlayedAdapter2Provider = () -> new com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter(contextProvider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.mediaControllerWrapperProvider = MediaControllerWrapper_Factory.create(mediaControllerHelperProvider, preferencesManagerProvider, contextProvider)::get;
    this.playButtonPresenter2Provider = () -> new com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter(baseSchedulerProviderProvider.get(), baseAnalyticsTrackerProvider.get());
    this.mediaControllerConnectorProvider = MediaControllerConnector_Factory.create()::get;
    this.simpleTimer2Provider = com.fenrenex.app.core.utils.SimpleTimer_Factory.create()::get;
    this.playerPresenter2Provider = PlayerPresenter_Factory.create(simpleTimer2Provider, baseAnalyticsTrackerProvider, adCoordinatorProvider, featureFlagsRepository2Provider, baseSchedulerProviderProvider, platform2Provider)::get;
    this.viewAllByCategoryViewModelFactoryProvider = ViewAllByCategoryViewModelFactory_Factory.create(fenrenexAPIServiceProvider, baseSchedulerProviderProvider)::get;
    this.registerWithEmailPresenterProvider = () -> new RegisterWithEmailPresenter(fenrenexAPIServiceProvider.get(), appConfigRepository2Provider.get(), userRepository2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.loginWithEmailPresenterProvider = () -> new LoginWithEmailPresenter(fenrenexAPIServiceProvider.get(), appConfigRepository2Provider.get(), userRepository2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.signUpPresenterProvider = () -> new SignUpPresenter(baseAnalyticsTrackerProvider.get());
    this.getConnectivityUpdatesRealProvider = ScopedProvider.of(ConnectivityMonitorFactory.create(contextProvider, connectivityManagerProvider));
    this.getConnectivityUpdates2Provider = (Provider) getConnectivityUpdatesRealProvider;
    this.collectionTracksPresenterProvider = () -> new CollectionTracksPresenter(downloadsRepositoryProvider.get(), collectionTracksRepository2Provider.get(), getConnectivityUpdates2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepository2Provider.get());
    this.collectionRecordingsPresenterProvider = () -> new CollectionRecordingsPresenter(getConnectivityUpdates2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), getRecordingsWithDownloadStatusProvider.get(), featureFlagsRepository2Provider.get());
    this.collectionPlaylistsPresenterProvider = () -> new CollectionPlaylistsPresenter(getPlaylistsWithDownloadStatusProvider.get(), getConnectivityUpdates2Provider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepository2Provider.get(), telraTorRepository2Provider.get(), baseAnalyticsTrackerProvider.get());
    this.maxPlaylistTitleLengthPolicyProvider = () -> new MaxPlaylistTitleLengthPolicy();
    this.subscriptionPurchaseHelperProvider = ScopedProvider.of(() -> new SubscriptionPurchaseHelper(fenrenexAPIServiceProvider.get(), baseSchedulerProviderProvider.get(), billingRepository2Provider.get(), userRepository2Provider.get(), baseAnalyticsTrackerProvider.get(), billingProvider.get(), preferencesManagerProvider.get(), featureFlagsRepository2Provider.get()));
    this.promoScreenPresenterProvider = PromoScreenPresenter_Factory.create(baseSchedulerProviderProvider, baseAnalyticsTrackerProvider, subscriptionPurchaseHelperProvider, billingRepository2Provider)::get;
    this.promoOneMonthPresenterProvider = PromoOneMonthPresenter_Factory.create(baseSchedulerProviderProvider, baseAnalyticsTrackerProvider, subscriptionPurchaseHelperProvider, billingRepository2Provider)::get;
    this.recordingInformationPresenterProvider = () -> new RecordingInformationPresenter(fenrenexAPIServiceProvider.get(), baseSchedulerProviderProvider.get(), baseAnalyticsTrackerProvider.get());
    this.downloadData2Provider2Provider = DownloadDataProvider_Factory.create(scheduledTracksRepositoryProvider, downloadControllerProvider)::get;
    this.downloadTogglePresenter22Provider = () -> new com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter(featureFlagsRepository2Provider.get(), preferencesManagerProvider.get(), downloadData2Provider2Provider.get(), baseSchedulerProviderProvider.get(), baseAnalyticsTrackerProvider.get());
    this.forceUpgradePresenter2Provider = ScopedProvider.of(() -> new com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter());
    this.debugPresenterProvider = DebugPresenter_Factory.create(fenrenexAPIServiceProvider, baseSchedulerProviderProvider, appConfigRepository2Provider)::get;
    this.geoblockedPresenterProvider = ScopedProvider.of(() -> new GeoblockedPresenter());
    this.getCollectionAccessProvider = GetCollectionAccess_Factory.create(favoritesRepository2Provider, featureFlagsRepository2Provider)::get;
    this.favoriteButtonPresenter2Provider = () -> new com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter(favoritesRepository2Provider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), getCollectionAccessProvider.get());
    this.getComposerRadioPlaybackDataProvider = () -> new GetComposerRadioPlaybackData(fenrenexAPIServiceProvider.get());
    this.composerRadioButtonPresenterProvider = () -> new ComposerRadioButtonPresenter(getComposerRadioPlaybackDataProvider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.freemiumRadioButtonPresenterProvider = () -> new FreemiumRadioButtonPresenter(baseSchedulerProviderProvider.get(), fenrenexAPIServiceProvider.get(), baseAnalyticsTrackerProvider.get(), platform2Provider.get());
    this.concertDateStringProviderRealProvider = () -> new ConcertDateStringProviderReal(contextProvider.get());
    this.memoryUsageObserverProvider = () -> new MemoryUsageObserver(baseSchedulerProviderProvider.get());
    this.trackSearchScreenProvider = ScopedProvider.of(TrackSearchScreen_Factory.create(baseAnalyticsTrackerProvider)::get);
    this.belsaTixSimpleAdapterProvider = ScopedProvider.of(() -> new BelsaTixSimpleAdapter(contextProvider.get()));
    this.addTracksToTelraTorRealProvider = ScopedProvider.of(() -> new AddTracksToTelraTorReal(telraTorRepository2Provider.get(), baseAnalyticsTrackerProvider.get()));
    this.addTelraTorRealProvider = ScopedProvider.of(() -> new AddTelraTorReal(telraTorRepository2Provider.get()));
    this.getBelsaTixFlyweightRealProvider = ScopedProvider.of(() -> new GetBelsaTixFlyweightReal(telraTorRepository2Provider.get()));
    this.computePagesForArtistProvider = () -> new ComputePagesForArtist();
    this.shouldShowAboutPageProvider = () -> new ShouldShowAboutPage();
    this.computeArtistFirstPageProvider = () -> new ComputeArtistFirstPage();
    this.aboutScreenTrackerProvider = ScopedProvider.of(AboutScreenTracker_Factory.create(baseAnalyticsTrackerProvider)::get);
    this.buildPlaylistPlayButtonContentProvider = BuildPlaylistPlayButtonContent_Factory.create(fenrenexAPIServiceProvider)::get;
    this.aboutPresenterProvider = ScopedProvider.of(AboutPresenter_Factory.create(featureFlagsRepository2Provider, aboutScreenTrackerProvider, buildPlaylistPlayButtonContentProvider, baseAnalyticsTrackerProvider)::get);
    this.playlistsAdapterProvider = PlaylistsAdapter_Factory.create()::get;
    this.aboutConcertsAdapterProvider = ScopedProvider.of(AboutConcertsAdapter_Factory.create()::get);
    this.concertsAdapterProvider = ScopedProvider.of(() -> new ConcertsAdapter());
    this.updateTelraTorRealProvider = ScopedProvider.of(() -> new UpdateTelraTorReal(telraTorRepository2Provider.get()));
    this.deletePlaylistProvider = () -> new DeletePlaylist(telraTorRepository2Provider.get());
    this.renamePlaylistProvider = ScopedProvider.of(() -> new RenamePlaylist(telraTorRepository2Provider.get()));
    this.reorderableTracksAdapterProvider = ScopedProvider.of(() -> new ReorderableTracksAdapter());
  }

  @Override
  public void inject(FenrenexApp application) {
    injectFenrenexApp(application);
  }

  /**
   * Subclasses come before their superclasses, so each instance gets the injection of its own
   * class.
   */
  @Override
  public void inject(Object instance) {
    if (instance instanceof MainActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((MainActivity) instance);
    } else if (instance instanceof RecordingActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((RecordingActivity) instance);
    } else if (instance instanceof BrowseFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((BrowseFragment) instance);
    } else if (instance instanceof CollectionFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((CollectionFragment) instance);
    } else if (instance instanceof WorkActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((WorkActivity) instance);
    } else if (instance instanceof SubscriptionActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((SubscriptionActivity) instance);
    } else if (instance instanceof IntroActivityBase) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((IntroActivityBase) instance);
    } else if (instance instanceof ChangePasswordActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ChangePasswordActivity) instance);
    } else if (instance instanceof ValidateAccountActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ValidateAccountActivity) instance);
    } else if (instance instanceof CollectionCategoryActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((CollectionCategoryActivity) instance);
    } else if (instance instanceof ActiveSubscriptionStateActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ActiveSubscriptionStateActivity) instance);
    } else if (instance instanceof CanceledSubscriptionStateActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((CanceledSubscriptionStateActivity) instance);
    } else if (instance instanceof LoginActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((LoginActivity) instance);
    } else if (instance instanceof ForgotPasswordActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ForgotPasswordActivity) instance);
    } else if (instance instanceof LinkedAccountsActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((LinkedAccountsActivity) instance);
    } else if (instance instanceof SocialSignUpActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((SocialSignUpActivity) instance);
    } else if (instance instanceof ChurnSurveyActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ChurnSurveyActivity) instance);
    } else if (instance instanceof WebAppFragmentImpl) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((WebAppFragmentImpl) instance);
    } else if (instance instanceof RecordingsFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((RecordingsFragment) instance);
    } else if (instance instanceof CompositionsFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((CompositionsFragment) instance);
    } else if (instance instanceof AlbumsFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((AlbumsFragment) instance);
    } else if (instance instanceof PlayerSettingsDialog) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PlayerSettingsDialog) instance);
    } else if (instance instanceof PlayButton) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PlayButton) instance);
    } else if (instance instanceof PlayersLayout) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PlayersLayout) instance);
    } else if (instance instanceof CollectionLimitDialog) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((CollectionLimitDialog) instance);
    } else if (instance instanceof ViewAllByCategoryActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ViewAllByCategoryActivity) instance);
    } else if (instance instanceof IntroActivityWithImages) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((IntroActivityWithImages) instance);
    } else if (instance instanceof RegisterWithEmailActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((RegisterWithEmailActivity) instance);
    } else if (instance instanceof LoginWithEmailActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((LoginWithEmailActivity) instance);
    } else if (instance instanceof SignUpActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((SignUpActivity) instance);
    } else if (instance instanceof SettingsFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((SettingsFragment) instance);
    } else if (instance instanceof PaidFeatureAlert) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PaidFeatureAlert) instance);
    } else if (instance instanceof PlaylistDescriptionActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PlaylistDescriptionActivity) instance);
    } else if (instance instanceof PromoScreenActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PromoScreenActivity) instance);
    } else if (instance instanceof PromoOneMonthActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PromoOneMonthActivity) instance);
    } else if (instance instanceof RecordingInformationActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((RecordingInformationActivity) instance);
    } else if (instance instanceof GchFragment) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((GchFragment) instance);
    } else if (instance instanceof PlaylistDownloadToggleView) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((PlaylistDownloadToggleView) instance);
    } else if (instance instanceof ForceUpgradeActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ForceUpgradeActivity) instance);
    } else if (instance instanceof DebugActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((DebugActivity) instance);
    } else if (instance instanceof GeoblockedActivity) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((GeoblockedActivity) instance);
    } else if (instance instanceof FavoriteButton) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((FavoriteButton) instance);
    } else if (instance instanceof ComposerRadioButton) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((ComposerRadioButton) instance);
    } else if (instance instanceof FreemiumRadioButton) {
      new ViewComponentImpl(new ViewModule(contextOf(instance))).inject((FreemiumRadioButton) instance);
    } else if (instance instanceof SleepTimerFragment) {
      injectSleepTimerFragment((SleepTimerFragment) instance);
    } else if (instance instanceof ApplyVoucherActivity) {
      injectApplyVoucherActivity((ApplyVoucherActivity) instance);
    } else if (instance instanceof NicknameChangeActivity) {
      injectNicknameChangeActivity((NicknameChangeActivity) instance);
    } else if (instance instanceof InAppBrowserActivity) {
      injectInAppBrowserActivity((InAppBrowserActivity) instance);
    } else if (instance instanceof RequestPushAuthActivity) {
      injectRequestPushAuthActivity((RequestPushAuthActivity) instance);
    } else if (instance instanceof InputPlaylistNameActivity) {
      injectInputPlaylistNameActivity((InputPlaylistNameActivity) instance);
    } else if (instance instanceof CreateAccountActivity) {
      injectCreateAccountActivity((CreateAccountActivity) instance);
    } else if (instance instanceof ResetPasswordActivity) {
      injectResetPasswordActivity((ResetPasswordActivity) instance);
    } else if (instance instanceof DeleteAccountActivity) {
      injectDeleteAccountActivity((DeleteAccountActivity) instance);
    } else if (instance instanceof com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity) {
      injectForceUpgradeActivity((com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity) instance);
    } else if (instance instanceof MoodsFragment) {
      injectMoodsFragment((MoodsFragment) instance);
    } else if (instance instanceof SyladexDeviceListActivity) {
      injectSyladexDeviceListActivity((SyladexDeviceListActivity) instance);
    } else if (instance instanceof StartSleepTimerActivity) {
      injectStartSleepTimerActivity((StartSleepTimerActivity) instance);
    } else if (instance instanceof PlayerActivity) {
      injectPlayerActivity((PlayerActivity) instance);
    } else if (instance instanceof FetchingPricesFailedDialogActivity) {
      injectFetchingPricesFailedDialogActivity((FetchingPricesFailedDialogActivity) instance);
    } else if (instance instanceof SubscribePromptDialog) {
      injectSubscribePromptDialog((SubscribePromptDialog) instance);
    } else if (instance instanceof CollectionLimitDialogFragment) {
      injectCollectionLimitDialogFragment((CollectionLimitDialogFragment) instance);
    } else if (instance instanceof BaseActivity) {
      injectBaseActivity((BaseActivity) instance);
    } else if (instance instanceof ShareBroadcastReceiver) {
      injectShareBroadcastReceiver((ShareBroadcastReceiver) instance);
    } else if (instance instanceof GlideModule) {
      injectGlideModule((GlideModule) instance);
    } else if (instance instanceof BaseVideoPlayerActivity) {
      injectBaseVideoPlayerActivity((BaseVideoPlayerActivity) instance);
    } else if (instance instanceof PlaybackService) {
      injectPlaybackService((PlaybackService) instance);
    } else if (instance instanceof MediaControlReceiver) {
      injectMediaControlReceiver((MediaControlReceiver) instance);
    } else if (instance instanceof CastOptionsProvider) {
      injectCastOptionsProvider((CastOptionsProvider) instance);
    } else if (instance instanceof JettyWebSocketHelper) {
      injectJettyWebSocketHelper((JettyWebSocketHelper) instance);
    } else if (instance instanceof SpeakerVolumeView) {
      injectSpeakerVolumeView((SpeakerVolumeView) instance);
    } else if (instance instanceof com.fenrenex.player.ui.favorite_button.FavoriteButton) {
      injectFavoriteButton((com.fenrenex.player.ui.favorite_button.FavoriteButton) instance);
    } else if (instance instanceof BasePlayButton) {
      injectBasePlayButton((BasePlayButton) instance);
    } else if (instance instanceof com.fenrenex.player.ui.playbutton.FreemiumRadioButton) {
      injectFreemiumRadioButton((com.fenrenex.player.ui.playbutton.FreemiumRadioButton) instance);
    } else if (instance instanceof DownloadToggleLayout) {
      injectDownloadToggleLayout((DownloadToggleLayout) instance);
    } else if (instance instanceof PlaylistDownloadButtonView) {
      injectPlaylistDownloadButtonView((PlaylistDownloadButtonView) instance);
    } else if (instance instanceof com.fenrenex.player.ui.PlayersLayout) {
      injectPlayersLayout((com.fenrenex.player.ui.PlayersLayout) instance);
    } else if (instance instanceof MaxiPlayerView) {
      injectMaxiPlayerView((MaxiPlayerView) instance);
    } else if (instance instanceof StreamQualityDialogFragment) {
      injectStreamQualityDialogFragment((StreamQualityDialogFragment) instance);
    } else if (instance instanceof DownloadWorker) {
      injectDownloadWorker((DownloadWorker) instance);
    } else if (instance instanceof com.fenrenex.app.common.data.downloads.DownloadWorker) {
      injectDownloadWorker((com.fenrenex.app.common.data.downloads.DownloadWorker) instance);
    } else if (instance instanceof com.fenrenex.app.core.utils.share.ShareBroadcastReceiver) {
      injectShareBroadcastReceiver((com.fenrenex.app.core.utils.share.ShareBroadcastReceiver) instance);
    } else if (instance instanceof com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView) {
      injectMaxiPlayerView((com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView) instance);
    } else if (instance instanceof com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity) {
      injectSyladexDeviceListActivity((com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity) instance);
    } else if (instance instanceof com.fenrenex.app.core.player.service.PlaybackService) {
      injectPlaybackService((com.fenrenex.app.core.player.service.PlaybackService) instance);
    } else {
      throw new IllegalArgumentException("No members injection for " + instance.getClass().getName());
    }
  }

  /** The context a view-scoped instance is built with: an activity, a fragment's host, a view's. */
  private static Context contextOf(Object instance) {
    if (instance instanceof Fragment) {
      return ((Fragment) instance).requireActivity();
    }
    if (instance instanceof View) {
      return ((View) instance).getContext();
    }
    return (Context) instance;
  }

  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  @Override
  public void inject(com.fenrenex.app.core.utils.share.ShareBroadcastReceiver broadcastReceiver) {
    inject((Object) broadcastReceiver);
  }

  @Override
  public void inject(com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity arg) {
    injectForceUpgradeActivity(arg);
  }

  @Override
  public void inject(BaseActivity arg) {
    inject((Object) arg);
  }

  @Override
  public void injectShareReceiver(ShareBroadcastReceiver arg) {
    injectShareBroadcastReceiver(arg);
  }

  @Override
  public void injectGlideModule(GlideModule arg) {
    injectGlideModule2(arg);
  }

  /**
   * Each call hands out a new builder of the screens' component; it shares this component's
   * bindings.
   */
  @Override
  public AppComponent.Builder getNavigator() {
    return new AppComponentBuilder();
  }

  @Override
  public SubpageComponent.SubpageComponentBuilder subpageComponentBuilder() {
    return new SubpageComponentBuilder();
  }

  @Override
  public OfflinePlaylistInjector.Builder playlistBuilder() {
    return new OfflinePlaylistInjectorBuilder();
  }

  private AppStateTracker injectAppStateTracker(AppStateTracker instance) {
    instance.mediaControllerConnector = mediaControllerConnectionProvider.get();
    return instance;
  }

  private FenrenexApp injectFenrenexApp(FenrenexApp instance) {
    instance.apiKeysProvider = environmentSettingsProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.crashlyticsTree = crashlyticsTreeProvider.get();
    instance.appStateManager = appStateTrackerProvider.get();
    instance.billingClientLifecycle = billingManagerProvider.get();
    instance.runInitializer(new AppInitializer(java.util.Collections.singleton(downloadControllerProvider.get())));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.playbackManager = playbackControllerProvider.get();
    instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
    MainActivityMembersInjector.injectPresenter(instance, moodPresenterProvider.get());
    MainActivityMembersInjector.injectSession(instance, eventDispatcherProvider.get());
    MainActivityMembersInjector.injectRouter(instance, nativeToWebEventConsumerProvider.get());
    MainActivityMembersInjector.injectDialogs(instance, webEventHandlerProvider.get());
    MainActivityMembersInjector.injectNavigator(instance, backStackManagerProvider.get());
    MainActivityMembersInjector.injectSchedulers(instance, baseSchedulerProviderProvider.get());
    MainActivityMembersInjector.injectPlayer(instance, getOutputPropertiesUseCaseProvider.get());
    MainActivityMembersInjector.injectAnalytics(instance, capacitorActivityProviderImplProvider.get());
    MainActivityMembersInjector.injectNotifications(instance, migrateGoogleSignInUseCaseProvider.get());
    MainActivityMembersInjector.injectConfig(instance, installReferrerFetcherProvider.get());
    MainActivityMembersInjector.injectSettings(instance, downloadImageMigrationProvider.get());
    MainActivityMembersInjector.injectImageLoader(instance, sleepTimerViewModelFactoryProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentInjector.injectViewModel(instance, settingsPresenterProvider.get());
    SettingsFragmentInjector.injectFeatureFlags(instance, subscriptionLinksProvider.get());
    SettingsFragmentInjector.injectSettingsTracker(instance, permissionManagerProvider.get());
    SettingsFragmentInjector.injectSettingsRouter(instance, environmentSettingsProvider.get());
    SettingsFragmentInjector.injectUrlResolver(instance, fenrenexUrlResolverProvider.get());
    return instance;
  }

  private FetchingPricesFailedDialogActivity injectFetchingPricesFailedDialogActivity(FetchingPricesFailedDialogActivity instance) {
    return instance;
  }

  private SleepTimerFragment injectSleepTimerFragment(SleepTimerFragment instance) {
    ComponentMembersInjector.injectPresenterFactory(instance, collectionPresenterProvider.get());
    ComponentMembersInjector.injectUseCase(instance, analyticsTrackerProvider.get());
    ComponentMembersInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
    ComponentMembersInjector.injectPlaybackRepository(instance, recentlyPlayedAdapterProvider.get());
    ComponentMembersInjector.injectTracker(instance, remoteConfigProvider.get());
    ComponentMembersInjector.injectDataStore(instance, billingManagerProvider.get());
    ComponentMembersInjector.injectBuildConfigProvider(instance, buildConfigProviderProvider.get());
    ComponentMembersInjector.injectErrorHandler(instance, playbackRepositoryProvider.get());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.changePasswordPresenter = changePasswordPresenterProvider.get();
    return instance;
  }

  private ApplyVoucherActivity injectApplyVoucherActivity(ApplyVoucherActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    ApplyVoucherActivity_MembersInjector.injectPresenter(instance, applyVoucherViewModelFactoryProvider.get());
    return instance;
  }

  private NicknameChangeActivity injectNicknameChangeActivity(NicknameChangeActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    NicknameChangeActivityMembersInjector.injectViewModelFactory(instance, userRenamerProvider.get());
    NicknameChangeActivityMembersInjector.injectAnalytics(instance, getUserUseCaseProvider.get());
    NicknameChangeActivityMembersInjector.injectNavigator(instance, segmentAnalyticsTrackerProvider.get());
    return instance;
  }

  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    SubscriptionActivityMembersInjector.injectViewModel(instance, subscriptionPresenterProvider.get());
    SubscriptionActivityMembersInjector.injectEnvironment(instance, environmentProvider.get());
    SubscriptionActivityMembersInjector.injectMoneyFormatter(instance, moneyFormatterProvider.get());
    SubscriptionActivityMembersInjector.injectBillingProvider(instance, billingManagerProvider.get());
    SubscriptionActivityMembersInjector.injectAnalytics(instance, crashlyticsTreeProvider.get());
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.viewModelFactory = forgotPasswordViewModelFactoryProvider.get();
    return instance;
  }

  private InAppBrowserActivity injectInAppBrowserActivity(InAppBrowserActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.fenrenexWebViewClient = linkHandlingWebViewClientProvider.get();
    return instance;
  }

  private RequestPushAuthActivity injectRequestPushAuthActivity(RequestPushAuthActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    RequestPushAuthActivityInjector.injectPushAuthHelper(instance, permissionManagerProvider.get());
    return instance;
  }

  private RecordingActivity injectRecordingActivity(RecordingActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.playbackManager = playbackControllerProvider.get();
    instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
    RecordingActivityMembersInjector.injectRecordingPresenter(instance, recordingPresenterProvider.get());
    RecordingActivityMembersInjector.injectRecordingDelegate(instance, eventDispatcherProvider.get());
    return instance;
  }

  private SubscribePromptDialog injectSubscribePromptDialog(SubscribePromptDialog instance) {
    instance.tracker = analyticsTrackerProvider.get();
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    LoginActivityMembersInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
    LoginActivityMembersInjector.injectCoordinator(instance, deeplinkHandlerProvider.get());
    LoginActivityMembersInjector.injectViewModel(instance, loginViewModelFactoryProvider.get());
    return instance;
  }

  private IntroActivityWithImages injectIntroActivityWithImages(IntroActivityWithImages instance) {
    IntroActivityWithImagesInjector.injectPresenter(instance, introPresenterProvider.get());
    instance.deeplinkOpener = deeplinkHandlerProvider.get();
    IntroActivityWithImagesInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    IntroActivityWithImagesInjector.injectBuildConfig(instance, buildConfigProviderProvider.get());
    return instance;
  }

  private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    IntroActivityInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    IntroActivityInjector.injectBuildConfig(instance, buildConfigProviderProvider.get());
    IntroActivityInjector.injectAdsManager(instance, deeplinkHandlerProvider.get());
    IntroActivityInjector.injectPresenter(instance, introPresenterProvider.get());
    return instance;
  }

  private InputPlaylistNameActivity injectInputPlaylistNameActivity(InputPlaylistNameActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    return instance;
  }

  private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.schedulerProvider = baseSchedulerProviderProvider.get();
    instance.deeplinkOpener = deeplinkHandlerProvider.get();
    instance.viewModelFactory = createAccountViewModelFactoryProvider.get();
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.viewModelFactory = resetPasswordViewModelFactoryProvider.get();
    return instance;
  }

  private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.deleteAccountUseCase = deleteAccountUseCaseProvider.get();
    return instance;
  }

  private CollectionLimitDialogFragment injectCollectionLimitDialogFragment(CollectionLimitDialogFragment instance) {
    MemberInjector.injectValue(instance, eventDispatcherProvider.get());
    return instance;
  }

  private PlaylistDescriptionActivity injectPlaylistDescriptionActivity(PlaylistDescriptionActivity instance) {
    instance.presenter = playlistDescriptionPresenterProvider.get();
    return instance;
  }

  private com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity injectForceUpgradeActivity(com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    ForceUpgradeActivityMembersInjector.injectPresenter(instance, forceUpgradePresenterProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    return instance;
  }

  private ShareBroadcastReceiver injectShareBroadcastReceiver(ShareBroadcastReceiver instance) {
    ShareReceiverInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    return instance;
  }

  private GlideModule injectGlideModule2(GlideModule instance) {
    instance.analyticsTracker = analyticsTrackerProvider.get();
    return instance;
  }

  private BaseVideoPlayerActivity injectBaseVideoPlayerActivity(BaseVideoPlayerActivity instance) {
    FieldInjector.injectPresenter(instance, videoPresenterProvider.get());
    FieldInjector.injectSettings(instance, environmentSettingsProvider.get());
    FieldInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
    return instance;
  }

  private MoodsFragment injectMoodsFragment(MoodsFragment instance) {
    MoodsViewInjector.injectAnalytics(instance, accessibilityInfoProvider.get());
    MoodsViewInjector.injectRepository(instance, navigatorProvider.get());
    MoodsViewInjector.injectViewState(instance, moodsViewModelProvider.get());
    return instance;
  }

  private PlaybackService injectPlaybackService(PlaybackService instance) {
    instance.serviceScope = coroutineScopePlaybackserviceCoroutineScopeProvider.get();
    instance.playbackManager = playbackControllerProvider.get();
    instance.mediaSessionProvider = mediaSessionFactoryProvider.get();
    instance.castSessionCallback = castSessionListenerProvider.get();
    instance.mediaControllerHelper = mediaMetadataMapperProvider.get();
    instance.trackMediaKeyEvent = trackMediaKeyEventProvider.get();
    instance.analyticsTracker = sleepTimerProvider.get();
    instance.generatePlaybackStateUseCase = playbackStateFactoryProvider.get();
    instance.notificationPresenter = notificationPresenterProvider.get();
    instance.getSkipActionsForPlayerUseCase = skipActionsForPlayerUseCaseProvider.get();
    instance.autoContentProvider = autoMediaTreeProvider.get();
    instance.setAutoConnectionStateUseCase = autoConnectionStateUpdaterProvider.get();
    instance.packageValidator = playButtonBaseProvider.get();
    instance.credentialStorage = credentialManagerProvider.get();
    instance.switchAudioStreamToAndroidAutoUseCase = switchAudioStreamToAndroidAutoUseCaseProvider.get();
    instance.assertionsProvider = assertionsProviderProvider.get();
    instance.mediaSessionTokenRepository = mediaSessionTokenRepositoryProvider.get();
    instance.appVisibilityRepository = appVisibilityRepositoryProvider.get();
    instance.widgetSyncService = playbackListenerProvider.get();
    return instance;
  }

  private MediaControlReceiver injectMediaControlReceiver(MediaControlReceiver instance) {
    MediaControlReceiverInjector.injectController(instance, playbackControllerProvider.get());
    MediaControlReceiverInjector.injectService(instance, adPlaybackControllerProvider.get());
    MediaControlReceiverInjector.injectNotifier(instance, mediaSessionTokenRepositoryProvider.get());
    return instance;
  }

  private CastOptionsProvider injectCastOptionsProvider(CastOptionsProvider instance) {
    CastOptionsInjector.injectApiKeysProvider(instance, environmentSettingsProvider.get());
    return instance;
  }

  private SyladexDeviceListActivity injectSyladexDeviceListActivity(SyladexDeviceListActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(instance, playerControlProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(instance, playbackControllerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectPlayerPreferenceManager(instance, playbackPreferencesProvider.get());
    instance.uiScope = coroutineScopeUiCoroutineScopeProvider.get();
    SyladexDeviceListActivity_MembersInjector.inject_syladexPlayer(instance, playerControlSyladexProvider.get());
    return instance;
  }

  private JettyWebSocketHelper injectJettyWebSocketHelper(JettyWebSocketHelper instance) {
    JettyWebSocketHelper_MembersInjector.injectApiKeysProvider(instance, environmentSettingsProvider.get());
    return instance;
  }

  private SpeakerVolumeView injectSpeakerVolumeView(SpeakerVolumeView instance) {
    instance.scope = coroutineScopeUiCoroutineScopeProvider.get();
    return instance;
  }

  private com.fenrenex.player.ui.favorite_button.FavoriteButton injectFavoriteButton(com.fenrenex.player.ui.favorite_button.FavoriteButton instance) {
    instance.presenter = favoriteButtonPresenterProvider.get();
    instance.localeProvider = localeProviderProvider.get();
    return instance;
  }

  private BasePlayButton injectBasePlayButton(BasePlayButton instance) {
    PlayButtonMembersInjector.injectPresenter(instance, playButtonPresenterProvider.get());
    PlayButtonMembersInjector.injectMediaControllerHelper(instance, mediaMetadataMapperProvider.get());
    PlayButtonMembersInjector.injectMediaControllerWrapper(instance, mediaControllerPlayerProvider.get());
    return instance;
  }

  private com.fenrenex.player.ui.playbutton.FreemiumRadioButton injectFreemiumRadioButton(com.fenrenex.player.ui.playbutton.FreemiumRadioButton instance) {
    FreemiumRadioButtonMembersInjector.injectPresenter(instance, freemiumRadioPresenterProvider.get());
    FreemiumRadioButtonMembersInjector.injectMediaControllerHelper(instance, mediaMetadataMapperProvider.get());
    FreemiumRadioButtonMembersInjector.injectMediaControllerWrapper(instance, mediaControllerPlayerProvider.get());
    return instance;
  }

  private DownloadToggleLayout injectDownloadToggleLayout(DownloadToggleLayout instance) {
    instance.presenter = downloadTogglePresenterProvider.get();
    DownloadToggleMembersInjector.injectDownloadState(instance, navigatorProvider.get());
    DownloadToggleMembersInjector.injectDownloadQueue(instance, confirmDialogProvider.get());
    DownloadToggleMembersInjector.injectDownloadLogger(instance, permissionManagerProvider.get());
    DownloadToggleMembersInjector.injectDownloadCounter(instance, activityProviderProvider.get());
    return instance;
  }

  private PlaylistDownloadButtonView injectPlaylistDownloadButtonView(PlaylistDownloadButtonView instance) {
    PlaylistDownloadButtonViewMembersInjector.injectDownloadQueue(instance, confirmDialogProvider.get());
    PlaylistDownloadButtonViewMembersInjector.injectDownloadLogger(instance, permissionManagerProvider.get());
    PlaylistDownloadButtonViewMembersInjector.injectDownloadCounter(instance, activityProviderProvider.get());
    PlaylistDownloadButtonViewMembersInjector.injectDownloadState(instance, navigatorProvider.get());
    PlaylistDownloadButtonViewMembersInjector.injectDownloadToggle(instance, downloadTogglePresenterProvider.get());
    return instance;
  }

  private com.fenrenex.player.ui.PlayersLayout injectPlayersLayout(com.fenrenex.player.ui.PlayersLayout instance) {
    PlayersLayoutMembersInjector.injectPresenter(instance, playerControlsPresenterProvider.get());
    PlayersLayoutMembersInjector.injectMediaSessionConnector(instance, mediaControllerConnectionProvider.get());
    PlayersLayoutMembersInjector.injectSessionHelper(instance, mediaControllerPlayerProvider.get());
    PlayersLayoutMembersInjector.injectActivityNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private MaxiPlayerView injectMaxiPlayerView(MaxiPlayerView instance) {
    instance.preferencesManager = playbackPreferencesProvider.get();
    instance.presenter = trackOptionsPresenterProvider.get();
    instance.syladexButtonController = syladexDiscoveryControllerProvider.get();
    instance.recommendedTracksLoader = recommendedTracksLoaderProvider.get();
    instance.getInnerLinkUseCase = getInnerLinkUseCaseProvider.get();
    instance.apiKeysProvider = environmentSettingsProvider.get();
    instance.appNavigator = navigatorProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.buildConfigProvider = buildConfigProviderProvider.get();
    return instance;
  }

  private StreamQualityDialogFragment injectStreamQualityDialogFragment(StreamQualityDialogFragment instance) {
    instance.featureFlagsRepository = featureFlagsRepositoryProvider.get();
    instance.schedulers = baseSchedulerProviderProvider.get();
    instance.assertionsProvider = assertionsProviderProvider.get();
    return instance;
  }

  private StartSleepTimerActivity injectStartSleepTimerActivity(StartSleepTimerActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.viewModelFactory = startSleepTimerViewModelFactoryProvider.get();
    instance.resourceUtils = startIntentLabelProviderProvider.get();
    instance.analyticsTracker = analyticsTracker2222Provider.get();
    return instance;
  }

  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.playbackManager = playbackControllerProvider.get();
    instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
    return instance;
  }

  private ActiveSubscriptionStateActivity injectActiveSubscriptionStateActivity(ActiveSubscriptionStateActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    ActiveSubscriptionMembersInjector.injectPresenter(instance, activeSubscriptionPresenterProvider.get());
    ActiveSubscriptionMembersInjector.injectDelegate(instance, navigatorProvider.get());
    return instance;
  }

  private CanceledSubscriptionStateActivity injectCanceledSubscriptionStateActivity(CanceledSubscriptionStateActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    CanceledSubscriptionMembersInjector.injectSubscriptionDelegate(instance, analyticsTrackerProvider.get());
    CanceledSubscriptionMembersInjector.injectPresenter(instance, navigatorProvider.get());
    return instance;
  }

  private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.presenter = churnSurveyPresenterProvider.get();
    instance.subscriptionManager = subscriptionLinksProvider.get();
    return instance;
  }

  private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    instance.presenter = linkedAccountsPresenterProvider.get();
    instance.credentialStorage = credentialManagerProvider.get();
    instance.sessionHelper = environmentSettingsProvider.get();
    return instance;
  }

  private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    SocialSignUpActivity_MembersInjector.injectPresenter(instance, socialSignUpPresenterProvider.get());
    SocialSignUpActivity_MembersInjector.injectTracker(instance, deeplinkHandlerProvider.get());
    SocialSignUpActivity_MembersInjector.injectRepository(instance, environmentSettingsProvider.get());
    SocialSignUpActivity_MembersInjector.injectNavigator(instance, googleSignInHelperProvider.get());
    return instance;
  }

  private ValidateAccountActivity injectValidateAccountActivity(ValidateAccountActivity instance) {
    PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
    return instance;
  }

  private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
    instance.downloadedTrackDao = downloadedTrackDaoProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.platform = platformProvider.get();
    return instance;
  }

  private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
    instance.presenter = webAppPresenterProvider.get();
    instance.schedulerProvider = baseSchedulerProviderProvider.get();
    instance.playerController = playbackPresenterContractProvider.get();
    instance.downloadController = downloadToggleContractProvider.get();
    instance.viewInjector = webAppViewInjectorProvider.get();
    instance.capacitorActivityProviderImpl = capacitorActivityProviderImplProvider.get();
    instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
    return instance;
  }

  private com.fenrenex.app.common.data.downloads.DownloadWorker injectDownloadWorker(com.fenrenex.app.common.data.downloads.DownloadWorker instance) {
    DownloadWorker_MembersInjector.injectPlatform(instance, platform2Provider.get());
    DownloadWorker_MembersInjector.injectDownloadedTrackDao(instance, downloadedTrackDao2Provider.get());
    instance.okHttpClient = okHttpClientProvider.get();
    return instance;
  }

  private com.fenrenex.app.core.utils.share.ShareBroadcastReceiver injectShareBroadcastReceiver(com.fenrenex.app.core.utils.share.ShareBroadcastReceiver instance) {
    ShareBroadcastReceiver_MembersInjector.injectAnalyticsTracker(instance, baseAnalyticsTrackerProvider.get());
    return instance;
  }

  private com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView injectMaxiPlayerView(com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView instance) {
    MaxiPlayerView_MembersInjector.injectPresenter(instance, maxiPlayerPresenterProvider.get());
    MaxiPlayerView_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MaxiPlayerView_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    instance.syladexButtonController = syladexButtonControllerProvider.get();
    MaxiPlayerView_MembersInjector.injectRecommendedTracksLoader(instance, recommendedTracksLoader2Provider.get());
    return instance;
  }

  private com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity injectSyladexDeviceListActivity(com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity instance) {
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectSyladexPlayer(instance, playerSyladexProvider.get());
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(instance, playerLocalProvider.get());
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectFenrenexAPIService(instance, fenrenexAPIServiceProvider.get());
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
    return instance;
  }

  private com.fenrenex.app.core.player.service.PlaybackService injectPlaybackService(com.fenrenex.app.core.player.service.PlaybackService instance) {
    PlaybackService_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    PlaybackService_MembersInjector.injectGeneratePlaybackState(instance, generatePlaybackStateProvider.get());
    PlaybackService_MembersInjector.injectNotificationPresenter(instance, notificationPresenter2Provider.get());
    PlaybackService_MembersInjector.injectMediaSessionProvider(instance, mediaSessionProviderProvider.get());
    PlaybackService_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    PlaybackService_MembersInjector.injectCastSessionCallback(instance, castSessionCallbackProvider.get());
    PlaybackService_MembersInjector.injectTrackMediaKeyEvent(instance, trackMediaKeyEvent2Provider.get());
    return instance;
  }

  private final class AppComponentBuilder implements AppComponent.Builder {
    @Override
    public AppComponent.Builder setModule(AppModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      return new AppComponentImpl();
    }
  }

  private final class AppComponentImpl implements AppComponent {
    @Override
    public void injectMainActivity(MainActivity arg) {
      DaggerAppComponent.this.injectMainActivity(arg);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg) {
      DaggerAppComponent.this.injectSettingsFragment(arg);
    }

    @Override
    public void injectFetchingPricesFailedDialogActivity(FetchingPricesFailedDialogActivity arg) {
      DaggerAppComponent.this.injectFetchingPricesFailedDialogActivity(arg);
    }

    @Override
    public void injectSleepTimerFragment(SleepTimerFragment arg) {
      DaggerAppComponent.this.injectSleepTimerFragment(arg);
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity arg) {
      DaggerAppComponent.this.injectChangePasswordActivity(arg);
    }

    @Override
    public void injectApplyVoucherActivity(ApplyVoucherActivity arg) {
      DaggerAppComponent.this.injectApplyVoucherActivity(arg);
    }

    @Override
    public void injectNicknameChangeActivity(NicknameChangeActivity arg) {
      DaggerAppComponent.this.injectNicknameChangeActivity(arg);
    }

    @Override
    public void injectSubscriptionActivity(SubscriptionActivity arg) {
      DaggerAppComponent.this.injectSubscriptionActivity(arg);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity arg) {
      DaggerAppComponent.this.injectForgotPasswordActivity(arg);
    }

    @Override
    public void injectInAppBrowserActivity(InAppBrowserActivity arg) {
      DaggerAppComponent.this.injectInAppBrowserActivity(arg);
    }

    @Override
    public void injectRequestPushAuthActivity(RequestPushAuthActivity arg) {
      DaggerAppComponent.this.injectRequestPushAuthActivity(arg);
    }

    @Override
    public void injectRecordingActivity(RecordingActivity arg) {
      DaggerAppComponent.this.injectRecordingActivity(arg);
    }

    @Override
    public void injectSubscribePromptDialog(SubscribePromptDialog arg) {
      DaggerAppComponent.this.injectSubscribePromptDialog(arg);
    }

    @Override
    public void injectLoginActivity(LoginActivity arg) {
      DaggerAppComponent.this.injectLoginActivity(arg);
    }

    @Override
    public void injectIntroActivityBase(IntroActivityBase arg) {
      DaggerAppComponent.this.injectIntroActivityBase(arg);
    }

    @Override
    public void injectInputPlaylistNameActivity(InputPlaylistNameActivity arg) {
      DaggerAppComponent.this.injectInputPlaylistNameActivity(arg);
    }

    @Override
    public void injectCreateAccountActivity(CreateAccountActivity arg) {
      DaggerAppComponent.this.injectCreateAccountActivity(arg);
    }

    @Override
    public void injectIntroActivityWithImages(IntroActivityWithImages arg) {
      DaggerAppComponent.this.injectIntroActivityWithImages(arg);
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity arg) {
      DaggerAppComponent.this.injectResetPasswordActivity(arg);
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity arg) {
      DaggerAppComponent.this.injectDeleteAccountActivity(arg);
    }

    @Override
    public void injectCollectionLimitDialogFragment(CollectionLimitDialogFragment arg) {
      DaggerAppComponent.this.injectCollectionLimitDialogFragment(arg);
    }

    @Override
    public void injectPlaylistDescriptionActivity(PlaylistDescriptionActivity arg) {
      DaggerAppComponent.this.injectPlaylistDescriptionActivity(arg);
    }

    @Override
    public void inject(com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity arg) {
      DaggerAppComponent.this.inject(arg);
    }

    @Override
    public void inject(BaseActivity arg) {
      DaggerAppComponent.this.inject(arg);
    }

    @Override
    public void inject(Object instance) {
      DaggerAppComponent.this.inject(instance);
    }

    @Override
    public Navigator getNavigator() {
      return DaggerAppComponent.this.navigatorProvider.get();
    }

    @Override
    public SubpageComponent.SubpageComponentBuilder subpageComponentBuilder() {
      return new SubpageComponentBuilder();
    }

    @Override
    public OfflinePlaylistInjector.Builder playlistBuilder() {
      return new OfflinePlaylistInjectorBuilder();
    }

    @Override
    public OnboardingComponent.Builder onboardingComponentBuilder() {
      return OnboardingComponentImpl::new;
    }

    @Override
    public Initializer getInitializer() {
      return DaggerAppComponent.this::injectBaseVideoPlayerActivity;
    }
  }

  private final class OnboardingComponentImpl implements OnboardingComponent {
    @Override
    public void inject(Object instance) {
      DaggerAppComponent.this.inject(instance);
    }
  }

  private final class SubpageComponentBuilder implements SubpageComponent.SubpageComponentBuilder {
    private CollectionFavoritesFactory collectionFavoritesFactory;

    @Override
    public SubpageComponent.SubpageComponentBuilder module(CollectionFavoritesFactory module) {
      this.collectionFavoritesFactory = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SubpageComponent build() {
      Preconditions.checkBuilderRequirement(collectionFavoritesFactory, CollectionFavoritesFactory.class);
      return new SubpageComponentImpl(collectionFavoritesFactory);
    }
  }

  private final class SubpageComponentImpl implements SubpageComponent {
    private final CollectionFavoritesFactory collectionFavoritesFactory;

    private Provider<TrackListAdapter> trackListAdapterProvider;

    private Provider<RecordingAdapter> recordingAdapterProvider;

    private Provider<SectionedPlaylistAdapter> sectionedPlaylistAdapterProvider;

    private Provider<PlaylistLayoutAdapter> playlistLayoutAdapterProvider;

    private Provider<TypedAdapterHolder> typedAdapterHolderProvider;

    private Provider<FavoriteTypeLabel> favoriteTypeLabelProvider;

    private Provider<SearchFieldBinder> searchFieldBinderProvider;

    private SubpageComponentImpl(CollectionFavoritesFactory collectionFavoritesFactoryParam) {
      this.collectionFavoritesFactory = collectionFavoritesFactoryParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.trackListAdapterProvider = () -> collectionFavoritesFactory.createFavoritesUseCase(favoritesRepositoryProvider.get(), baseSchedulerProviderProvider.get(), eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
      this.recordingAdapterProvider = () -> collectionFavoritesFactory.createFavoriteAlbumsInteractor(eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
      this.sectionedPlaylistAdapterProvider = () -> collectionFavoritesFactory.createFavoriteRecordingsInteractor(eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
      this.playlistLayoutAdapterProvider = () -> collectionFavoritesFactory.createFavoriteTracksInteractor(eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
      this.typedAdapterHolderProvider = ScopedProvider.of(() -> collectionFavoritesFactory.createCollectionPresenter(ScopedProvider.asScoped(trackListAdapterProvider), ScopedProvider.asScoped(recordingAdapterProvider), ScopedProvider.asScoped(sectionedPlaylistAdapterProvider), ScopedProvider.asScoped(playlistLayoutAdapterProvider)));
      this.favoriteTypeLabelProvider = () -> collectionFavoritesFactory.createFavoriteTypeDataSource(contextProvider.get());
      this.searchFieldBinderProvider = () -> new SearchFieldBinder(contextProvider.get(), favoriteTypeLabelProvider.get());
    }

    @Override
    public void inject(CollectionSubpageFragment arg) {
      injectCollectionSubpageFragment(arg);
    }

    private CollectionSubpageFragment injectCollectionSubpageFragment(CollectionSubpageFragment instance) {
      instance.collectionRecordingsPresenter = recordingListPresenterProvider.get();
      instance.collectionTracksPresenter = downloadedTracksPresenterProvider.get();
      instance.collectionPlaylistsPresenter = addToPlaylistPresenterProvider.get();
      instance.collectionNavigator = favoritesRepositoryProvider.get();
      instance.mediaControllerConnector = mediaControllerConnectionProvider.get();
      instance.eventTracker = collectionTracksRepositoryProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.networkStateProvider = connectivityObserverProvider.get();
      instance.adapterProvider = typedAdapterHolderProvider.get();
      instance.getCollectionSubpageTitleUseCase = favoriteTypeLabelProvider.get();
      instance.installSearchInputUseCase = searchFieldBinderProvider.get();
      instance.installSortingUseCase = collectionTypePickerProvider.get();
      instance.installDownloadFilterUseCase = featureFlagToggleBinderProvider.get();
      instance.preferencesManager = preferencesManagerProvider.get();
      instance.collectionSyncStateRepository = syncStatesProvider.get();
      instance.getUserUseCase = getUserUseCaseProvider.get();
      instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
      return instance;
    }

  }

  private final class OfflinePlaylistInjectorBuilder implements OfflinePlaylistInjector.Builder {
    private OfflinePlaylistModule offlinePlaylistModule;

    @Override
    public OfflinePlaylistInjector.Builder setModule(OfflinePlaylistModule module) {
      this.offlinePlaylistModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public OfflinePlaylistInjector build() {
      Preconditions.checkBuilderRequirement(offlinePlaylistModule, OfflinePlaylistModule.class);
      return new OfflinePlaylistInjectorImpl(offlinePlaylistModule);
    }
  }

  private final class OfflinePlaylistInjectorImpl implements OfflinePlaylistInjector {
    private final OfflinePlaylistModule offlinePlaylistModule;

    private Provider<TrackListAdapter> trackListAdapterProvider;

    private OfflinePlaylistInjectorImpl(OfflinePlaylistModule offlinePlaylistModuleParam) {
      this.offlinePlaylistModule = offlinePlaylistModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.trackListAdapterProvider = () -> offlinePlaylistModule.provideTracksAdapter(favoritesRepositoryProvider.get(), baseSchedulerProviderProvider.get(), eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
    }

    @Override
    public void inject(OfflinePlaylistActivity arg) {
      injectOfflinePlaylistActivity(arg);
    }

    private OfflinePlaylistActivity injectOfflinePlaylistActivity(OfflinePlaylistActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
      instance.presenter = playlistPresenterProvider.get();
      instance.mediaControllerConnector = mediaControllerConnectionProvider.get();
      instance.tracksAdapter = trackListAdapterProvider.get();
      return instance;
    }

  }

  private final class ViewComponentBuilder implements ViewComponent.Builder {
    private ViewModule viewModule;

    @Override
    public ViewComponent.Builder viewModule(ViewModule module) {
      this.viewModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new ViewComponentImpl(viewModule);
    }
  }

  private final class ViewComponentImpl implements ViewComponent {
    private final ViewModule viewModule;

    private ViewComponentImpl(ViewModule viewModuleParam) {
      this.viewModule = viewModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
    }

    @Override
    public Context context() {
      return viewModule.provideContext();
    }

    @Override
    public DiscoverComponent discoverScreenComponent() {
      return new DiscoverComponentImpl();
    }

    @Override
    public SearchComponent.Builder searchScreenComponent() {
      return new SearchComponentBuilder();
    }

    @Override
    public AddToPlaylistScreenComponent.Builder addToPlaylistScreen() {
      return new AddToPlaylistScreenComponentBuilder();
    }

    @Override
    public BrowseCategoryComponent.Builder browseCategoryScreenComponent() {
      return new BrowseCategoryComponentBuilder();
    }

    @Override
    public TelraTorScreenComponent.Builder telraTorScreen() {
      return new TelraTorScreenComponentBuilder();
    }

    @Override
    public WebAppComponent webAppComponent() {
      return new WebAppComponentImpl();
    }

    @Override
    public void inject(WebAppFragmentImpl arg) {
      injectWebAppFragmentImpl(arg);
    }

    @Override
    public void inject(BrowseFragment arg) {
      injectBrowseFragment(arg);
    }

    @Override
    public void inject(RecordingsFragment arg) {
      injectRecordingsFragment(arg);
    }

    @Override
    public void inject(CompositionsFragment arg) {
      injectCompositionsFragment(arg);
    }

    @Override
    public void inject(AlbumsFragment arg) {
      injectAlbumsFragment(arg);
    }

    @Override
    public void inject(PlayerSettingsDialog arg) {
      injectPlayerSettingsDialog(arg);
    }

    @Override
    public void inject(CollectionFragment arg) {
      injectCollectionFragment(arg);
    }

    @Override
    public void inject(WorkActivity arg) {
      injectWorkActivity(arg);
    }

    @Override
    public void inject(PlayButton arg) {
      injectPlayButton(arg);
    }

    @Override
    public void inject(PlayersLayout arg) {
      injectPlayersLayout(arg);
    }

    @Override
    public void inject(MainActivity arg) {
      injectMainActivity(arg);
    }

    @Override
    public void inject(CollectionLimitDialog arg) {
      injectCollectionLimitDialog(arg);
    }

    @Override
    public void inject(ViewAllByCategoryActivity arg) {
      injectViewAllByCategoryActivity(arg);
    }

    @Override
    public void inject(SubscriptionActivity arg) {
      injectSubscriptionActivity(arg);
    }

    @Override
    public void inject(IntroActivityBase arg) {
      injectIntroActivityBase(arg);
    }

    @Override
    public void inject(IntroActivityWithImages arg) {
      injectIntroActivityWithImages(arg);
    }

    @Override
    public void inject(RegisterWithEmailActivity arg) {
      injectRegisterWithEmailActivity(arg);
    }

    @Override
    public void inject(LoginWithEmailActivity arg) {
      injectLoginWithEmailActivity(arg);
    }

    @Override
    public void inject(SignUpActivity arg) {
      injectSignUpActivity(arg);
    }

    @Override
    public void inject(OfflinePlaylistActivity arg) {
    }

    @Override
    public void inject(ChangePasswordActivity arg) {
      injectChangePasswordActivity(arg);
    }

    @Override
    public void inject(SettingsFragment arg) {
      injectSettingsFragment(arg);
    }

    @Override
    public void inject(ValidateAccountActivity arg) {
      injectValidateAccountActivity(arg);
    }

    @Override
    public void inject(PaidFeatureAlert arg) {
      injectPaidFeatureAlert(arg);
    }

    @Override
    public void inject(CollectionCategoryActivity arg) {
      injectCollectionCategoryActivity(arg);
    }

    @Override
    public void inject(ActiveSubscriptionStateActivity arg) {
      injectActiveSubscriptionStateActivity(arg);
    }

    @Override
    public void inject(CanceledSubscriptionStateActivity arg) {
      injectCanceledSubscriptionStateActivity(arg);
    }

    @Override
    public void inject(LoginActivity arg) {
      injectLoginActivity(arg);
    }

    @Override
    public void inject(PlaylistDescriptionActivity arg) {
      injectPlaylistDescriptionActivity(arg);
    }

    @Override
    public void inject(PromoScreenActivity arg) {
      injectPromoScreenActivity(arg);
    }

    @Override
    public void inject(PromoOneMonthActivity arg) {
      injectPromoOneMonthActivity(arg);
    }

    @Override
    public void inject(RecordingInformationActivity arg) {
      injectRecordingInformationActivity(arg);
    }

    @Override
    public void inject(ForgotPasswordActivity arg) {
      injectForgotPasswordActivity(arg);
    }

    @Override
    public void inject(LinkedAccountsActivity arg) {
      injectLinkedAccountsActivity(arg);
    }

    @Override
    public void inject(SocialSignUpActivity arg) {
      injectSocialSignUpActivity(arg);
    }

    @Override
    public void inject(GchFragment arg) {
      injectGchFragment(arg);
    }

    @Override
    public void inject(RecordingActivity arg) {
      injectRecordingActivity(arg);
    }

    @Override
    public void inject(PlaylistDownloadToggleView arg) {
      injectPlaylistDownloadToggleView(arg);
    }

    @Override
    public void inject(ForceUpgradeActivity arg) {
      injectForceUpgradeActivity(arg);
    }

    @Override
    public void inject(DebugActivity arg) {
      injectDebugActivity(arg);
    }

    @Override
    public void inject(GeoblockedActivity arg) {
      injectGeoblockedActivity(arg);
    }

    @Override
    public void inject(FavoriteButton arg) {
      injectFavoriteButton(arg);
    }

    @Override
    public void inject(ChurnSurveyActivity arg) {
      injectChurnSurveyActivity(arg);
    }

    @Override
    public void inject(ComposerRadioButton arg) {
      injectComposerRadioButton(arg);
    }

    @Override
    public void inject(FreemiumRadioButton arg) {
      injectFreemiumRadioButton(arg);
    }

    private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
      instance.presenter = webAppPresenterProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.playerController = playbackPresenterContractProvider.get();
      instance.downloadController = downloadToggleContractProvider.get();
      instance.viewInjector = webAppViewInjectorProvider.get();
      instance.capacitorActivityProviderImpl = capacitorActivityProviderImplProvider.get();
      instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
      return instance;
    }

    private BrowseFragment injectBrowseFragment(BrowseFragment instance) {
      instance.presenter = browsePresenterProvider.get();
      return instance;
    }

    private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
      instance.preferencesManager = preferencesManagerProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.recordingsPresenter = recordingsPresenterProvider.get();
      return instance;
    }

    private CompositionsFragment injectCompositionsFragment(CompositionsFragment instance) {
      instance.compositionsPresenter = compositionsPresenterProvider.get();
      return instance;
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
      instance.presenter = albumsPresenterProvider.get();
      instance.preferencesManager = preferencesManagerProvider.get();
      return instance;
    }

    private PlayerSettingsDialog injectPlayerSettingsDialog(PlayerSettingsDialog instance) {
      PlayerSettingsDialog_MembersInjector.injectSchedulers(instance, baseSchedulerProviderProvider.get());
      PlayerSettingsDialog_MembersInjector.injectFeatureFlagsRepository(instance, featureFlagsRepository2Provider.get());
      return instance;
    }

    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
      instance.presenter = collectionPresenter2Provider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.adapter = recentlyPlayedAdapter2Provider.get();
      instance.analyticsTracker = baseAnalyticsTrackerProvider.get();
      return instance;
    }

    private WorkActivity injectWorkActivity(WorkActivity instance) {
      WorkActivity_MembersInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
      WorkActivity_MembersInjector.injectPresenter(instance, recordingsPresenterProvider.get());
      WorkActivity_MembersInjector.injectRecordingRepository(instance, recordingRepository2Provider.get());
      WorkActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
      return instance;
    }

    private PlayButton injectPlayButton(PlayButton instance) {
      PlayButton_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
      PlayButton_MembersInjector.injectPresenter(instance, playButtonPresenter2Provider.get());
      PlayButton_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
      return instance;
    }

    private PlayersLayout injectPlayersLayout(PlayersLayout instance) {
      PlayersLayout_MembersInjector.injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
      PlayersLayout_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
      PlayersLayout_MembersInjector.injectPlayerPresenter(instance, playerPresenter2Provider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
      MainActivityMembersInjector.injectPresenter(instance, moodPresenterProvider.get());
      MainActivityMembersInjector.injectSession(instance, eventDispatcherProvider.get());
      MainActivityMembersInjector.injectRouter(instance, nativeToWebEventConsumerProvider.get());
      MainActivityMembersInjector.injectDialogs(instance, webEventHandlerProvider.get());
      MainActivityMembersInjector.injectNavigator(instance, backStackManagerProvider.get());
      MainActivityMembersInjector.injectSchedulers(instance, baseSchedulerProviderProvider.get());
      MainActivityMembersInjector.injectPlayer(instance, getOutputPropertiesUseCaseProvider.get());
      MainActivityMembersInjector.injectAnalytics(instance, capacitorActivityProviderImplProvider.get());
      MainActivityMembersInjector.injectNotifications(instance, migrateGoogleSignInUseCaseProvider.get());
      MainActivityMembersInjector.injectConfig(instance, installReferrerFetcherProvider.get());
      MainActivityMembersInjector.injectSettings(instance, downloadImageMigrationProvider.get());
      MainActivityMembersInjector.injectImageLoader(instance, sleepTimerViewModelFactoryProvider.get());
      return instance;
    }

    private CollectionLimitDialog injectCollectionLimitDialog(CollectionLimitDialog instance) {
      return instance;
    }

    private ViewAllByCategoryActivity injectViewAllByCategoryActivity(ViewAllByCategoryActivity instance) {
      ViewAllByCategoryActivity_MembersInjector.injectViewModelFactory(instance, viewAllByCategoryViewModelFactoryProvider.get());
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      return instance;
    }

    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      SubscriptionActivityMembersInjector.injectViewModel(instance, subscriptionPresenterProvider.get());
      SubscriptionActivityMembersInjector.injectEnvironment(instance, environmentProvider.get());
      SubscriptionActivityMembersInjector.injectMoneyFormatter(instance, moneyFormatterProvider.get());
      SubscriptionActivityMembersInjector.injectBillingProvider(instance, billingManagerProvider.get());
      SubscriptionActivityMembersInjector.injectAnalytics(instance, crashlyticsTreeProvider.get());
      return instance;
    }

    private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      IntroActivityInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      IntroActivityInjector.injectBuildConfig(instance, buildConfigProviderProvider.get());
      IntroActivityInjector.injectAdsManager(instance, deeplinkHandlerProvider.get());
      IntroActivityInjector.injectPresenter(instance, introPresenterProvider.get());
      return instance;
    }

    private IntroActivityWithImages injectIntroActivityWithImages(IntroActivityWithImages instance) {
      IntroActivityWithImagesInjector.injectPresenter(instance, introPresenterProvider.get());
      instance.deeplinkOpener = deeplinkHandlerProvider.get();
      IntroActivityWithImagesInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      IntroActivityWithImagesInjector.injectBuildConfig(instance, buildConfigProviderProvider.get());
      return instance;
    }

    private RegisterWithEmailActivity injectRegisterWithEmailActivity(RegisterWithEmailActivity instance) {
      instance.registerWithEmailPresenter = registerWithEmailPresenterProvider.get();
      instance.deepLinkHelper = deepLinkHelperProvider.get();
      return instance;
    }

    private LoginWithEmailActivity injectLoginWithEmailActivity(LoginWithEmailActivity instance) {
      instance.loginWithEmailPresenter = loginWithEmailPresenterProvider.get();
      instance.deepLinkHelper = deepLinkHelperProvider.get();
      return instance;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      instance.localeProvider = locale2Provider2Provider.get();
      instance.presenter = signUpPresenterProvider.get();
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.changePasswordPresenter = changePasswordPresenterProvider.get();
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragmentInjector.injectViewModel(instance, settingsPresenterProvider.get());
      SettingsFragmentInjector.injectFeatureFlags(instance, subscriptionLinksProvider.get());
      SettingsFragmentInjector.injectSettingsTracker(instance, permissionManagerProvider.get());
      SettingsFragmentInjector.injectSettingsRouter(instance, environmentSettingsProvider.get());
      SettingsFragmentInjector.injectUrlResolver(instance, fenrenexUrlResolverProvider.get());
      return instance;
    }

    private ValidateAccountActivity injectValidateAccountActivity(ValidateAccountActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      return instance;
    }

    private PaidFeatureAlert injectPaidFeatureAlert(PaidFeatureAlert instance) {
      instance.tracker = baseAnalyticsTrackerProvider.get();
      return instance;
    }

    private CollectionCategoryActivity injectCollectionCategoryActivity(CollectionCategoryActivity instance) {
      instance.collectionTracksRepository = collectionTracksRepository2Provider.get();
      instance.favoritesRepository = favoritesRepository2Provider.get();
      instance.collectionTracksPresenter = collectionTracksPresenterProvider.get();
      instance.collectionRecordingsPresenter = collectionRecordingsPresenterProvider.get();
      instance.collectionPlaylistsPresenter = collectionPlaylistsPresenterProvider.get();
      instance.mediaControllerConnector = mediaControllerConnectorProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.maxPlaylistTitleLengthPolicy = maxPlaylistTitleLengthPolicyProvider.get();
      return instance;
    }

    private ActiveSubscriptionStateActivity injectActiveSubscriptionStateActivity(ActiveSubscriptionStateActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      ActiveSubscriptionMembersInjector.injectPresenter(instance, activeSubscriptionPresenterProvider.get());
      ActiveSubscriptionMembersInjector.injectDelegate(instance, navigatorProvider.get());
      return instance;
    }

    private CanceledSubscriptionStateActivity injectCanceledSubscriptionStateActivity(CanceledSubscriptionStateActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      CanceledSubscriptionMembersInjector.injectSubscriptionDelegate(instance, analyticsTrackerProvider.get());
      CanceledSubscriptionMembersInjector.injectPresenter(instance, navigatorProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      LoginActivityMembersInjector.injectSchedulerProvider(instance, baseSchedulerProviderProvider.get());
      LoginActivityMembersInjector.injectCoordinator(instance, deeplinkHandlerProvider.get());
      LoginActivityMembersInjector.injectViewModel(instance, loginViewModelFactoryProvider.get());
      return instance;
    }

    private PlaylistDescriptionActivity injectPlaylistDescriptionActivity(PlaylistDescriptionActivity instance) {
      instance.presenter = playlistDescriptionPresenterProvider.get();
      return instance;
    }

    private PromoScreenActivity injectPromoScreenActivity(PromoScreenActivity instance) {
      PromoScreenActivity_MembersInjector.injectPromoScreenPresenter(instance, promoScreenPresenterProvider.get());
      return instance;
    }

    private PromoOneMonthActivity injectPromoOneMonthActivity(PromoOneMonthActivity instance) {
      instance.promoOneMonthPresenter = promoOneMonthPresenterProvider.get();
      return instance;
    }

    private RecordingInformationActivity injectRecordingInformationActivity(RecordingInformationActivity instance) {
      instance.presenter = recordingInformationPresenterProvider.get();
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.viewModelFactory = forgotPasswordViewModelFactoryProvider.get();
      return instance;
    }

    private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.presenter = linkedAccountsPresenterProvider.get();
      instance.credentialStorage = credentialManagerProvider.get();
      instance.sessionHelper = environmentSettingsProvider.get();
      return instance;
    }

    private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      SocialSignUpActivity_MembersInjector.injectPresenter(instance, socialSignUpPresenterProvider.get());
      SocialSignUpActivity_MembersInjector.injectTracker(instance, deeplinkHandlerProvider.get());
      SocialSignUpActivity_MembersInjector.injectRepository(instance, environmentSettingsProvider.get());
      SocialSignUpActivity_MembersInjector.injectNavigator(instance, googleSignInHelperProvider.get());
      return instance;
    }

    private GchFragment injectGchFragment(GchFragment instance) {
      return instance;
    }

    private RecordingActivity injectRecordingActivity(RecordingActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
      RecordingActivityMembersInjector.injectRecordingPresenter(instance, recordingPresenterProvider.get());
      RecordingActivityMembersInjector.injectRecordingDelegate(instance, eventDispatcherProvider.get());
      return instance;
    }

    private PlaylistDownloadToggleView injectPlaylistDownloadToggleView(PlaylistDownloadToggleView instance) {
      instance.presenter = downloadTogglePresenter22Provider.get();
      return instance;
    }

    private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity instance) {
      instance.presenter = forceUpgradePresenter2Provider.get();
      return instance;
    }

    private DebugActivity injectDebugActivity(DebugActivity instance) {
      instance.debugPresenter = debugPresenterProvider.get();
      return instance;
    }

    private GeoblockedActivity injectGeoblockedActivity(GeoblockedActivity instance) {
      instance.presenter = geoblockedPresenterProvider.get();
      return instance;
    }

    private FavoriteButton injectFavoriteButton(FavoriteButton instance) {
      instance.presenter = favoriteButtonPresenter2Provider.get();
      instance.localeProvider = locale2Provider2Provider.get();
      return instance;
    }

    private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
      PreferenceManagerInjector.injectPreferencesManager(instance, basePreferenceManagerProvider.get());
      instance.presenter = churnSurveyPresenterProvider.get();
      instance.subscriptionManager = subscriptionLinksProvider.get();
      return instance;
    }

    private ComposerRadioButton injectComposerRadioButton(ComposerRadioButton instance) {
      instance.mediaControllerHelper = mediaControllerHelperProvider.get();
      instance.mediaControllerWrapper = mediaControllerWrapperProvider.get();
      instance.presenter = composerRadioButtonPresenterProvider.get();
      return instance;
    }

    private FreemiumRadioButton injectFreemiumRadioButton(FreemiumRadioButton instance) {
      instance.presenter = freemiumRadioButtonPresenterProvider.get();
      instance.mediaControllerWrapper = mediaControllerWrapperProvider.get();
      instance.mediaControllerHelper = mediaControllerHelperProvider.get();
      return instance;
    }

    private final class DiscoverComponentImpl implements DiscoverComponent {
      private Provider<DiscoverService> discoverServiceProvider;

      private Provider<ConcertDateStringProvider> concertDateStringProviderProvider;

      private Provider<ConcertDateConverter> concertDateConverterProvider;

      private Provider<com.fenrenex.app.features.discover.domain.DiscoverRepository> discoverRepositoryProvider;

      private Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider;

      private Provider<GetDiscoverContent> getDiscoverContentProvider;

      private Provider<DiscoverPresenter> discoverPresenterProvider;

      private DiscoverComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.discoverServiceProvider = () -> DiscoverModule.provideDiscoverService(retrofitProvider.get());
        this.concertDateStringProviderProvider = () -> DiscoverModule.provideConcertDateStringProvider(concertDateStringProviderRealProvider.get());
        this.concertDateConverterProvider = () -> new ConcertDateConverter(platform2Provider.get(), concertDateStringProviderProvider.get());
        this.discoverRepositoryProvider = ScopedProvider.of(() -> new com.fenrenex.app.features.discover.domain.DiscoverRepository(discoverServiceProvider.get(), concertDateConverterProvider.get()));
        this.getDiscoverContentUseCaseProvider = () -> new GetDiscoverContentUseCase(featureFlagsRepository2Provider.get(), discoverRepositoryProvider.get());
        this.getDiscoverContentProvider = () -> DiscoverModule.provideGetDiscoverContent(getDiscoverContentUseCaseProvider.get());
        this.discoverPresenterProvider = ScopedProvider.of(DiscoverPresenter_Factory.create(getDiscoverContentProvider, memoryUsageObserverProvider, preferencesManagerProvider, baseSchedulerProviderProvider, baseAnalyticsTrackerProvider)::get);
      }

      @Override
      public void inject(DiscoverFragment arg) {
        injectDiscoverFragment(arg);
      }

      private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
        DiscoverFragment_MembersInjector.injectPresenter(instance, discoverPresenterProvider.get());
        DiscoverFragment_MembersInjector.injectFenrenexApiService(instance, fenrenexAPIServiceProvider.get());
        DiscoverFragment_MembersInjector.injectAnalyticsTracker(instance, baseAnalyticsTrackerProvider.get());
        DiscoverFragment_MembersInjector.injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
        DiscoverFragment_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
        return instance;
      }

    }

    private final class SearchComponentBuilder implements SearchComponent.Builder {
      private SearchModule searchModule;

      @Override
      public SearchComponent.Builder searchModule(SearchModule module) {
        this.searchModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public SearchComponent build() {
        Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
        return new SearchComponentImpl(searchModule);
      }
    }

    private final class SearchComponentImpl implements SearchComponent {
      private final SearchModule searchModule;

      private Provider<Context> contextProvider;

      private Provider<SearchNavigatorImpl> searchNavigatorImplProvider;

      private Provider<SearchNavigator> searchNavigatorProvider;

      private Provider<SearchService> searchServiceProvider;

      private Provider<RecentSearchDao> recentSearchDaoProvider;

      private Provider<RecentSearchLocalDataSource> recentSearchLocalDataSourceProvider;

      private Provider<RecentSearchDataSource> recentSearchDataSourceProvider;

      private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

      private Provider<com.fenrenex.app.features.search.domain.SearchRepository> searchRepositoryProvider;

      private Provider<GetRecentAndPopularSearches> getRecentAndPopularSearchesProvider;

      private Provider<DoSearch> doSearchProvider;

      private Provider<SaveSearch> saveSearchProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private SearchComponentImpl(SearchModule searchModuleParam) {
        this.searchModule = searchModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.contextProvider = () -> searchModule.providesContext();
        this.searchNavigatorImplProvider = SearchNavigatorImpl_Factory.create(contextProvider)::get;
        this.searchNavigatorProvider = () -> searchModule.providesNavigator(searchNavigatorImplProvider.get());
        this.searchServiceProvider = () -> searchModule.provideSearchService(retrofitProvider.get());
        this.recentSearchDaoProvider = () -> searchModule.providesRecentSearchDao(fenrenexDatabase2Provider.get());
        this.recentSearchLocalDataSourceProvider = ScopedProvider.of(RecentSearchLocalDataSource_Factory.create(recentSearchDaoProvider, fenrenexDatabase2Provider, gsonProvider, platform2Provider)::get);
        this.recentSearchDataSourceProvider = () -> searchModule.provideRecentSearchDatasource(recentSearchLocalDataSourceProvider.get());
        this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(searchServiceProvider, recentSearchDataSourceProvider)::get;
        this.searchRepositoryProvider = () -> searchModule.provideSearchRepository(searchRepositoryImplProvider.get());
        this.getRecentAndPopularSearchesProvider = ScopedProvider.of(GetRecentAndPopularSearches_Factory.create(searchRepositoryProvider)::get);
        this.doSearchProvider = ScopedProvider.of(DoSearch_Factory.create(searchRepositoryProvider, trackSearchScreenProvider, baseSchedulerProviderProvider)::get);
        this.saveSearchProvider = ScopedProvider.of(SaveSearch_Factory.create(searchRepositoryProvider)::get);
        this.searchViewModelProvider = ScopedProvider.of(SearchViewModel_Factory.create(getRecentAndPopularSearchesProvider, doSearchProvider, saveSearchProvider, trackSearchScreenProvider, getConnectivityUpdates2Provider, baseSchedulerProviderProvider)::get);
      }

      @Override
      public void inject(SearchActivity arg) {
        injectSearchActivity(arg);
      }

      private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectNavigator(instance, searchNavigatorProvider.get());
        SearchActivity_MembersInjector.injectViewModel(instance, searchViewModelProvider.get());
        return instance;
      }

    }

    private final class AddToPlaylistScreenComponentBuilder implements AddToPlaylistScreenComponent.Builder {
      private AddToPlaylistModule addToPlaylistModule;

      @Override
      public AddToPlaylistScreenComponent.Builder module(AddToPlaylistModule module) {
        this.addToPlaylistModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public AddToPlaylistScreenComponent build() {
        Preconditions.checkBuilderRequirement(addToPlaylistModule, AddToPlaylistModule.class);
        return new AddToPlaylistScreenComponentImpl(addToPlaylistModule);
      }
    }

    private final class AddToPlaylistScreenComponentImpl implements AddToPlaylistScreenComponent {
      private final AddToPlaylistModule addToPlaylistModule;

      private Provider<AddToPlaylistActivity> addToPlaylistActivityProvider;

      private Provider<List<Track>> listProvider;

      private Provider<AddToPlaylistUiBinder> addToPlaylistUiBinderProvider;

      private Provider<AddTracksToTelraTor> addTracksToTelraTorProvider;

      private Provider<AddTelraTor> addTelraTorProvider;

      private Provider<GetBelsaTixFlyweight> getBelsaTixFlyweightProvider;

      private Provider<AddToPlaylistParams> addToPlaylistParamsProvider;

      private Provider<AddToPlaylistScreenTracker> addToPlaylistScreenTrackerProvider;

      private Provider<AddToPlaylistViewModel> addToPlaylistViewModelProvider;

      private AddToPlaylistScreenComponentImpl(AddToPlaylistModule addToPlaylistModuleParam) {
        this.addToPlaylistModule = addToPlaylistModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.addToPlaylistActivityProvider = () -> addToPlaylistModule.providesActivity();
        this.listProvider = () -> addToPlaylistModule.providesTracks();
        this.addToPlaylistUiBinderProvider = ScopedProvider.of(() -> new AddToPlaylistUiBinder(addToPlaylistActivityProvider.get(), listProvider.get(), belsaTixSimpleAdapterProvider.get(), maxPlaylistTitleLengthPolicyProvider.get()));
        this.addTracksToTelraTorProvider = () -> addToPlaylistModule.provideAddTracksToPlaylistUseCase(addTracksToTelraTorRealProvider.get());
        this.addTelraTorProvider = () -> addToPlaylistModule.provideAddPlaylistUseCase(addTelraTorRealProvider.get());
        this.getBelsaTixFlyweightProvider = () -> addToPlaylistModule.provideGetBelsaTixFlyweight(getBelsaTixFlyweightRealProvider.get());
        this.addToPlaylistParamsProvider = () -> addToPlaylistModule.provideParams();
        this.addToPlaylistScreenTrackerProvider = ScopedProvider.of(() -> new AddToPlaylistScreenTracker(baseAnalyticsTrackerProvider.get(), addToPlaylistParamsProvider.get()));
        this.addToPlaylistViewModelProvider = () -> new AddToPlaylistViewModel(getConnectivityUpdates2Provider.get(), addTracksToTelraTorProvider.get(), addTelraTorProvider.get(), listProvider.get(), getBelsaTixFlyweightProvider.get(), addToPlaylistScreenTrackerProvider.get(), baseSchedulerProviderProvider.get());
      }

      @Override
      public void inject(AddToPlaylistActivity arg) {
        injectAddToPlaylistActivity(arg);
      }

      private AddToPlaylistActivity injectAddToPlaylistActivity(AddToPlaylistActivity instance) {
        instance.binder = addToPlaylistUiBinderProvider.get();
        instance.viewModel = addToPlaylistViewModelProvider.get();
        return instance;
      }

    }

    private final class BrowseCategoryComponentBuilder implements BrowseCategoryComponent.Builder {
      private BrowseCategoryModule browseCategoryModule;

      @Override
      public BrowseCategoryComponent.Builder module(BrowseCategoryModule module) {
        this.browseCategoryModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public BrowseCategoryComponent build() {
        Preconditions.checkBuilderRequirement(browseCategoryModule, BrowseCategoryModule.class);
        return new BrowseCategoryComponentImpl(browseCategoryModule);
      }
    }

    private final class BrowseCategoryComponentImpl implements BrowseCategoryComponent {
      private final BrowseCategoryModule browseCategoryModule;

      private Provider<BrowseCategoryService> browseCategoryServiceProvider;

      private Provider<BrowseCategoryRepository> browseCategoryRepositoryProvider;

      private Provider<BrowseCategoryPresenter> browseCategoryPresenterProvider;

      private Provider<ConcertDateStringProvider> concertDateStringProviderProvider;

      private Provider<ConcertDateConverter> concertDateConverterProvider;

      private Provider<ToAboutConcertItemMapper> toAboutConcertItemMapperProvider;

      private Provider<ToConcertItemMapper> toConcertItemMapperProvider;

      private BrowseCategoryComponentImpl(BrowseCategoryModule browseCategoryModuleParam) {
        this.browseCategoryModule = browseCategoryModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.browseCategoryServiceProvider = () -> browseCategoryModule.provideService(retrofitProvider.get());
        this.browseCategoryRepositoryProvider = ScopedProvider.of(BrowseCategoryRepository_Factory.create(browseCategoryServiceProvider)::get);
        this.browseCategoryPresenterProvider = ScopedProvider.of(() -> new BrowseCategoryPresenter(browseCategoryRepositoryProvider.get(), baseSchedulerProviderProvider.get(), computePagesForArtistProvider.get(), shouldShowAboutPageProvider.get(), computeArtistFirstPageProvider.get(), factory2Provider.get(), baseAnalyticsTrackerProvider.get()));
        this.concertDateStringProviderProvider = () -> browseCategoryModule.provideConcertDateStringProvider(concertDateStringProviderRealProvider.get());
        this.concertDateConverterProvider = () -> new ConcertDateConverter(platform2Provider.get(), concertDateStringProviderProvider.get());
        this.toAboutConcertItemMapperProvider = ToAboutConcertItemMapper_Factory.create(concertDateConverterProvider)::get;
        this.toConcertItemMapperProvider = () -> new ToConcertItemMapper(concertDateConverterProvider.get());
      }

      @Override
      public void inject(BrowseCategoryActivity arg) {
        injectBrowseCategoryActivity(arg);
      }

      @Override
      public void inject(AboutConcertsAdapter.ConcertItemView arg) {
      }

      @Override
      public void inject(AboutFragment arg) {
        injectAboutFragment(arg);
      }

      @Override
      public void inject(ConcertsAdapter.ConcertItemView arg) {
      }

      @Override
      public void inject(ConcertsFragment arg) {
        injectConcertsFragment(arg);
      }

      private BrowseCategoryActivity injectBrowseCategoryActivity(BrowseCategoryActivity instance) {
        instance.presenter = browseCategoryPresenterProvider.get();
        instance.analyticsTracker = baseAnalyticsTrackerProvider.get();
        return instance;
      }

      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
        AboutFragment_MembersInjector.injectLatestReleasesAdapter(instance, playlistsAdapterProvider.get());
        AboutFragment_MembersInjector.injectFeaturedOnAdapter(instance, playlistsAdapterProvider.get());
        AboutFragment_MembersInjector.injectRecommendedAlbumsAdapter(instance, playlistsAdapterProvider.get());
        AboutFragment_MembersInjector.injectConcertsAdapter(instance, aboutConcertsAdapterProvider.get());
        AboutFragment_MembersInjector.injectToConcertItem(instance, toAboutConcertItemMapperProvider.get());
        return instance;
      }

      private ConcertsFragment injectConcertsFragment(ConcertsFragment instance) {
        instance.toConcertItem = toConcertItemMapperProvider.get();
        instance.concertsAdapter = concertsAdapterProvider.get();
        instance.tracker = baseAnalyticsTrackerProvider.get();
        return instance;
      }

    }

    private final class TelraTorScreenComponentBuilder implements TelraTorScreenComponent.Builder {
      private TelraTorScreenModule telraTorScreenModule;

      @Override
      public TelraTorScreenComponent.Builder module(TelraTorScreenModule module) {
        this.telraTorScreenModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public TelraTorScreenComponent build() {
        Preconditions.checkBuilderRequirement(telraTorScreenModule, TelraTorScreenModule.class);
        return new TelraTorScreenComponentImpl(telraTorScreenModule);
      }
    }

    private final class TelraTorScreenComponentImpl implements TelraTorScreenComponent {
      private final TelraTorScreenModule telraTorScreenModule;

      private Provider<PlaylistId> playlistIdProvider;

      private Provider<GetTelraTorReal> getTelraTorRealProvider;

      private Provider<GetTelraTor> getTelraTorProvider;

      private Provider<UpdateTelraTor> updateTelraTorProvider;

      private Provider<FetchTelraTorReal> fetchTelraTorRealProvider;

      private Provider<FetchTelraTor> fetchTelraTorProvider;

      private Provider<TelraTorScreenTrackerReal> telraTorScreenTrackerRealProvider;

      private Provider<TelraTorScreenTracker> telraTorScreenTrackerProvider;

      private Provider<TelraTorViewModel> telraTorViewModelProvider;

      private Provider<TelraTorActivity> telraTorActivityProvider;

      private Provider<TracksAdapter> tracksAdapterProvider;

      private Provider<TelraTorUiBinder> telraTorUiBinderProvider;

      private TelraTorScreenComponentImpl(TelraTorScreenModule telraTorScreenModuleParam) {
        this.telraTorScreenModule = telraTorScreenModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.playlistIdProvider = () -> telraTorScreenModule.providesPlaylistId();
        this.getTelraTorRealProvider = ScopedProvider.of(() -> new GetTelraTorReal(telraTorRepository2Provider.get(), playlistIdProvider.get()));
        this.getTelraTorProvider = () -> telraTorScreenModule.provideGetPlaylistUseCase(getTelraTorRealProvider.get());
        this.updateTelraTorProvider = () -> telraTorScreenModule.provideUpdatePlaylistUseCase(updateTelraTorRealProvider.get());
        this.fetchTelraTorRealProvider = ScopedProvider.of(() -> new FetchTelraTorReal(telraTorRepository2Provider.get(), playlistIdProvider.get()));
        this.fetchTelraTorProvider = () -> telraTorScreenModule.provideFetchUseCase(fetchTelraTorRealProvider.get());
        this.telraTorScreenTrackerRealProvider = () -> new TelraTorScreenTrackerReal(baseAnalyticsTrackerProvider.get(), playlistIdProvider.get());
        this.telraTorScreenTrackerProvider = () -> telraTorScreenModule.providesScreenTracker(telraTorScreenTrackerRealProvider.get());
        this.telraTorViewModelProvider = ScopedProvider.of(() -> new TelraTorViewModel(getConnectivityUpdates2Provider.get(), getTelraTorProvider.get(), updateTelraTorProvider.get(), fetchTelraTorProvider.get(), deletePlaylistProvider.get(), renamePlaylistProvider.get(), telraTorScreenTrackerProvider.get(), baseSchedulerProviderProvider.get()));
        this.telraTorActivityProvider = () -> telraTorScreenModule.providesActivity();
        this.tracksAdapterProvider = () -> telraTorScreenModule.providesTracksAdapter(favoritesRepository2Provider.get(), baseSchedulerProviderProvider.get());
        this.telraTorUiBinderProvider = ScopedProvider.of(() -> new TelraTorUiBinder(playlistIdProvider.get(), telraTorActivityProvider.get(), tracksAdapterProvider.get(), reorderableTracksAdapterProvider.get(), maxPlaylistTitleLengthPolicyProvider.get()));
      }

      @Override
      public void inject(TelraTorActivity arg) {
        injectTelraTorActivity(arg);
      }

      private TelraTorActivity injectTelraTorActivity(TelraTorActivity instance) {
        instance.viewModel = telraTorViewModelProvider.get();
        instance.binder = telraTorUiBinderProvider.get();
        return instance;
      }

    }

    private final class WebAppComponentImpl implements WebAppComponent {
      private WebAppComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
      }

      @Override
      public void inject(WebAppFragmentImpl arg) {
        injectWebAppFragmentImpl(arg);
      }

      private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
        instance.presenter = webAppPresenterProvider.get();
        instance.schedulerProvider = baseSchedulerProviderProvider.get();
        instance.playerController = playbackPresenterContractProvider.get();
        instance.downloadController = downloadToggleContractProvider.get();
        instance.viewInjector = webAppViewInjectorProvider.get();
        instance.capacitorActivityProviderImpl = capacitorActivityProviderImplProvider.get();
        instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
        return instance;
      }

    }

  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /** AppModule holds the Application, so it must be set; NetworkModule defaults to a new one. */
    public AppInjectorComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
