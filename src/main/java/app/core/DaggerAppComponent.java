package app.core;

import ads.control.AdFrequencyPolicy;
import ads.control.AdPlaybackController;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkManager;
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
import app.auto.browse.AutoMediaTree;
import app.automedia.AutoMediaItemMapper;
import app.autotab.AutoTabMediaSource;
import app.autotab.ContextStoreFactory;
import app.base.BaseActivity;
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
import app.capacitor2.CapacitorWindowState;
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
import app.database.dao.DownloadedTrackDao;
import app.database.dao.DownloadedTrackDaoImpl;
import app.deeplink.DeeplinkRouter;
import app.device.AnalyticsTracker;
import app.device.DeviceTypeResolver;
import app.di.errors.RecordingContentLoader;
import app.di.errors.RecordingsDownloadStatusCombiner;
import app.di.errors.ResultProvider;
import app.di.errors.ResultProvider2;
import app.di.errors.StringLoader;
import app.di.injectors.ShareReceiverInjector;
import app.di.modules.CastOptionsInjector;
import app.di.network.LocalSourceFactory;
import app.di.network.RemoteSourceFactory;
import app.di.network.RetrofitApiFactory;
import app.di.network.ServiceModule;
import app.di.providers.CombinedProvider;
import app.di.providers.DeepLinkIntentCreator;
import app.di.providers.DeepLinkOpener;
import app.di.providers.DeepLinkUtils;
import app.di.providers.InnerLinkResolver;
import app.di.providers.PairProvider;
import app.di.providers.SimpleSingletonProvider;
import app.di.providers.SingletonProvider;
import app.di.providers.UriSanitizer;
import app.di.providers.WrappingProvider;
import app.di.usecases.CollectionFavoritesFactory;
import app.di.usecases.ScheduledUseCaseProvider;
import app.di.usecases.SubpageComponent;
import app.di.widget.WebEventDispatcher;
import app.di.widget.WebEventHandler;
import app.di.widget.WidgetInteractorFactory;
import app.di2.AppComponent;
import app.di2.DiscoverRepositoryProvider;
import app.di2.EventTrackerProvider;
import app.di2.PlaybackPresenterContractProvider;
import app.di2.StringLoaderProvider;
import app.discover.skeleton.WebAppFragmentImpl;
import app.discover.skeleton.WebAppPresenter;
import app.discover.skeleton.WebAppViewInjector;
import app.download.PlaylistDownloadPresenterFactory;
import app.download.cache.DownloadImageMigration;
import app.downloads.DownloadPreferences;
import app.downloads.TrackDownloadStatusMapper;
import app.downloads.notification.DownloadNotifier;
import app.factory.CastSessionListener;
import app.factory.ClassSupplier;
import app.factory.PlaybackDataProvider;
import app.factory.PlaybackMediaSessionCallback;
import app.factory.PlaybackStateFactory;
import app.factory2.ExternalLinkRouter;
import app.factory2.KnownLinkMatcher;
import app.factory2.ProviderFactory;
import app.factory2.ViewModelFactoryModule;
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
import app.favorites.RecordingRepository;
import app.favorites.RouteFactory;
import app.favorites.SingletonFactory;
import app.favorites.SyncStates;
import app.forceupgrade.ForceUpgradeFactory;
import app.headers.AppVersionHeader;
import app.inject.album.RecordingActivityMembersInjector;
import app.inject.album.RecordingPresenterFactory;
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
import app.login.ui.LoginViewModelFactory;
import app.login.ui.LoginViewModelFactory2;
import app.main.MainPresenterFactory;
import app.moods.MoodsFetcher;
import app.network.AuthHeaderInterceptor;
import app.network.account.NewAccountApi;
import app.network2.ObservableProvider;
import app.norsalix.NorsaLixItemsProvider;
import app.norsalix.NorsaLixManager;
import app.norsalix.NorsaLixRecordingsResolver;
import app.norsalix.NorsaLixTracksResolver;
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
import app.playback2.AudioFocusManager;
import app.playback2.ContextCacheFactory;
import app.playback2.PairProviderFactory;
import app.playback2.PlaybackController;
import app.playback2.PlaybackStateHandler;
import app.playback2.PlayerFactory;
import app.playback2.WakeLockManager;
import app.playback3.SleepTimerFragment;
import app.player.DownloadController;
import app.player.DownloadsRepositoryImpl;
import app.player.PlayerServiceFactory;
import app.player.listener.PlaybackListener;
import app.player.view.PlayerActivity;
import app.player.view.SpeakerVolumeView;
import app.player2.PlaybackPreferences;
import app.player2.PlayerApi;
import app.premium.dialogs.LosslessPriceUseCase;
import app.premium.dialogs.StreamQualityDialogFragment;
import app.provider.ContextServiceFactory;
import app.provider.ImageUrlBuilder;
import app.provider.LowMemoryMonitor;
import app.provider.PreferenceManagerFactory;
import app.provider.ThemeManager;
import app.provider.TrackListAdapter;
import app.purchase.BuildConfigHelperFactory;
import app.purchase.SubscribeViewModelFactory;
import app.purchase.SubscriptionInteractorFactory;
import app.purchase.SubscriptionOfferFactory;
import app.purchase.SubscriptionUseCaseFactory;
import app.purchase.UpgradeStatusProvider;
import app.recentlyplayed.RecentlyPlayedFetcher;
import app.recentlyplayed.RecentlyPlayedMapper;
import app.resetpassword.ResetPasswordPayloadFactory;
import app.resetpassword.ResetPasswordUseCase;
import app.resources3.ActivityProvider;
import app.sleeptimer2.PlaybackRepository;
import app.startintent.StartIntentLabelProvider;
import app.storage2.CacheFactory;
import app.storage2.PlaybackStorage;
import app.storage2.PlayerPositionValidator;
import app.storage2.StorageFactory;
import app.tracking.AnalyticsService;
import app.tracking.EventTracker;
import app.ui.subscribe.SubscribePromptDialog;
import app.viewstate.ViewStateHolder;
import app.visibility.AppVisibilityRepository;
import app.voucher.inject.ApplyVoucherPresenter_Factory;
import app.voucher.inject.ApplyVoucherViewModelFactory;
import app.zenvetra.ZenveTraHandler;
import attribution.AttributionInfoProvider;
import attribution.InstallReferrerFetcher;
import attribution.StandbyBucketReader;
import audio.device.DeviceTypeMapper;
import audio.device.DeviceTypeMapperProvider;
import audio.routing.InputRoutingProvider;
import auth.google.GoogleSignInHelper;
import auth.google.SessionViewModel_Factory;
import auth.google.SocialSignUpPresenter_Factory;
import billing.BillingClientProvider;
import billing.BillingManager;
import billing2.BillingApi;
import billing2.BillingRepository;
import billing2.PurchaseRepositoryImpl;
import com.fenrenex.app.common.GetConnectivityUpdates;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.DataModule_ProvideRoomDatabaseFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListDaoFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListMarkedForDownloadDaoFactory;
import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper_Factory;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper_Factory;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository_Factory;
import com.fenrenex.app.common.data.model.TracklistDao;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao;
import com.fenrenex.app.common.data.network.AccountApi;
import com.fenrenex.app.common.data.network.ErrorInterceptorImpl;
import com.fenrenex.app.common.data.network.ErrorInterceptorImpl_Factory;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideAccountApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiRetrofitFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideAppVersionHeaderFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideFavoritesApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideMoodsApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideNewAccountApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlaybackApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlayerApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvidePlaylistApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRadioApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRecentlyPlayedApiFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideRecordingApiFactory;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository_Factory;
import com.fenrenex.app.common.data.repository.AccountRepository;
import com.fenrenex.app.common.data.repository.AccountRepository_Factory;
import com.fenrenex.app.common.data.repository.BillingRepository_Factory;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.common.data.repository.DoSocialLogin;
import com.fenrenex.app.common.data.repository.DoSocialLogin_Factory;
import com.fenrenex.app.common.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository_Factory;
import com.fenrenex.app.common.data.repository.UpdateUserData;
import com.fenrenex.app.common.data.repository.UpdateUserData_Factory;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity;
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity;
import com.fenrenex.app.core.FenrenexApp;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.core.utils.LocaleProvider_Factory;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider_Factory;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.auth.AccountHandler_Factory;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity;
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment;
import com.fenrenex.app.features.collection.subpage.presentation.InputPlaylistNameActivity;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.main.MoodPresenter;
import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.app.features.onboarding.IntroPresenter_Factory;
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity;
import com.fenrenex.app.features.playlist.OfflinePlaylistInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.features.playlist.PlaylistPresenter;
import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.features.settings.RequestPushAuthActivity;
import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.app.features.settings.SettingsPresenter_Factory;
import com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity;
import com.fenrenex.app.features.settings.delete_account.DeleteAccountActivity;
import com.fenrenex.app.features.subscriptions.subscribe.SubscribePresenter;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionPresenter;
import com.fenrenex.app.features.subscriptions.subscribe.dialogs.FetchingPricesFailedDialogActivity;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideDaoFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideLocalDataSourceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideRepositoryFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideTelraTorServiceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorService;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.BasePreferenceManager;
import com.fenrenex.core.coroutines.CoroutinesDispatchers;
import com.fenrenex.core.coroutines.CoroutinesDispatchers_Factory;
import com.fenrenex.core.coroutines.CoroutinesModule;
import com.fenrenex.core.coroutines.CoroutinesModule_SyladexCoroutineScopeFactory;
import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase;
import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase;
import com.fenrenex.core.util.AssertionsProvider;
import com.fenrenex.core.util.AssertionsProvider_Factory;
import com.fenrenex.core.util.BuildConfigProvider;
import com.fenrenex.core.util.FenrenexUrlResolver;
import com.fenrenex.core.util.FenrenexUrlResolver_Factory;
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
import com.fenrenex.downloads.DownloadWorker;
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity;
import com.fenrenex.feature.auth.ui.social.SocialSignUpPresenter;
import com.fenrenex.feature.auth.ui.validateaccount.ValidateAccountActivity;
import com.fenrenex.feature.moods.ui.MoodsFragment;
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.feature.shared.util.GlideModule;
import com.fenrenex.feature.shared.util.share.ShareBroadcastReceiver;
import com.fenrenex.feature.sleep_timer.ui.start_sleeptimer.StartSleepTimerActivity;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionPresenter;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity;
import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity;
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyActivity;
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyPresenter;
import com.fenrenex.models.api.ApiImage;
import com.fenrenex.models.domain.Favorite;
import com.fenrenex.models.domain.FavoriteType;
import com.fenrenex.network.errors.ErrorInterceptor;
import com.fenrenex.player.MediaControlReceiver;
import com.fenrenex.player.ads.data.AdsLoader;
import com.fenrenex.player.service.PlaybackService;
import com.fenrenex.player.systems.cast.CastOptionsProvider;
import com.fenrenex.player.systems.syladex.JettyWebSocketHelper;
import com.fenrenex.player.systems.syladex.deviceList.SyladexDeviceListActivity;
import com.fenrenex.player.systems.syladex.deviceList.SyladexDeviceListActivity_MembersInjector;
import com.fenrenex.player.ui.PlayerControlsPresenter;
import com.fenrenex.player.ui.PlayersLayout;
import com.fenrenex.player.ui.download_toggle.DownloadToggleLayout;
import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import com.fenrenex.player.ui.favorite_button.FavoriteButton;
import com.fenrenex.player.ui.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.player.ui.playbutton.BasePlayButton;
import com.fenrenex.player.ui.playbutton.FreemiumPlayButtonFactory;
import com.fenrenex.player.ui.playbutton.FreemiumRadioButton;
import com.fenrenex.player.ui.playbutton.FreemiumRadioPresenter;
import com.fenrenex.player.ui.playbutton.PlayButtonPresenter;
import com.fenrenex.player.ui.playbutton.PlayButtonPresenterFactory;
import com.fenrenex.secure.JNIWrapper;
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
import events.EventDispatcher;
import filestore.FileCreator;
import filestore.JsonFileReader;
import filestore.JsonFileWriter;
import installreferrer.InstallReferrerTimestamps;
import installreferrer.ReferrerPreferences;
import java.io.File;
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
import network.api.FavoritesApi;
import network.api.MoodApi;
import network.api.PlaylistMetadataApi;
import network.api.RadioApi;
import network.api.RecentlyPlayedApi;
import network.api.RecordingMetadataApi;
import okhttp3.OkHttpClient;
import playback.PlaybackApi;
import playback.player.PlaybackPresenter;
import playback.player.PlaybackPresenterContract;
import player.PlayerEntryPoint;
import player.tracking.GetOutputPropertiesUseCase;
import player.tracking.GetStoppedReasonUseCase;
import player.tracking.TrackPlaybackEvents;
import player.tracking.TrackPlayedTrackChangedUseCase;
import player.tracking.TrackStartedPlaybackUseCase;
import recentlyplayed.RecentlyPlayedLoader;
import recentlyplayed2.RecentlyPlayedAdapter;
import remoteconfig.RemoteConfigPreferences;
import resetpasswordscreen.ResetPasswordViewModelFactory;
import resources.ResourceUriBuilder;
import retrofit2.Retrofit;
import search.SearchResultsMapper;
import settings.injection.RequestPushAuthActivityInjector;
import settings.injection.SettingsFragmentInjector;
import sleeptimer.start.StartSleepTimerViewModel;
import sleeptimer.start.StartSleepTimerViewModelFactory;
import sleeptimer.ui.SleepTimerViewModelFactory;
import subscription.SubscriptionEntryPoint;
import subscription.SubscriptionLinks;
import ui.UiEntryPoint;
import usecase.PersistUserUseCase;
import views.ViewEntryPoint;
import voucher.ApiClient;
import voucher.ApplyVoucherRequestFactory;
import voucher.ApplyVoucherUseCaseImpl;

/**
 * The application's component, in the form Dagger generates it: one Provider per binding, built once
 * in initialize() from the modules and from the factories and members-injectors the tree holds, and
 * one inject method per class that Android constructs. The annotation processor is not run: the
 * tree's own factory classes would clash with the ones it writes. Screens reach it through
 * di.Injector, whose inject(Object) picks the members injection by the instance's class.
 */
public final class DaggerAppComponent implements AppInjectorComponent, ActivityInjector, ComponentHolder,
    PlaylistComponentHolder, PlayerEntryPoint, ViewEntryPoint, UiEntryPoint, SubscriptionEntryPoint {
  private final AppModule appModule;

  private final NetworkModule networkModule;

  private final ServiceModule serviceModule = new ServiceModule();

  private final DataModule dataModule = new DataModule();

  private final CoroutinesModule coroutinesModule = new CoroutinesModule();

  private Provider<JNIWrapper> jNIWrapperProvider;

  private Provider<EnvironmentSettings> environmentSettingsProvider;

  private Provider<Application> applicationProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<BaseSchedulerProvider> baseSchedulerProviderProvider;

  private Provider<BrazeEventSource> brazeEventSourceProvider;

  private Provider<Context> contextProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<AutoConnectionStateRepository> autoConnectionStateRepositoryProvider;

  private Provider<DeviceTypeResolver> deviceTypeResolverProvider;

  private Provider<CoroutinesDispatchers> coroutinesDispatchersProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<AccessibilityInfo> accessibilityInfoProvider;

  private Provider<ReferrerPreferences> referrerPreferencesProvider;

  private Provider<InstallReferrerTimestamps> installReferrerTimestampsProvider;

  private Provider<AttributionInfoProvider> attributionInfoProviderProvider;

  private Provider<StandbyBucketReader> standbyBucketReaderProvider;

  private Provider<SegmentAnalyticsTracker> segmentAnalyticsTrackerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<CrashlyticsTree> crashlyticsTreeProvider;

  private Provider<PersistUserUseCase> persistUserUseCaseProvider;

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

  private Provider<BillingApi> billingApiProvider;

  private Provider<LifecycleOwner> lifecycleOwnerProvider;

  private Provider<BillingClientProvider> billingClientProviderProvider;

  private Provider<BillingManager> billingManagerProvider;

  private Provider<MostExpensivePlanFinder> mostExpensivePlanFinderProvider;

  private Provider<ApplyVoucherRequestFactory> applyVoucherRequestFactoryProvider;

  private Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<RemoteConfigPreferences> remoteConfigPreferencesProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<ThemeManager> themeManagerProvider;

  private Provider<BillingQueryUseCase> billingQueryUseCaseProvider;

  private Provider<AppVisibilityRepository> appVisibilityRepositoryProvider;

  private Provider<AppStateTracker> appStateTrackerProvider;

  private Provider<BasePreferenceManager> basePreferenceManagerProvider;

  private Provider<File> fileProvider;

  private Provider<JsonFileReader> jsonFileReaderProvider;

  private Provider<FileCreator> fileCreatorProvider;

  private Provider<JsonFileWriter> jsonFileWriterProvider;

  private Provider<PlaybackStorage> playbackStorageProvider;

  private Provider<Platform> platformProvider;

  private Provider<AdFrequencyPolicy> adFrequencyPolicyProvider;

  private Provider<AssertionsProvider> assertionsProviderProvider;

  private Provider<AdsLoader> adsLoaderProvider;

  private Provider<AdPlaybackController> adPlaybackControllerProvider;

  private Provider<AudioFocusManager> audioFocusManagerProvider;

  private Provider<WakeLockManager> wakeLockManagerProvider;

  private Provider<PusherChannelManager> pusherChannelManagerProvider;

  private Provider<DeviceTypeMapper> deviceTypeMapperProvider;

  private Provider<GetOutputPropertiesUseCase> getOutputPropertiesUseCaseProvider;

  private Provider<TrackStartedPlaybackUseCase> trackStartedPlaybackUseCaseProvider;

  private Provider<GetStoppedReasonUseCase> getStoppedReasonUseCaseProvider;

  private Provider<TrackPlayedTrackChangedUseCase> trackPlayedTrackChangedUseCaseProvider;

  private Provider<TrackPlaybackEvents> trackPlaybackEventsProvider;

  private Provider<PlaybackStateHandler> playbackStateHandlerProvider;

  private Provider<PlayerPositionValidator> playerPositionValidatorProvider;

  private Provider<PlaybackController> playbackControllerProvider;

  private Provider<MediaMetadataMapper> mediaMetadataMapperProvider;

  private Provider<PlaybackPreferences> playbackPreferencesProvider;

  private Provider<MediaControllerPlayer> mediaControllerPlayerProvider;

  private Provider<MoodApi> moodApiProvider;

  private Provider<PlayerApi> playerApiProvider;

  private Provider<LowMemoryMonitor> lowMemoryMonitorProvider;

  private Provider<MoodPresenter> moodPresenterProvider;

  private Provider<CapacitorActivityProviderImpl> capacitorActivityProviderImplProvider;

  private Provider<ActivityProvider> activityProviderProvider;

  private Provider<EventDispatcher> eventDispatcherProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<InAppOnboardingManager> inAppOnboardingManagerProvider;

  private Provider<BackStackRestorer> backStackRestorerProvider;

  private Provider<BackStackManager> backStackManagerProvider;

  private Provider<WebEventHandler> webEventHandlerProvider;

  private Provider<InstallReferrerFetcher> installReferrerFetcherProvider;

  private Provider<PlaylistMetadataApi> playlistMetadataApiProvider;

  private Provider<FavoritesApi> favoritesApiProvider;

  private Provider<DatabaseWriter> databaseWriterProvider;

  private Provider<SyncStates> syncStatesProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<WorkManager> workManagerProvider;

  private Provider<DownloadedTrackDaoImpl> downloadedTrackDaoImplProvider;

  private Provider<DownloadedTrackDao> downloadedTrackDaoProvider;

  private Provider<PlaybackApi> playbackApiProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<DeepLinkIntentCreator> deepLinkIntentCreatorProvider;

  private Provider<CreateDeeplinkUseCase> createDeeplinkUseCaseProvider;

  private Provider<DownloadNotifier> downloadNotifierProvider;

  private Provider<DownloadTracker> downloadTrackerProvider;

  private Provider<String> stringProvider;

  private Provider<DownloadPreferences> downloadPreferencesProvider;

  private Provider<DownloadsRepositoryImpl> downloadsRepositoryImplProvider;

  private Provider<DownloadController> downloadControllerProvider;

  private Provider<PlaylistDownloadStatusObserver> playlistDownloadStatusObserverProvider;

  private Provider<RecordingMetadataApi> recordingMetadataApiProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<RecordingsDownloadStatusCombiner> recordingsDownloadStatusCombinerProvider;

  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private Provider<DownloadImageMigration> downloadImageMigrationProvider;

  private Provider<SleepTimerViewModelFactory> sleepTimerViewModelFactoryProvider;

  private Provider<LegacyDownloadManagerHelper> legacyDownloadManagerHelperProvider;

  private Provider<FenrenexDatabase> fenrenexDatabaseProvider;

  private Provider<TracklistDao> tracklistDaoProvider;

  private Provider<TracklistMarkedAsDownloadDao> tracklistMarkedAsDownloadDaoProvider;

  private Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<com.fenrenex.app.common.data.remoteconfig.AppConfigRepository> appConfigRepository2Provider;

  private Provider<DoSocialLogin> doSocialLoginProvider;

  private Provider<UpdateUserData> updateUserDataProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<com.fenrenex.app.common.data.repository.BillingRepository> billingRepository2Provider;

  private Provider<TelraTorService> telraTorServiceProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<TelraTorDao> telraTorDaoProvider;

  private Provider<TelraTorLocalDataSourceReal> telraTorLocalDataSourceRealProvider;

  private Provider<TelraTorDataSource> telraTorDataSourceProvider;

  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  private Provider<TelraTorRepository> telraTorRepositoryProvider;

  private Provider<com.fenrenex.app.common.data.repository.PlaylistRepository> playlistRepository2Provider;

  private Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private Provider<com.fenrenex.app.common.data.repository.RecordingRepository> recordingRepository2Provider;

  private Provider<com.fenrenex.app.common.data.repository.CollectionTracksRepository> collectionTracksRepository2Provider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<SubscriptionLinks> subscriptionLinksProvider;

  private Provider<FenrenexUrlResolver> fenrenexUrlResolverProvider;

  private Provider<IsDeviceOfflineUseCaseImpl> isDeviceOfflineUseCaseImplProvider;

  private Provider<IsDeviceOfflineUseCase> isDeviceOfflineUseCaseProvider;

  private Provider<IsDeviceOnlineUseCaseImpl> isDeviceOnlineUseCaseImplProvider;

  private Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  private Provider<ImageUrlBuilder> imageUrlBuilderProvider;

  private Provider<RecentlyPlayedMapper> recentlyPlayedMapperProvider;

  private Provider<RecentlyPlayedAdapter> recentlyPlayedAdapterProvider;

  private Provider<ViewStateHolder> viewStateHolderProvider;

  private Provider<PlaybackRepository> playbackRepositoryProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<ApplyVoucherUseCaseImpl> applyVoucherUseCaseImplProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<ApplyVoucherViewModelFactory> applyVoucherViewModelFactoryProvider;

  private Provider<BuildDefaultBillingFlowParamsUseCase> buildDefaultBillingFlowParamsUseCaseProvider;

  private Provider<BuildUpgradeBillingFlowParamsUseCase> buildUpgradeBillingFlowParamsUseCaseProvider;

  private Provider<BillingFlowLauncherImpl> billingFlowLauncherImplProvider;

  private Provider<BillingFlowLauncher> billingFlowLauncherProvider;

  private Provider<CheapestOfferFinder> cheapestOfferFinderProvider;

  private Provider<SubscribePresenter> subscribePresenterProvider;

  private Provider<UpgradePermissionsResolver> upgradePermissionsResolverProvider;

  private Provider<SubscriptionOfferFactory> subscriptionOfferFactoryProvider;

  private Provider<UpgradeStatusProvider> upgradeStatusProviderProvider;

  private Provider<SubscriptionPresenter> subscriptionPresenterProvider;

  private Provider<Locale> localeProvider;

  private Provider<MoneyFormatter> moneyFormatterProvider;

  private Provider<UrlClassifier> urlClassifierProvider;

  private Provider<LinkHandlingWebViewClient> linkHandlingWebViewClientProvider;

  private Provider<TrackDownloadStatusMapper> trackDownloadStatusMapperProvider;

  private Provider<RecordingContentLoader> recordingContentLoaderProvider;

  private Provider<StringLoader> stringLoaderProvider;

  private Provider<RecordingPresenter> recordingPresenterProvider;

  private Provider<DeeplinkRouter> deeplinkRouterProvider;

  private Provider<ZenveTraHandler> zenveTraHandlerProvider;

  private Provider<KnownLinkMatcher> knownLinkMatcherProvider;

  private Provider<ExternalLinkRouter> externalLinkRouterProvider;

  private Provider<UriSanitizer> uriSanitizerProvider;

  private Provider<DeepLinkUtils> deepLinkUtilsProvider;

  private Provider<DeepLinkOpener> deepLinkOpenerProvider;

  private Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

  private Provider<IntroPresenter> introPresenterProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<AccountApi> accountApiProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<CreateAccountUseCase> createAccountUseCaseProvider;

  private Provider<CreateAccountPayloadBuilder> createAccountPayloadBuilderProvider;

  private Provider<CreateAccountInfoFactory> createAccountInfoFactoryProvider;

  private Provider<CreateAccountViewModelFactory> createAccountViewModelFactoryProvider;

  private Provider<ResetPasswordPayloadFactory> resetPasswordPayloadFactoryProvider;

  private Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private Provider<ResetPasswordViewModelFactory> resetPasswordViewModelFactoryProvider;

  private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private Provider<PlaylistDescriptionPresenter> playlistDescriptionPresenterProvider;

  private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;

  private Provider<VideoPresenter> videoPresenterProvider;

  private Provider<PagedApiRepository> pagedApiRepositoryProvider;

  private Provider<MoodPlaylistLoader> moodPlaylistLoaderProvider;

  private Provider<SearchUseCase> searchUseCaseProvider;

  private Provider<PlaylistContentUseCase> playlistContentUseCaseProvider;

  private Provider<RadioApi> radioApiProvider;

  private Provider<PlaylistRemoteSource> playlistRemoteSourceProvider;

  private Provider<TrackLoader> trackLoaderProvider;

  private Provider<TrackSearcher> trackSearcherProvider;

  private Provider<PlaybackDataProvider> playbackDataProviderProvider;

  private Provider<PlaybackMediaSessionCallback> playbackMediaSessionCallbackProvider;

  private Provider<ClassSupplier> classSupplierProvider;

  private Provider<MediaSessionFactory> mediaSessionFactoryProvider;

  private Provider<CastSessionListener> castSessionListenerProvider;

  private Provider<PlaybackStateFactory> playbackStateFactoryProvider;

  private Provider<AutoTabMediaSource> autoTabMediaSourceProvider;

  private Provider<MoodsFetcher> moodsFetcherProvider;

  private Provider<GetAutoMoodsUseCase> getAutoMoodsUseCaseProvider;

  private Provider<MoodListLoader> moodListLoaderProvider;

  private Provider<ResourceUriBuilder> resourceUriBuilderProvider;

  private Provider<AutoMediaItemMapper> autoMediaItemMapperProvider;

  private Provider<NorsaLixManager> norsaLixManagerProvider;

  private Provider<NorsaLixTracksResolver> norsaLixTracksResolverProvider;

  private Provider<NorsaLixRecordingsResolver> norsaLixRecordingsResolverProvider;

  private Provider<NorsaLixItemsProvider> norsaLixItemsProviderProvider;

  private Provider<RecentlyPlayedApi> recentlyPlayedApiProvider;

  private Provider<app.favorites.RecentlyPlayedRepository> recentlyPlayedRepository2Provider;

  private Provider<RecentlyPlayedFetcher> recentlyPlayedFetcherProvider;

  private Provider<RecentlyPlayedLoader> recentlyPlayedLoaderProvider;

  private Provider<SearchResultsMapper> searchResultsMapperProvider;

  private Provider<AutoMediaTree> autoMediaTreeProvider;

  private Provider<AutoConnectionStateUpdater> autoConnectionStateUpdaterProvider;

  private Provider<PlaybackListener> playbackListenerProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

  private Provider<com.fenrenex.core.util.LocaleProvider> locale2Provider2Provider;

  private Provider<PlayButtonPresenter> playButtonPresenterProvider;

  private Provider<FreemiumRadioPresenter> freemiumRadioPresenterProvider;

  private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ConfirmDialog> confirmDialogProvider;

  private Provider<SimpleTimer> simpleTimerProvider;

  private Provider<PlayerControlsPresenter> playerControlsPresenterProvider;

  private Provider<MediaControllerConnection> mediaControllerConnectionProvider;

  private Provider<NewAccountApi> newAccountApiProvider;

  private Provider<TrackOptionsPresenter> trackOptionsPresenterProvider;

  private Provider<SyladexDiscoveryController> syladexDiscoveryControllerProvider;

  private Provider<InnerLinkResolver> innerLinkResolverProvider;

  private Provider<GetInnerLinkUseCase> getInnerLinkUseCaseProvider;

  private Provider<StartSleepTimerViewModel> startSleepTimerViewModelProvider;

  private Provider<analytics.AnalyticsTracker> analyticsTracker2Provider;

  private Provider<StartSleepTimerViewModelFactory> startSleepTimerViewModelFactoryProvider;

  private Provider<StartIntentLabelProvider> startIntentLabelProviderProvider;

  private Provider<LosslessPriceUseCase> losslessPriceUseCaseProvider;

  private Provider<ActiveSubscriptionPresenter> activeSubscriptionPresenterProvider;

  private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;

  private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;

  private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

  private Provider<GoogleSignInHelper> googleSignInHelperProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<GetConnectivityUpdates> getConnectivityUpdatesProvider;

  private Provider<ObservableProvider> observableProviderProvider;

  private Provider<StartLocationStore> startLocationStoreProvider;

  private Provider<WebEventDispatcher> webEventDispatcherProvider;

  private Provider<CapacitorWindowState> capacitorWindowStateProvider;

  private Provider<WebAppPresenter> webAppPresenterProvider;

  private Provider<PlaybackPresenter> playbackPresenterProvider;

  private Provider<PlaybackPresenterContract> playbackPresenterContractProvider;

  private Provider<WebAppViewInjector> webAppViewInjectorProvider;

  private Provider<RecordingListPresenter> recordingListPresenterProvider;

  private Provider<DownloadedTracksPresenter> downloadedTracksPresenterProvider;

  private Provider<AddToPlaylistPresenter> addToPlaylistPresenterProvider;

  private Provider<ApiImage> apiImageProvider;

  private Provider<Favorite> favoriteProvider;

  private Provider<FavoriteType> favoriteTypeProvider;

  private Provider<TypedAdapterHolder> typedAdapterHolderProvider;

  private Provider<FavoriteTypeLabel> favoriteTypeLabelProvider;

  private Provider<SearchFieldBinder> searchFieldBinderProvider;

  private Provider<CollectionTypePicker> collectionTypePickerProvider;

  private Provider<FeatureFlagToggleBinder> featureFlagToggleBinderProvider;

  private Provider<DiscoverRepository> discoverRepositoryProvider;

  private Provider<LimitResultMapper> limitResultMapperProvider;

  private Provider<PlaylistPresenter> playlistPresenterProvider;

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
    this.environmentSettingsProvider = () -> new EnvironmentSettings(jNIWrapperProvider.get(), environmentProvider.get());
    this.applicationProvider = ScopedProvider.of(ApplicationFactory.create(appModule));
    this.analyticsProvider = ScopedProvider.of(AnalyticsClientFactory.create(appModule, applicationProvider, environmentSettingsProvider));
    this.baseSchedulerProviderProvider = SingleCheck.of(SchedulerProviderFactory.create(appModule));
    this.brazeEventSourceProvider = () -> new BrazeEventSource(analyticsProvider.get());
    this.contextProvider = ContextFactory.create(appModule);
    this.preferencesManagerProvider = () -> new PreferencesManager(contextProvider.get(), gsonProvider.get());
    this.autoConnectionStateRepositoryProvider = () -> new AutoConnectionStateRepository();
    this.deviceTypeResolverProvider = () -> new DeviceTypeResolver(contextProvider.get(), autoConnectionStateRepositoryProvider.get());
    this.coroutinesDispatchersProvider = CoroutinesDispatchers_Factory.create();
    this.coroutineScopeProvider = CoroutinesModule_SyladexCoroutineScopeFactory.create(coroutinesModule, coroutinesDispatchersProvider);
    this.permissionManagerProvider = () -> new PermissionManager();
    this.accessibilityInfoProvider = () -> new AccessibilityInfo(contextProvider.get());
    this.referrerPreferencesProvider = SingleCheck.of(PreferencesStoreFactory.create(appModule, preferencesManagerProvider));
    this.installReferrerTimestampsProvider = () -> new InstallReferrerTimestamps(referrerPreferencesProvider.get());
    this.attributionInfoProviderProvider = () -> new AttributionInfoProvider(installReferrerTimestampsProvider.get());
    this.standbyBucketReaderProvider = () -> new StandbyBucketReader(contextProvider.get());
    this.segmentAnalyticsTrackerProvider = () -> new SegmentAnalyticsTracker(applicationProvider.get(), analyticsProvider.get(), baseSchedulerProviderProvider.get(), brazeEventSourceProvider.get(), preferencesManagerProvider.get(), deviceTypeResolverProvider.get(), coroutineScopeProvider.get(), permissionManagerProvider.get(), accessibilityInfoProvider.get(), attributionInfoProviderProvider.get(), standbyBucketReaderProvider.get());
    this.analyticsTrackerProvider = SingleCheck.of(ImageLoaderFactory.create(appModule, segmentAnalyticsTrackerProvider));
    this.crashlyticsTreeProvider = () -> new CrashlyticsTree();
    this.persistUserUseCaseProvider = () -> new PersistUserUseCase(userRepositoryProvider.get());
    this.encryptionUtilProvider = () -> new EncryptionUtil();
    this.credentialMapperProvider = () -> new CredentialMapper();
    this.credentialPreferencesProvider = () -> new CredentialPreferences(contextProvider.get(), credentialMapperProvider.get());
    this.credentialManagerProvider = () -> new CredentialManager(encryptionUtilProvider.get(), credentialPreferencesProvider.get(), analyticsTrackerProvider.get());
    this.appVersionHeaderProvider = NetworkModule_ProvideAppVersionHeaderFactory.create(networkModule);
    this.buildConfigProviderProvider = ScopedProvider.of(BuildConfigProviderFactory.create(appModule));
    this.authHeaderInterceptorProvider = () -> new AuthHeaderInterceptor(contextProvider.get(), credentialManagerProvider.get(), environmentProvider.get(), deviceTypeResolverProvider.get(), appVersionHeaderProvider.get(), buildConfigProviderProvider.get());
    this.okHttpClientProvider = () -> networkModule.provideHttpClient(authHeaderInterceptorProvider.get());
    this.errorInterceptorImplProvider = ErrorInterceptorImpl_Factory.create(contextProvider, gsonProvider, credentialManagerProvider, segmentAnalyticsTrackerProvider);
    this.errorInterceptorProvider = SingleCheck.of(ErrorInterceptorFactory.create(appModule, errorInterceptorImplProvider));
    this.retrofitProvider = NetworkModule_ProvideApiRetrofitFactory.create(networkModule, okHttpClientProvider, errorInterceptorProvider, gsonProvider, environmentProvider, contextProvider);
    this.billingApiProvider = RetrofitApiFactory.create(serviceModule, retrofitProvider);
    this.lifecycleOwnerProvider = SingleCheck.of(ViewModelStoreOwnerFactory.create(appModule));
    this.billingClientProviderProvider = () -> new BillingClientProvider();
    this.billingManagerProvider = () -> new BillingManager(contextProvider.get(), coroutineScopeProvider.get(), lifecycleOwnerProvider.get(), billingClientProviderProvider.get());
    this.mostExpensivePlanFinderProvider = () -> new MostExpensivePlanFinder();
    this.applyVoucherRequestFactoryProvider = () -> new ApplyVoucherRequestFactory(environmentProvider.get());
    this.purchaseRepositoryImplProvider = () -> new PurchaseRepositoryImpl(billingApiProvider.get(), moodsContractProvider.get(), environmentProvider.get(), billingManagerProvider.get(), mostExpensivePlanFinderProvider.get(), applyVoucherRequestFactoryProvider.get());
    this.billingRepositoryProvider = ScopedProvider.of(LocalSourceFactory.create(serviceModule, purchaseRepositoryImplProvider));
    this.remoteConfigPreferencesProvider = SingleCheck.of(PreferencesBindingFactory.create(appModule, preferencesManagerProvider));
    this.appConfigRepositoryProvider = () -> new AppConfigRepository(appConfigApiProvider.get(), remoteConfigPreferencesProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get());
    this.themeManagerProvider = PreferenceManagerFactory.create(preferencesManagerProvider);
    this.billingQueryUseCaseProvider = () -> new BillingQueryUseCase(billingManagerProvider.get());
    this.appVisibilityRepositoryProvider = ScopedProvider.of(() -> new AppVisibilityRepository());
    this.appStateTrackerProvider = () -> new AppStateTracker(applicationProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), preferencesManagerProvider.get(), persistUserUseCaseProvider.get(), credentialManagerProvider.get(), billingRepositoryProvider.get(), billingApiProvider.get(), trackingApiProvider.get(), userApiProvider.get(), deferredInstanceProvider.get(), appConfigRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), lifecycleOwnerProvider.get(), themeManagerProvider.get(), instanceProviderProvider.get(), instanceProviderProvider.get(), billingQueryUseCaseProvider.get(), appVisibilityRepositoryProvider.get());
    this.basePreferenceManagerProvider = ScopedProvider.of(BasePreferenceManagerFactory.create(appModule, preferencesManagerProvider));
    this.fileProvider = CacheDirectoryFactory.create(appModule, contextProvider);
    this.jsonFileReaderProvider = () -> new JsonFileReader(coroutinesDispatchersProvider.get());
    this.fileCreatorProvider = () -> new FileCreator(analyticsTrackerProvider.get());
    this.jsonFileWriterProvider = () -> new JsonFileWriter(coroutinesDispatchersProvider.get(), fileCreatorProvider.get());
    this.playbackStorageProvider = CacheFactory.create(fileProvider, fileProvider, jsonFileReaderProvider, jsonFileWriterProvider, coroutinesDispatchersProvider, crashlyticsTreeProvider);
    this.platformProvider = ScopedProvider.of(PlatformFactory.create(appModule, contextProvider));
    this.adFrequencyPolicyProvider = () -> new AdFrequencyPolicy(featureFlagsRepositoryProvider.get(), baseSchedulerProviderProvider.get());
    this.assertionsProviderProvider = AssertionsProvider_Factory.create(buildConfigProviderProvider);
    this.adsLoaderProvider = () -> new AdsLoader(adsApiProvider.get(), userRepositoryProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), platformProvider.get(), durationProvider.get(), assertionsProviderProvider.get());
    this.adPlaybackControllerProvider = () -> new AdPlaybackController(adPlayerProvider.get(), platformProvider.get(), adFrequencyPolicyProvider.get(), adsLoaderProvider.get(), analyticsTrackerProvider.get(), contextProvider.get(), assertionsProviderProvider.get());
    this.audioFocusManagerProvider = ScopedProvider.of(app.playback2.ContextFactory.create(contextProvider));
    this.wakeLockManagerProvider = ContextCacheFactory.create(contextProvider);
    this.pusherChannelManagerProvider = DependencyFactory.create(userRepositoryProvider, contextProvider, baseSchedulerProviderProvider, environmentSettingsProvider);
    this.deviceTypeMapperProvider = DeviceTypeMapperProvider.create();
    this.getOutputPropertiesUseCaseProvider = () -> new GetOutputPropertiesUseCase(contextProvider.get(), deviceTypeMapperProvider.get(), autoConnectionStateRepositoryProvider.get());
    this.trackStartedPlaybackUseCaseProvider = () -> new TrackStartedPlaybackUseCase(analyticsTrackerProvider.get(), getOutputPropertiesUseCaseProvider.get());
    this.getStoppedReasonUseCaseProvider = () -> new GetStoppedReasonUseCase();
    this.trackPlayedTrackChangedUseCaseProvider = () -> new TrackPlayedTrackChangedUseCase(analyticsTrackerProvider.get(), trackStartedPlaybackUseCaseProvider.get(), getStoppedReasonUseCaseProvider.get());
    this.trackPlaybackEventsProvider = ScopedProvider.of(() -> new TrackPlaybackEvents(userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), trackStartedPlaybackUseCaseProvider.get(), getOutputPropertiesUseCaseProvider.get(), trackPlayedTrackChangedUseCaseProvider.get(), getStoppedReasonUseCaseProvider.get()));
    this.playbackStateHandlerProvider = PairProviderFactory.create(playbackStartNotifierProvider, baseSchedulerProviderProvider);
    this.playerPositionValidatorProvider = StorageFactory.create(crashlyticsTreeProvider);
    this.playbackControllerProvider = PlayerFactory.create(contextProvider, playerControlProvider, playbackStorageProvider, localPlayerProvider, featureFlagsRepositoryProvider, adPlaybackControllerProvider, audioFocusManagerProvider, wakeLockManagerProvider, pusherChannelManagerProvider, recommendedTracksLoaderProvider, playbackProgressTrackerProvider, trackPlaybackEventsProvider, analyticsTrackerProvider, baseSchedulerProviderProvider, playbackStateHandlerProvider, playerPositionValidatorProvider, restoreSessionFromDiskCacheUseCaseProvider, coroutineScopeProvider);
    this.mediaMetadataMapperProvider = () -> new MediaMetadataMapper();
    this.playbackPreferencesProvider = SingleCheck.of(ProfileStoreFactory.create(appModule, preferencesManagerProvider));
    this.mediaControllerPlayerProvider = () -> new MediaControllerPlayer(mediaMetadataMapperProvider.get(), playbackPreferencesProvider.get(), contextProvider.get());
    this.moodApiProvider = NetworkModule_ProvideMoodsApiFactory.create(networkModule, retrofitProvider);
    this.playerApiProvider = NetworkModule_ProvidePlayerApiFactory.create(networkModule, retrofitProvider);
    this.lowMemoryMonitorProvider = app.provider.SchedulerProviderFactory.create(baseSchedulerProviderProvider);
    this.moodPresenterProvider = MainPresenterFactory.create(moodApiProvider, playerApiProvider, baseSchedulerProviderProvider, analyticsTrackerProvider, lowMemoryMonitorProvider, preferencesManagerProvider);
    this.capacitorActivityProviderImplProvider = () -> new CapacitorActivityProviderImpl();
    this.activityProviderProvider = SingleCheck.of(DownloadManagerFactory.create(appModule, capacitorActivityProviderImplProvider));
    this.eventDispatcherProvider = () -> new EventDispatcher(activityProviderProvider.get());
    this.analyticsServiceProvider = () -> new AnalyticsService(analyticsTrackerProvider.get(), preferencesManagerProvider.get());
    this.eventTrackerProvider = EventTrackerProvider.create(analyticsServiceProvider);
    this.inAppOnboardingManagerProvider = () -> new InAppOnboardingManager(preferencesManagerProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get());
    this.backStackRestorerProvider = () -> new BackStackRestorer();
    this.backStackManagerProvider = SingleCheck.of(ConfigRepositoryFactory.create(appModule, backStackRestorerProvider));
    this.webEventHandlerProvider = WidgetInteractorFactory.create(eventTrackerProvider, shareableFactoryProvider, inAppOnboardingManagerProvider, backStackManagerProvider, capacitorActivityProviderImplProvider);
    this.installReferrerFetcherProvider = () -> new InstallReferrerFetcher(installReferrerTimestampsProvider.get(), contextProvider.get());
    this.playlistMetadataApiProvider = NetworkModule_ProvidePlaylistApiFactory.create(networkModule, retrofitProvider);
    this.favoritesApiProvider = NetworkModule_ProvideFavoritesApiFactory.create(networkModule, retrofitProvider);
    this.databaseWriterProvider = DatabaseModule.create(?Provider);
    this.syncStatesProvider = SingletonFactory.create();
    this.playlistRepositoryProvider = BundleFactory.create(playlistMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    this.workManagerProvider = ScopedProvider.of(WorkManagerFactory.create(appModule, contextProvider));
    this.downloadedTrackDaoImplProvider = () -> new DownloadedTrackDaoImpl(roomDatabaseProvider.get());
    this.downloadedTrackDaoProvider = (Provider) downloadedTrackDaoImplProvider;
    this.playbackApiProvider = NetworkModule_ProvidePlaybackApiFactory.create(networkModule, retrofitProvider);
    this.notificationManagerProvider = ScopedProvider.of(NotificationManagerFactory.create(appModule, contextProvider));
    this.deepLinkIntentCreatorProvider = SingletonProvider.create();
    this.createDeeplinkUseCaseProvider = SingleCheck.of(CreateDeeplinkUseCaseFactory.create(appModule, deepLinkIntentCreatorProvider));
    this.downloadNotifierProvider = () -> new DownloadNotifier(contextProvider.get(), notificationManagerProvider.get(), createDeeplinkUseCaseProvider.get());
    this.downloadTrackerProvider = () -> new DownloadTracker(analyticsTrackerProvider.get());
    this.stringProvider = SingleCheck.of(AppVersionFactory.create(appModule, contextProvider));
    this.downloadPreferencesProvider = SingleCheck.of(SubscriptionStoreFactory.create(appModule, preferencesManagerProvider));
    this.downloadsRepositoryImplProvider = PlayerServiceFactory.create(workManagerProvider, featureFlagsRepositoryProvider, scheduledTracksRepositoryProvider, downloadedTrackDaoProvider, playbackApiProvider, downloadNotifierProvider, downloadTrackerProvider, contextProvider, stringProvider, baseSchedulerProviderProvider, downloadPreferencesProvider, buildConfigProviderProvider);
    this.downloadControllerProvider = SingleCheck.of(SessionTokenFactory.create(appModule, downloadsRepositoryImplProvider));
    this.playlistDownloadStatusObserverProvider = () -> new PlaylistDownloadStatusObserver(playlistRepositoryProvider.get(), downloadControllerProvider.get());
    this.recordingMetadataApiProvider = NetworkModule_ProvideRecordingApiFactory.create(networkModule, retrofitProvider);
    this.recordingRepositoryProvider = PlaylistSectionFactory.create(recordingMetadataApiProvider, favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    this.recordingsDownloadStatusCombinerProvider = ResultProvider2.create(recordingRepositoryProvider, downloadControllerProvider);
    this.collectionTracksRepositoryProvider = ContentFactory.create(favoritesApiProvider, databaseWriterProvider, syncStatesProvider);
    this.downloadImageMigrationProvider = () -> new DownloadImageMigration(playlistDownloadStatusObserverProvider.get(), recordingsDownloadStatusCombinerProvider.get(), collectionTracksRepositoryProvider.get(), telraTorRepositoryProvider.get(), downloadControllerProvider.get(), cacheImagesForPlaybackDataUseCaseProvider.get(), cacheImagesForApiImageUseCaseProvider.get(), playbackPreferencesProvider.get(), coroutinesDispatchersProvider.get());
    this.sleepTimerViewModelFactoryProvider = () -> new SleepTimerViewModelFactory(sleepTimerProvider.get());
    this.legacyDownloadManagerHelperProvider = ScopedProvider.of(LegacyDownloadManagerHelper_Factory.create(downloadManagerProvider)::get);
    this.fenrenexDatabaseProvider = DataModule_ProvideRoomDatabaseFactory.create(dataModule, applicationProvider, preferencesManagerProvider, legacyDownloadManagerHelperProvider, contextProvider)::get;
    this.tracklistDaoProvider = DataModule_ProvidesTrackListDaoFactory.create(dataModule, fenrenexDatabaseProvider)::get;
    this.tracklistMarkedAsDownloadDaoProvider = DataModule_ProvidesTrackListMarkedForDownloadDaoFactory.create(dataModule, fenrenexDatabaseProvider)::get;
    this.tracksScheduledForDownloadRepositoryProvider = TracksScheduledForDownloadRepository_Factory.create(tracklistDaoProvider, tracklistMarkedAsDownloadDaoProvider)::get;
    this.localeProviderProvider = ScopedProvider.of(LocaleProvider_Factory.create(contextProvider)::get);
    this.fenrenexAPIServiceProvider = () -> networkModule.provideApiService(retrofitProvider.get());
    this.schedulerProviderProvider = SchedulerProvider_Factory.create()::get;
    this.accountHandlerProvider = ScopedProvider.of(AccountHandler_Factory.create(accountManagerProvider, schedulerProviderProvider, contextProvider, environmentProvider)::get);
    this.appConfigRepository2Provider = ScopedProvider.of(AppConfigRepository_Factory.create(fenrenexAPIServiceProvider, preferencesManagerProvider, baseSchedulerProviderProvider, baseAnalyticsTrackerProvider)::get);
    this.doSocialLoginProvider = ScopedProvider.of(DoSocialLogin_Factory.create(featureFlagsRepositoryProvider, fenrenexAPIServiceProvider, preferencesManagerProvider, appConfigRepository2Provider, accountHandlerProvider, environmentProvider)::get);
    this.updateUserDataProvider = ScopedProvider.of(UpdateUserData_Factory.create(featureFlagsRepositoryProvider)::get);
    this.userRepositoryProvider = ScopedProvider.of(() -> new UserRepository(preferencesManagerProvider.get(), fenrenexAPIServiceProvider.get(), accountHandlerProvider.get(), doSocialLoginProvider.get(), updateUserDataProvider.get(), environmentProvider.get()));
    this.billingRepository2Provider = ScopedProvider.of(BillingRepository_Factory.create(preferencesManagerProvider, billingProvider)::get);
    this.telraTorServiceProvider = TelraTorDataModule_ProvideTelraTorServiceFactory.create(retrofitProvider)::get;
    this.fenrenexDatabaseHelperProvider = ScopedProvider.of(FenrenexDatabaseHelper_Factory.create(fenrenexDatabaseProvider)::get);
    this.telraTorDaoProvider = TelraTorDataModule_ProvideDaoFactory.create(fenrenexDatabaseProvider)::get;
    this.telraTorLocalDataSourceRealProvider = () -> new TelraTorLocalDataSourceReal(fenrenexDatabaseHelperProvider.get(), tracklistDaoProvider.get(), telraTorDaoProvider.get(), downloadsRepositoryProvider.get(), tracksScheduledForDownloadRepositoryProvider.get());
    this.telraTorDataSourceProvider = TelraTorDataModule_ProvideLocalDataSourceFactory.create(telraTorLocalDataSourceRealProvider)::get;
    this.telraTorRepositoryRealProvider = () -> new TelraTorRepositoryReal(telraTorServiceProvider.get(), telraTorDataSourceProvider.get());
    this.telraTorRepositoryProvider = TelraTorDataModule_ProvideRepositoryFactory.create(telraTorRepositoryRealProvider)::get;
    this.playlistRepository2Provider = PlaylistRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get;
    this.recentlyPlayedRepositoryProvider = () -> new RecentlyPlayedRepository(fenrenexDatabaseHelperProvider.get(), contextProvider.get());
    this.recordingRepository2Provider = RecordingRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get;
    this.collectionTracksRepository2Provider = CollectionTracksRepository_Factory.create(fenrenexAPIServiceProvider, fenrenexDatabaseHelperProvider)::get;
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(preferencesManagerProvider, downloadsRepositoryProvider, tracksScheduledForDownloadRepositoryProvider, localeProviderProvider, fenrenexAPIServiceProvider, schedulerProviderProvider, userRepositoryProvider, billingRepository2Provider, baseAnalyticsTrackerProvider, telraTorRepositoryProvider, playlistRepository2Provider, recentlyPlayedRepositoryProvider, recordingRepository2Provider, collectionTracksRepository2Provider, accountHandlerProvider)::get;
    this.subscriptionLinksProvider = () -> new SubscriptionLinks(credentialManagerProvider.get());
    this.fenrenexUrlResolverProvider = FenrenexUrlResolver_Factory.create();
    this.isDeviceOfflineUseCaseImplProvider = IsDeviceOfflineUseCaseImpl_Factory.create(contextProvider);
    this.isDeviceOfflineUseCaseProvider = SingleCheck.of(OfflineCheckFactory.create(appModule, isDeviceOfflineUseCaseImplProvider));
    this.isDeviceOnlineUseCaseImplProvider = IsDeviceOnlineUseCaseImpl_Factory.create(isDeviceOfflineUseCaseProvider);
    this.isDeviceOnlineUseCaseProvider = SingleCheck.of(OnlineCheckFactory.create(appModule, isDeviceOnlineUseCaseImplProvider));
    this.imageUrlBuilderProvider = ContextServiceFactory.create(contextProvider);
    this.recentlyPlayedMapperProvider = () -> new RecentlyPlayedMapper();
    this.recentlyPlayedAdapterProvider = () -> new RecentlyPlayedAdapter(contextProvider.get(), analyticsTrackerProvider.get(), eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get(), imageUrlBuilderProvider.get(), recentlyPlayedMapperProvider.get());
    this.viewStateHolderProvider = () -> new ViewStateHolder();
    this.playbackRepositoryProvider = (Provider) viewStateHolderProvider;
    this.changePasswordPresenterProvider = () -> new ChangePasswordPresenter(credentialManagerProvider.get(), userApiProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), environmentProvider.get());
    this.applyVoucherUseCaseImplProvider = () -> new ApplyVoucherUseCaseImpl(billingRepositoryProvider.get(), gsonProvider.get());
    this.apiClientProvider = RemoteSourceFactory.create(serviceModule, applyVoucherUseCaseImplProvider);
    this.applyVoucherViewModelFactoryProvider = ApplyVoucherPresenter_Factory.create(apiClientProvider, userRepositoryProvider, featureFlagsRepositoryProvider);
    this.buildDefaultBillingFlowParamsUseCaseProvider = () -> new BuildDefaultBillingFlowParamsUseCase();
    this.buildUpgradeBillingFlowParamsUseCaseProvider = () -> new BuildUpgradeBillingFlowParamsUseCase();
    this.billingFlowLauncherImplProvider = () -> new BillingFlowLauncherImpl(billingManagerProvider.get(), buildDefaultBillingFlowParamsUseCaseProvider.get(), buildUpgradeBillingFlowParamsUseCaseProvider.get());
    this.billingFlowLauncherProvider = app.di.network.StorageFactory.create(serviceModule, billingFlowLauncherImplProvider);
    this.cheapestOfferFinderProvider = () -> new CheapestOfferFinder();
    this.subscribePresenterProvider = SubscriptionInteractorFactory.create(billingApiProvider, baseSchedulerProviderProvider, billingRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, preferencesManagerProvider, featureFlagsRepositoryProvider, billingFlowLauncherProvider, cheapestOfferFinderProvider, billingQueryUseCaseProvider);
    this.upgradePermissionsResolverProvider = () -> new UpgradePermissionsResolver();
    this.subscriptionOfferFactoryProvider = BuildConfigHelperFactory.create(?Provider);
    this.upgradeStatusProviderProvider = SubscriptionUseCaseFactory.create(?Provider, ?Provider);
    this.subscriptionPresenterProvider = SubscribeViewModelFactory.create(analyticsTrackerProvider, baseSchedulerProviderProvider, subscribePresenterProvider, billingManagerProvider, userRepositoryProvider, featureFlagsRepositoryProvider, billingRepositoryProvider, preferencesManagerProvider, coroutineScopeProvider, upgradePermissionsResolverProvider, subscriptionOfferFactoryProvider, upgradeStatusProviderProvider);
    this.localeProvider = SingleCheck.of(LocaleFactory.create(appModule, applicationProvider));
    this.moneyFormatterProvider = ScopedProvider.of(MoneyFormatter_Factory.create(localeProvider));
    this.urlClassifierProvider = () -> new UrlClassifier();
    this.linkHandlingWebViewClientProvider = () -> new LinkHandlingWebViewClient(urlClassifierProvider.get());
    this.trackDownloadStatusMapperProvider = () -> new TrackDownloadStatusMapper(downloadControllerProvider.get());
    this.recordingContentLoaderProvider = ResultProvider.create(recordingMetadataApiProvider, recordingRepositoryProvider, featureFlagsRepositoryProvider, trackDownloadStatusMapperProvider);
    this.stringLoaderProvider = StringLoaderProvider.create(recordingContentLoaderProvider);
    this.recordingPresenterProvider = RecordingPresenterFactory.create(stringLoaderProvider, analyticsTrackerProvider, baseSchedulerProviderProvider, shareableFactoryProvider);
    this.deeplinkRouterProvider = () -> new DeeplinkRouter(dependenciesContainerProvider.get());
    this.zenveTraHandlerProvider = () -> new ZenveTraHandler();
    this.knownLinkMatcherProvider = ViewModelFactoryModule.create();
    this.externalLinkRouterProvider = ProviderFactory.create(deeplinkRouterProvider, inAppBrowserHandlerProvider, zenveTraHandlerProvider, knownLinkMatcherProvider);
    this.uriSanitizerProvider = SimpleSingletonProvider.create();
    this.deepLinkUtilsProvider = WrappingProvider.create(uriSanitizerProvider);
    this.deepLinkOpenerProvider = CombinedProvider.create(externalLinkRouterProvider, deepLinkUtilsProvider, uriSanitizerProvider, analyticsTrackerProvider);
    this.deeplinkHandlerProvider = SingleCheck.of(CrashReporterFactory.create(appModule, deepLinkOpenerProvider));
    this.loginViewModelFactoryProvider = LoginViewModelFactory2.create(applicationProvider, sessionManagerProvider, appConfigRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, baseSchedulerProviderProvider);
    this.introPresenterProvider = IntroPresenter_Factory.create(userRepositoryProvider, schedulerProviderProvider, baseAnalyticsTrackerProvider, appConfigRepository2Provider, accountHandlerProvider)::get;
    this.deepLinkHelperProvider = ScopedProvider.of(() -> new DeepLinkHelper(baseAnalyticsTrackerProvider.get()));
    this.accountApiProvider = NetworkModule_ProvideAccountApiFactory.create(networkModule, retrofitProvider);
    this.accountRepositoryProvider = AccountRepository_Factory.create(accountApiProvider);
    this.createAccountUseCaseProvider = AccountRepositoryProviderFactory.create(accountRepositoryProvider);
    this.createAccountPayloadBuilderProvider = EnvironmentFactory.create(environmentProvider);
    this.createAccountInfoFactoryProvider = app.account.signup.BuildConfigProviderFactory.create(buildConfigProviderProvider);
    this.createAccountViewModelFactoryProvider = () -> new CreateAccountViewModelFactory(applicationProvider.get(), createAccountUseCaseProvider.get(), appConfigRepositoryProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), createAccountPayloadBuilderProvider.get(), createAccountInfoFactoryProvider.get(), identifySegmentUserUseCaseProvider.get());
    this.resetPasswordPayloadFactoryProvider = () -> new ResetPasswordPayloadFactory(environmentProvider.get());
    this.resetPasswordUseCaseProvider = () -> new ResetPasswordUseCase(accountRepositoryProvider.get());
    this.resetPasswordViewModelFactoryProvider = () -> new ResetPasswordViewModelFactory(applicationProvider.get(), appConfigRepositoryProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), resetPasswordPayloadFactoryProvider.get(), resetPasswordUseCaseProvider.get(), credentialManagerProvider.get(), identifySegmentUserUseCaseProvider.get());
    this.deleteAccountUseCaseProvider = () -> new DeleteAccountUseCase(accountRepositoryProvider.get());
    this.playlistDescriptionPresenterProvider = () -> new PlaylistDescriptionPresenter(fenrenexAPIServiceProvider.get(), baseAnalyticsTrackerProvider.get(), baseSchedulerProviderProvider.get());
    this.forceUpgradePresenterProvider = ScopedProvider.of(ForceUpgradeFactory.create());
    this.videoPresenterProvider = () -> new VideoPresenter(analyticsTrackerProvider.get());
    this.pagedApiRepositoryProvider = ChartFactory.create(moodApiProvider);
    this.moodPlaylistLoaderProvider = SourceDispatchersFactory.create(pagedApiRepositoryProvider, coroutinesDispatchersProvider);
    this.searchUseCaseProvider = () -> new SearchUseCase(searchRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.playlistContentUseCaseProvider = () -> new PlaylistContentUseCase(isDeviceOfflineUseCaseProvider.get(), playlistRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), downloadControllerProvider.get());
    this.radioApiProvider = NetworkModule_ProvideRadioApiFactory.create(networkModule, retrofitProvider);
    this.playlistRemoteSourceProvider = ListingFactory.create(radioApiProvider);
    this.trackLoaderProvider = ServiceDispatchersFactory.create(playlistRemoteSourceProvider, coroutinesDispatchersProvider);
    this.trackSearcherProvider = RepositoryDispatchersFactory.create(playlistRemoteSourceProvider, coroutinesDispatchersProvider);
    this.playbackDataProviderProvider = () -> new PlaybackDataProvider(moodPlaylistLoaderProvider.get(), searchUseCaseProvider.get(), playlistContentUseCaseProvider.get(), recordingContentLoaderProvider.get(), trackLoaderProvider.get(), trackSearcherProvider.get(), telraTorRepositoryProvider.get(), downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), coroutinesDispatchersProvider.get(), analyticsTrackerProvider.get(), contextProvider.get());
    this.playbackMediaSessionCallbackProvider = () -> new PlaybackMediaSessionCallback(playbackControllerProvider.get(), playbackDataProviderProvider.get(), coroutineScopeProvider.get(), credentialManagerProvider.get(), crashlyticsTreeProvider.get(), assertionsProviderProvider.get());
    this.classSupplierProvider = SingleCheck.of(DownloadRepositoryFactory.create(appModule, classSupplierImplProvider));
    this.mediaSessionFactoryProvider = () -> new MediaSessionFactory(contextProvider.get(), playbackMediaSessionCallbackProvider.get(), classSupplierProvider.get());
    this.castSessionListenerProvider = () -> new CastSessionListener(analyticsTrackerProvider.get(), castPlayerProvider.get(), localPlayerProvider.get(), playbackControllerProvider.get(), contextProvider.get());
    this.playbackStateFactoryProvider = () -> new PlaybackStateFactory(contextProvider.get());
    this.autoTabMediaSourceProvider = ContextStoreFactory.create(contextProvider, credentialManagerProvider);
    this.moodsFetcherProvider = () -> new MoodsFetcher(pagedApiRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.getAutoMoodsUseCaseProvider = () -> new GetAutoMoodsUseCase(moodsFetcherProvider.get());
    this.moodListLoaderProvider = () -> new MoodListLoader(getAutoMoodsUseCaseProvider.get());
    this.resourceUriBuilderProvider = () -> new ResourceUriBuilder();
    this.autoMediaItemMapperProvider = () -> new AutoMediaItemMapper(contextProvider.get(), resourceUriBuilderProvider.get());
    this.norsaLixManagerProvider = () -> new NorsaLixManager(playlistDownloadStatusObserverProvider.get(), telraTorRepositoryProvider.get(), playlistRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeProvider.get());
    this.norsaLixTracksResolverProvider = () -> new NorsaLixTracksResolver(downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeProvider.get());
    this.norsaLixRecordingsResolverProvider = () -> new NorsaLixRecordingsResolver(recordingsDownloadStatusCombinerProvider.get(), recordingRepositoryProvider.get(), autoMediaItemMapperProvider.get(), coroutinesDispatchersProvider.get(), coroutineScopeProvider.get());
    this.norsaLixItemsProviderProvider = () -> new NorsaLixItemsProvider(contextProvider.get(), norsaLixManagerProvider.get(), norsaLixTracksResolverProvider.get(), norsaLixRecordingsResolverProvider.get(), featureFlagsRepositoryProvider.get());
    this.recentlyPlayedApiProvider = NetworkModule_ProvideRecentlyPlayedApiFactory.create(networkModule, retrofitProvider);
    this.recentlyPlayedRepository2Provider = DetailFactory.create(recentlyPlayedApiProvider);
    this.recentlyPlayedFetcherProvider = () -> new RecentlyPlayedFetcher(recentlyPlayedRepository2Provider.get(), coroutinesDispatchersProvider.get(), recentlyPlayedMapperProvider.get());
    this.recentlyPlayedLoaderProvider = () -> new RecentlyPlayedLoader(recentlyPlayedFetcherProvider.get(), contextProvider.get());
    this.searchResultsMapperProvider = () -> new SearchResultsMapper(searchUseCaseProvider.get(), autoMediaItemMapperProvider.get(), analyticsTrackerProvider.get());
    this.autoMediaTreeProvider = () -> new AutoMediaTree(autoTabMediaSourceProvider.get(), moodListLoaderProvider.get(), norsaLixItemsProviderProvider.get(), recentlyPlayedLoaderProvider.get(), searchResultsMapperProvider.get(), autoMediaItemMapperProvider.get(), analyticsTrackerProvider.get(), contextProvider.get());
    this.autoConnectionStateUpdaterProvider = () -> new AutoConnectionStateUpdater(autoConnectionStateRepositoryProvider.get(), analyticsTrackerProvider.get());
    this.playbackListenerProvider = InputRoutingProvider.create(providerProvider);
    this.favoritesRepositoryProvider = RouteFactory.create(favoritesApiProvider, collectionTracksRepositoryProvider, playlistRepositoryProvider, recordingRepositoryProvider);
    this.favoriteButtonPresenterProvider = () -> new FavoriteButtonPresenter(favoritesRepositoryProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), collectionAccessProvider.get(), isDeviceOnlineUseCaseProvider.get(), eventDispatcherProvider.get());
    this.locale2Provider2Provider = ScopedProvider.of(com.fenrenex.core.util.LocaleProvider_Factory.create(contextProvider));
    this.playButtonPresenterProvider = PlayButtonPresenterFactory.create(baseSchedulerProviderProvider, analyticsTrackerProvider);
    this.freemiumRadioPresenterProvider = FreemiumPlayButtonFactory.create(baseSchedulerProviderProvider, radioApiProvider, analyticsTrackerProvider, platformProvider);
    this.downloadTogglePresenterProvider = PlaylistDownloadPresenterFactory.create(featureFlagsRepositoryProvider, downloadPreferencesProvider, downloadCounterProvider, baseSchedulerProviderProvider, analyticsTrackerProvider);
    this.navigatorProvider = SingleCheck.of(EventTrackerFactory.create(appModule, navigatorImplProvider));
    this.confirmDialogProvider = () -> new ConfirmDialog();
    this.simpleTimerProvider = SimpleTimer_Factory.create();
    this.playerControlsPresenterProvider = () -> new PlayerControlsPresenter(simpleTimerProvider.get(), analyticsTrackerProvider.get(), adPlaybackControllerProvider.get(), featureFlagsRepositoryProvider.get(), baseSchedulerProviderProvider.get(), platformProvider.get(), playbackControllerProvider.get(), coroutineScopeProvider.get());
    this.mediaControllerConnectionProvider = () -> new MediaControllerConnection();
    this.newAccountApiProvider = NetworkModule_ProvideNewAccountApiFactory.create(networkModule, retrofitProvider);
    this.trackOptionsPresenterProvider = () -> new TrackOptionsPresenter(playbackPreferencesProvider.get(), locale2Provider2Provider.get(), newAccountApiProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), factoryProvider.get(), eventDispatcherProvider.get(), assertionsProviderProvider.get(), navigatorProvider.get(), coroutineScopeProvider.get(), playbackRepositoryProvider.get());
    this.syladexDiscoveryControllerProvider = () -> new SyladexDiscoveryController(playerControlProvider.get(), platformProvider.get(), analyticsTrackerProvider.get(), assertionsProviderProvider.get());
    this.innerLinkResolverProvider = PairProvider.create(deeplinkHandlerProvider, uriSanitizerProvider);
    this.getInnerLinkUseCaseProvider = SingleCheck.of(() -> appModule.provideGetInnerLinkUseCase(innerLinkResolverProvider.get()));
    this.startSleepTimerViewModelProvider = () -> new StartSleepTimerViewModel(sleepTimerProvider.get(), analyticsTracker2Provider.get());
    this.analyticsTracker2Provider = (Provider) startSleepTimerViewModelProvider;
    this.startSleepTimerViewModelFactoryProvider = () -> new StartSleepTimerViewModelFactory(sleepTimerProvider.get(), analyticsTracker2Provider.get());
    this.startIntentLabelProviderProvider = () -> new StartIntentLabelProvider(contextProvider.get());
    this.losslessPriceUseCaseProvider = () -> new LosslessPriceUseCase(userRepositoryProvider.get(), moneyFormatterProvider.get(), billingRepositoryProvider.get());
    this.activeSubscriptionPresenterProvider = ActiveSubscriptionPresenterFactory.create(analyticsTrackerProvider, billingRepositoryProvider, userRepositoryProvider, baseSchedulerProviderProvider, losslessPriceUseCaseProvider, moneyFormatterProvider);
    this.churnSurveyPresenterProvider = ScopedProvider.of(() -> new ChurnSurveyPresenter(analyticsTrackerProvider.get()));
    this.linkedAccountsPresenterProvider = () -> new LinkedAccountsPresenter(socialLoginApiProvider.get(), baseSchedulerProviderProvider.get(), analyticsTrackerProvider.get(), userRepositoryProvider.get(), connectivityCheckProvider.get(), googleAccountSourceProvider.get(), actionRunnableProvider.get());
    this.socialSignUpPresenterProvider = SocialSignUpPresenter_Factory.create(applicationProvider, sessionManagerProvider, baseSchedulerProviderProvider, analyticsTrackerProvider, userRepositoryProvider, errorReporterProvider);
    this.googleSignInHelperProvider = SessionViewModel_Factory.create(environmentSettingsProvider, crashlyticsTreeProvider);
    this.connectivityManagerProvider = ScopedProvider.of(ConnectivityManagerFactory.create(appModule, contextProvider));
    this.getConnectivityUpdatesProvider = ScopedProvider.of(() -> new GetConnectivityUpdates(contextProvider.get(), connectivityManagerProvider.get()));
    this.observableProviderProvider = ScopedProvider.of(ContentSourceFactory.create(appModule, getConnectivityUpdatesProvider));
    this.startLocationStoreProvider = () -> new StartLocationStore();
    this.webEventDispatcherProvider = () -> new WebEventDispatcher(activityProviderProvider.get());
    this.capacitorWindowStateProvider = () -> new CapacitorWindowState();
    this.webAppPresenterProvider = () -> new WebAppPresenter(baseSchedulerProviderProvider.get(), allPluginsProvider.get(), observableProviderProvider.get(), inAppOnboardingManagerProvider.get(), startLocationStoreProvider.get(), eventDispatcherProvider.get(), webEventDispatcherProvider.get(), capacitorWindowStateProvider.get());
    this.playbackPresenterProvider = () -> new PlaybackPresenter(baseSchedulerProviderProvider.get(), playerPlaybackDataProviderProvider.get(), playbackControllerProvider.get());
    this.playbackPresenterContractProvider = PlaybackPresenterContractProvider.create(playbackPresenterProvider);
    this.webAppViewInjectorProvider = () -> new WebAppViewInjector(webEventDispatcherProvider.get());
    this.recordingListPresenterProvider = () -> new RecordingListPresenter(observableProviderProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), baseSchedulerProviderProvider.get(), recordingsDownloadStatusCombinerProvider.get(), featureFlagsRepositoryProvider.get());
    this.downloadedTracksPresenterProvider = () -> new DownloadedTracksPresenter(downloadControllerProvider.get(), collectionTracksRepositoryProvider.get(), observableProviderProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepositoryProvider.get());
    this.addToPlaylistPresenterProvider = () -> new AddToPlaylistPresenter(playlistDownloadStatusObserverProvider.get(), observableProviderProvider.get(), baseSchedulerProviderProvider.get(), featureFlagsRepositoryProvider.get(), telraTorRepositoryProvider.get(), analyticsTrackerProvider.get(), deviceTypeResolverProvider.get(), eventDispatcherProvider.get());
    this.apiImageProvider = (Provider) favoriteProvider;
    this.favoriteProvider = () -> new Favorite(stringProvider.get(), favoriteTypeProvider.get(), apiImageProvider.get(), stringProvider.get());
    this.favoriteTypeProvider = (Provider) favoriteProvider;
    this.typedAdapterHolderProvider = () -> new TypedAdapterHolder(favoriteTypeProvider.get(), recordingsAdapterProvider.get(), recordingsAdapterProvider.get(), recordingsAdapterProvider.get(), recordingsAdapterProvider.get());
    this.favoriteTypeLabelProvider = () -> new FavoriteTypeLabel(contextProvider.get(), favoriteTypeProvider.get());
    this.searchFieldBinderProvider = () -> new SearchFieldBinder(contextProvider.get(), favoriteTypeLabelProvider.get());
    this.collectionTypePickerProvider = () -> new CollectionTypePicker(contextProvider.get());
    this.featureFlagToggleBinderProvider = () -> new FeatureFlagToggleBinder(featureFlagsRepositoryProvider.get(), coroutinesDispatchersProvider.get());
    this.discoverRepositoryProvider = ScopedProvider.of(DiscoverRepositoryProvider.create(playlistContentUseCaseProvider));
    this.limitResultMapperProvider = app.collectionlimit.ContextFactory.create(contextProvider);
    this.playlistPresenterProvider = () -> new PlaylistPresenter(discoverRepositoryProvider.get(), observableProviderProvider.get(), analyticsTrackerProvider.get(), baseSchedulerProviderProvider.get(), limitResultMapperProvider.get(), shareableFactoryProvider.get());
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
      injectMainActivity((MainActivity) instance);
    } else if (instance instanceof RecordingActivity) {
      injectRecordingActivity((RecordingActivity) instance);
    } else if (instance instanceof OfflinePlaylistActivity) {
      injectOfflinePlaylistActivity((OfflinePlaylistActivity) instance);
    } else if (instance instanceof SleepTimerFragment) {
      injectSleepTimerFragment((SleepTimerFragment) instance);
    } else if (instance instanceof ChangePasswordActivity) {
      injectChangePasswordActivity((ChangePasswordActivity) instance);
    } else if (instance instanceof ApplyVoucherActivity) {
      injectApplyVoucherActivity((ApplyVoucherActivity) instance);
    } else if (instance instanceof NicknameChangeActivity) {
      injectNicknameChangeActivity((NicknameChangeActivity) instance);
    } else if (instance instanceof SubscriptionActivity) {
      injectSubscriptionActivity((SubscriptionActivity) instance);
    } else if (instance instanceof ForgotPasswordActivity) {
      injectForgotPasswordActivity((ForgotPasswordActivity) instance);
    } else if (instance instanceof InAppBrowserActivity) {
      injectInAppBrowserActivity((InAppBrowserActivity) instance);
    } else if (instance instanceof RequestPushAuthActivity) {
      injectRequestPushAuthActivity((RequestPushAuthActivity) instance);
    } else if (instance instanceof LoginActivity) {
      injectLoginActivity((LoginActivity) instance);
    } else if (instance instanceof IntroActivityBase) {
      injectIntroActivityBase((IntroActivityBase) instance);
    } else if (instance instanceof InputPlaylistNameActivity) {
      injectInputPlaylistNameActivity((InputPlaylistNameActivity) instance);
    } else if (instance instanceof CreateAccountActivity) {
      injectCreateAccountActivity((CreateAccountActivity) instance);
    } else if (instance instanceof ResetPasswordActivity) {
      injectResetPasswordActivity((ResetPasswordActivity) instance);
    } else if (instance instanceof DeleteAccountActivity) {
      injectDeleteAccountActivity((DeleteAccountActivity) instance);
    } else if (instance instanceof ForceUpgradeActivity) {
      injectForceUpgradeActivity((ForceUpgradeActivity) instance);
    } else if (instance instanceof MoodsFragment) {
      injectMoodsFragment((MoodsFragment) instance);
    } else if (instance instanceof SyladexDeviceListActivity) {
      injectSyladexDeviceListActivity((SyladexDeviceListActivity) instance);
    } else if (instance instanceof StartSleepTimerActivity) {
      injectStartSleepTimerActivity((StartSleepTimerActivity) instance);
    } else if (instance instanceof PlayerActivity) {
      injectPlayerActivity((PlayerActivity) instance);
    } else if (instance instanceof ActiveSubscriptionStateActivity) {
      injectActiveSubscriptionStateActivity((ActiveSubscriptionStateActivity) instance);
    } else if (instance instanceof CanceledSubscriptionStateActivity) {
      injectCanceledSubscriptionStateActivity((CanceledSubscriptionStateActivity) instance);
    } else if (instance instanceof ChurnSurveyActivity) {
      injectChurnSurveyActivity((ChurnSurveyActivity) instance);
    } else if (instance instanceof LinkedAccountsActivity) {
      injectLinkedAccountsActivity((LinkedAccountsActivity) instance);
    } else if (instance instanceof SocialSignUpActivity) {
      injectSocialSignUpActivity((SocialSignUpActivity) instance);
    } else if (instance instanceof ValidateAccountActivity) {
      injectValidateAccountActivity((ValidateAccountActivity) instance);
    } else if (instance instanceof SettingsFragment) {
      injectSettingsFragment((SettingsFragment) instance);
    } else if (instance instanceof FetchingPricesFailedDialogActivity) {
      injectFetchingPricesFailedDialogActivity((FetchingPricesFailedDialogActivity) instance);
    } else if (instance instanceof SubscribePromptDialog) {
      injectSubscribePromptDialog((SubscribePromptDialog) instance);
    } else if (instance instanceof IntroActivityWithImages) {
      injectIntroActivityWithImages((IntroActivityWithImages) instance);
    } else if (instance instanceof CollectionLimitDialogFragment) {
      injectCollectionLimitDialogFragment((CollectionLimitDialogFragment) instance);
    } else if (instance instanceof PlaylistDescriptionActivity) {
      injectPlaylistDescriptionActivity((PlaylistDescriptionActivity) instance);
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
    } else if (instance instanceof FavoriteButton) {
      injectFavoriteButton((FavoriteButton) instance);
    } else if (instance instanceof BasePlayButton) {
      injectBasePlayButton((BasePlayButton) instance);
    } else if (instance instanceof FreemiumRadioButton) {
      injectFreemiumRadioButton((FreemiumRadioButton) instance);
    } else if (instance instanceof DownloadToggleLayout) {
      injectDownloadToggleLayout((DownloadToggleLayout) instance);
    } else if (instance instanceof PlaylistDownloadButtonView) {
      injectPlaylistDownloadButtonView((PlaylistDownloadButtonView) instance);
    } else if (instance instanceof PlayersLayout) {
      injectPlayersLayout((PlayersLayout) instance);
    } else if (instance instanceof MaxiPlayerView) {
      injectMaxiPlayerView((MaxiPlayerView) instance);
    } else if (instance instanceof StreamQualityDialogFragment) {
      injectStreamQualityDialogFragment((StreamQualityDialogFragment) instance);
    } else if (instance instanceof DownloadWorker) {
      injectDownloadWorker((DownloadWorker) instance);
    } else if (instance instanceof WebAppFragmentImpl) {
      injectWebAppFragmentImpl((WebAppFragmentImpl) instance);
    } else {
      throw new IllegalArgumentException("No members injection for " + instance.getClass().getName());
    }
  }

  @Override
  public void inject(ForceUpgradeActivity arg) {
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

  private FenrenexApp injectFenrenexApp(FenrenexApp instance) {
      instance.apiKeysProvider = environmentSettingsProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.crashlyticsTree = crashlyticsTreeProvider.get();
      instance.appStateManager = appStateTrackerProvider.get();
      instance.billingClientLifecycle = billingManagerProvider.get();
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
      instance.presenter = moodPresenterProvider.get();
      instance.eventDispatcher = eventDispatcherProvider.get();
      instance.nativeToWebEventConsumer = nativeToWebEventConsumerProvider.get();
      instance.webToNativeEventConsumer = webEventHandlerProvider.get();
      instance.backStackManager = backStackManagerProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.sessionTracker = getOutputPropertiesUseCaseProvider.get();
      instance.currentCapacitorActivityProviderImpl = capacitorActivityProviderImplProvider.get();
      instance.migrateGoogleSignInStateToCredentialManagerUseCase = migrateGoogleSignInUseCaseProvider.get();
      instance.refreshInstallReferrerUseCase = installReferrerFetcherProvider.get();
      instance.downloadImagesForOfflineEntitiesMigrationUseCase = downloadImageMigrationProvider.get();
      instance.sleepTimerStatusViewModelFactory = sleepTimerViewModelFactoryProvider.get();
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
      instance.presenter = sleepTimerPresenterProvider.get();
      instance.eventTracker = analyticsTrackerProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.adapter = recentlyPlayedAdapterProvider.get();
      instance.remoteConfig = remoteConfigProvider.get();
      instance.billingClientLifecycle = billingClientLifecycleProvider.get();
      instance.buildConfigProvider = buildConfigProviderProvider.get();
      instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.changePasswordPresenter = changePasswordPresenterProvider.get();
    return instance;
  }

  private ApplyVoucherActivity injectApplyVoucherActivity(ApplyVoucherActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.viewModelFactory = applyVoucherViewModelFactoryProvider.get();
    return instance;
  }

  private NicknameChangeActivity injectNicknameChangeActivity(NicknameChangeActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
    return instance;
  }

  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.presenter = subscriptionPresenterProvider.get();
      instance.environment = environmentProvider.get();
      instance.moneyFormatter = moneyFormatterProvider.get();
      instance.billingClientLifecycle = billingManagerProvider.get();
      instance.crashlyticsTree = crashlyticsTreeProvider.get();
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.viewModelFactory = forgotPasswordViewModelFactoryProvider.get();
    return instance;
  }

  private InAppBrowserActivity injectInAppBrowserActivity(InAppBrowserActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.fenrenexWebViewClient = linkHandlingWebViewClientProvider.get();
    return instance;
  }

  private RequestPushAuthActivity injectRequestPushAuthActivity(RequestPushAuthActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      RequestPushAuthActivityInjector.injectPushAuthHelper(instance, permissionManagerProvider.get());
    return instance;
  }

  private RecordingActivity injectRecordingActivity(RecordingActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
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
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.deeplinkOpener = deeplinkHandlerProvider.get();
      instance.viewModelFactory = loginViewModelFactoryProvider.get();
    return instance;
  }

  private IntroActivityWithImages injectIntroActivityWithImages(IntroActivityWithImages instance) {
      IntroActivityWithImages_MembersInjector.injectPresenter(instance, introPresenterProvider.get());
      IntroActivityWithImages_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    return instance;
  }

  private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
    return instance;
  }

  private InputPlaylistNameActivity injectInputPlaylistNameActivity(InputPlaylistNameActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
    return instance;
  }

  private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.schedulerProvider = baseSchedulerProviderProvider.get();
      instance.deeplinkOpener = deeplinkHandlerProvider.get();
      instance.viewModelFactory = createAccountViewModelFactoryProvider.get();
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.viewModelFactory = resetPasswordViewModelFactoryProvider.get();
    return instance;
  }

  private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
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

  private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.presenter = forceUpgradePresenterProvider.get();
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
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
    return instance;
  }

  private PlaybackService injectPlaybackService(PlaybackService instance) {
      instance.serviceScope = coroutineScopeProvider.get();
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
      instance.playbackManager = playbackControllerProvider.get();
      instance.adCoordinator = adPlaybackControllerProvider.get();
      instance.mediaSessionTokenRepository = mediaSessionTokenRepositoryProvider.get();
    return instance;
  }

  private CastOptionsProvider injectCastOptionsProvider(CastOptionsProvider instance) {
      CastOptionsInjector.injectApiKeysProvider(instance, environmentSettingsProvider.get());
    return instance;
  }

  private SyladexDeviceListActivity injectSyladexDeviceListActivity(SyladexDeviceListActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(instance, playerControlProvider.get());
      SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(instance, playbackControllerProvider.get());
      SyladexDeviceListActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      SyladexDeviceListActivity_MembersInjector.injectPlayerPreferenceManager(instance, playbackPreferencesProvider.get());
      SyladexDeviceListActivity_MembersInjector.injectUiScope(instance, coroutineScopeProvider.get());
    return instance;
  }

  private JettyWebSocketHelper injectJettyWebSocketHelper(JettyWebSocketHelper instance) {
    return instance;
  }

  private SpeakerVolumeView injectSpeakerVolumeView(SpeakerVolumeView instance) {
      instance.scope = coroutineScopeProvider.get();
    return instance;
  }

  private FavoriteButton injectFavoriteButton(FavoriteButton instance) {
      instance.presenter = favoriteButtonPresenterProvider.get();
      instance.localeProvider = locale2Provider2Provider.get();
    return instance;
  }

  private BasePlayButton injectBasePlayButton(BasePlayButton instance) {
      instance.presenter = playButtonPresenterProvider.get();
      instance.mediaControllerHelper = mediaMetadataMapperProvider.get();
    return instance;
  }

  private FreemiumRadioButton injectFreemiumRadioButton(FreemiumRadioButton instance) {
      instance.presenter = freemiumRadioPresenterProvider.get();
      instance.mediaControllerHelper = mediaMetadataMapperProvider.get();
    return instance;
  }

  private DownloadToggleLayout injectDownloadToggleLayout(DownloadToggleLayout instance) {
      instance.presenter = downloadTogglePresenterProvider.get();
      instance.appNavigator = navigatorProvider.get();
      instance.dialogUtils = confirmDialogProvider.get();
      instance.permissionUtils = permissionManagerProvider.get();
      instance.capacitorActivityProvider = activityProviderProvider.get();
    return instance;
  }

  private PlaylistDownloadButtonView injectPlaylistDownloadButtonView(PlaylistDownloadButtonView instance) {
      instance.dialogUtils = confirmDialogProvider.get();
      instance.permissionUtils = permissionManagerProvider.get();
      instance.capacitorActivityProvider = activityProviderProvider.get();
      instance.appNavigator = navigatorProvider.get();
      instance.presenter = downloadTogglePresenterProvider.get();
    return instance;
  }

  private PlayersLayout injectPlayersLayout(PlayersLayout instance) {
      instance.presenter = playerControlsPresenterProvider.get();
      instance.mediaSessionConnector = mediaControllerConnectionProvider.get();
      instance.sessionHelper = mediaControllerPlayerProvider.get();
      instance.activityNavigator = navigatorProvider.get();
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
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.viewModelFactory = startSleepTimerViewModelFactoryProvider.get();
      instance.resourceUtils = startIntentLabelProviderProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
    return instance;
  }

  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
    return instance;
  }

  private ActiveSubscriptionStateActivity injectActiveSubscriptionStateActivity(ActiveSubscriptionStateActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      ActiveSubscriptionMembersInjector.injectPresenter(instance, activeSubscriptionPresenterProvider.get());
      ActiveSubscriptionMembersInjector.injectDelegate(instance, navigatorProvider.get());
    return instance;
  }

  private CanceledSubscriptionStateActivity injectCanceledSubscriptionStateActivity(CanceledSubscriptionStateActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      CanceledSubscriptionMembersInjector.injectSubscriptionDelegate(instance, analyticsTrackerProvider.get());
      CanceledSubscriptionMembersInjector.injectPresenter(instance, navigatorProvider.get());
    return instance;
  }

  private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.presenter = churnSurveyPresenterProvider.get();
      instance.subscriptionManager = subscriptionLinksProvider.get();
    return instance;
  }

  private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.presenter = linkedAccountsPresenterProvider.get();
      instance.credentialStorage = credentialManagerProvider.get();
      instance.sessionHelper = environmentSettingsProvider.get();
    return instance;
  }

  private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.presenter = socialSignUpPresenterProvider.get();
      instance.deeplinkOpener = deeplinkHandlerProvider.get();
      instance.helper = environmentSettingsProvider.get();
      instance.googleAuthLauncher = googleSignInHelperProvider.get();
    return instance;
  }

  private ValidateAccountActivity injectValidateAccountActivity(ValidateAccountActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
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
      instance.downloadController = downloadControllerProvider.get();
      instance.viewInjector = webAppViewInjectorProvider.get();
      instance.capacitorActivityProviderImpl = capacitorActivityProviderImplProvider.get();
      instance.sleepTimerStateRepository = playbackRepositoryProvider.get();
    return instance;
  }

  private OfflinePlaylistActivity injectOfflinePlaylistActivity(OfflinePlaylistActivity instance) {
      instance.preferencesManager = basePreferenceManagerProvider.get();
      instance.playbackManager = playbackControllerProvider.get();
      instance.mediaControllerWrapper = mediaControllerPlayerProvider.get();
      instance.presenter = playlistPresenterProvider.get();
      instance.mediaControllerConnector = mediaControllerConnectionProvider.get();
      instance.tracksAdapter = trackListAdapterProvider.get();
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
    public void inject(ForceUpgradeActivity arg) {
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

  private final class OfflinePlaylistInjectorBuilder implements OfflinePlaylistInjector.Builder {
    private OfflinePlaylistModule offlinePlaylistModule;

    @Override
    public OfflinePlaylistInjector.Builder setModule(OfflinePlaylistModule dataModule) {
      this.offlinePlaylistModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public OfflinePlaylistInjector build() {
      Preconditions.checkBuilderRequirement(offlinePlaylistModule, OfflinePlaylistModule.class);
      return DaggerAppComponent.this::injectOfflinePlaylistActivity;
    }
  }

  private final class SubpageComponentBuilder implements SubpageComponent.SubpageComponentBuilder {
    private CollectionFavoritesFactory collectionFavoritesFactory;

    @Override
    public SubpageComponent.SubpageComponentBuilder module(CollectionFavoritesFactory favoritesFactory) {
      this.collectionFavoritesFactory = Preconditions.checkNotNull(favoritesFactory);
      return this;
    }

    @Override
    public SubpageComponent build() {
      Preconditions.checkBuilderRequirement(collectionFavoritesFactory, CollectionFavoritesFactory.class);
      return new SubpageComponentImpl(collectionFavoritesFactory);
    }
  }

  /** The collection subpage's bindings: those that draw on its CollectionFavoritesFactory. */
  private final class SubpageComponentImpl implements SubpageComponent {
    private final CollectionFavoritesFactory collectionFavoritesFactory;

    private Provider<TrackListAdapter> trackListAdapterProvider;

    private SubpageComponentImpl(CollectionFavoritesFactory collectionFavoritesFactoryParam) {
      this.collectionFavoritesFactory = collectionFavoritesFactoryParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.trackListAdapterProvider = ScheduledUseCaseProvider.create(collectionFavoritesFactory, favoritesRepositoryProvider, baseSchedulerProviderProvider, eventDispatcherProvider, isDeviceOnlineUseCaseProvider);
    }

    @Override
    public void inject(CollectionSubpageFragment fragment) {
      injectCollectionSubpageFragment(fragment);
    }

    private CollectionSubpageFragment injectCollectionSubpageFragment(CollectionSubpageFragment instance) {
        instance.collectionRecordingsPresenter = recordingListPresenterProvider.get();
        instance.collectionTracksPresenter = downloadedTracksPresenterProvider.get();
        instance.collectionPlaylistsPresenter = addToPlaylistPresenterProvider.get();
        instance.collectionNavigator = favoritesRepositoryProvider.get();
        instance.mediaControllerConnector = mediaControllerConnectionProvider.get();
        instance.eventTracker = collectionTracksRepositoryProvider.get();
        instance.schedulerProvider = baseSchedulerProviderProvider.get();
        instance.networkStateProvider = networkStateProviderProvider.get();
        instance.adapterProvider = typedAdapterHolderProvider.get();
        instance.getCollectionSubpageTitleUseCase = favoriteTypeLabelProvider.get();
        instance.installSearchInputUseCase = searchFieldBinderProvider.get();
        instance.installSortingUseCase = collectionTypePickerProvider.get();
        instance.installDownloadFilterUseCase = featureFlagToggleBinderProvider.get();
        instance.preferencesManager = preferencesManagerProvider.get();
        instance.collectionSyncStateRepository = syncStatesProvider.get();
        instance.getUserUseCase = userUseCaseProvider.get();
        instance.sleepTimerStateRepository = sleepTimerStateRepositoryProvider.get();
      return instance;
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
