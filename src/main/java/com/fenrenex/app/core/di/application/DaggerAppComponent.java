/*
 * Builds the app's dependency graph and hands objects to Android classes. Builder collects seven
 * modules and fills in defaults for all but AppModule. The constructor runs initialize, then
 * initialize2, which store Provider fields in dependency order without creating any object yet.
 * The public methods return shared objects or set members on activities, services, views and
 * workers. ViewComponentImpl, made once per ViewModule, wires screen presenters on top of the
 * outer fields and in turn makes browse-category, add-to-playlist, TelraTor-screen, search,
 * web-app and discover components. DoubleCheck-wrapped providers are memoized per owning instance;
 * the rest, and the private get methods, build anew per request.
 */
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
import com.fenrenex.app.common.data.DataModule_ProvideRoomDatabaseFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListDaoFactory;
import com.fenrenex.app.common.data.DataModule_ProvidesTrackListMarkedForDownloadDaoFactory;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper_Factory;
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper_Factory;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider_Factory;
import com.fenrenex.app.common.data.downloads.DownloadWorker;
import com.fenrenex.app.common.data.downloads.DownloadWorker_MembersInjector;
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper_Factory;
import com.fenrenex.app.common.data.downloads.DownloadsTracker_Factory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepositoryReal_Factory;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus_Factory;
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter;
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter_Factory;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView_MembersInjector;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule_ProvideSharedPreferenceFactory;
import com.fenrenex.app.common.data.featureflags.data.ChangeSelectedQualityIfNotAvailable_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsDataSourceImpl_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepositoryImpl_Factory;
import com.fenrenex.app.common.data.network.ApiServiceInterceptor_Factory;
import com.fenrenex.app.common.data.network.ErrorInterceptor_Factory;
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor_Factory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiRetrofitFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideApiServiceFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideGsonFactory;
import com.fenrenex.app.common.data.network.NetworkModule_ProvideHttpClient$app_releaseFactory;
import com.fenrenex.app.common.data.prefs.PreferencesManager_Factory;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository_Factory;
import com.fenrenex.app.common.data.repository.BillingRepository_Factory;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.common.data.repository.DoSocialLogin_Factory;
import com.fenrenex.app.common.data.repository.FavoritesRepository_Factory;
import com.fenrenex.app.common.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository_Factory;
import com.fenrenex.app.common.data.repository.UpdateUserData_Factory;
import com.fenrenex.app.common.data.repository.UserRepository_Factory;
import com.fenrenex.app.common.domain.model.Track;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdatesReal_Factory;
import com.fenrenex.app.common.presentation.utils.ConnectivityManager_Factory;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver_Factory;
import com.fenrenex.app.common.presentation.utils.TracksAdapter;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton_MembersInjector;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton_MembersInjector;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton_MembersInjector;
import com.fenrenex.app.common.presentation.views.play_button.GetComposerRadioPlaybackData;
import com.fenrenex.app.common.presentation.views.play_button.GetComposerRadioPlaybackData_Factory;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton;
import com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton_MembersInjector;
import com.fenrenex.app.core.AppStateManager_Factory;
import com.fenrenex.app.core.FenrenexApp;
import com.fenrenex.app.core.FenrenexApp_MembersInjector;
import com.fenrenex.app.core.analytics.AnalyticsTracker_Factory;
import com.fenrenex.app.core.analytics.SegmentIntegrationProvider_Factory;
import com.fenrenex.app.core.deeplink.DeepLinkHelper_Factory;
import com.fenrenex.app.core.di.initialization.Initializer_Factory;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.di.view.ViewModule;
import com.fenrenex.app.core.di.view.ViewModule_ProvideContextFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvideDataProviderFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvideDownloadDataProviderFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvideGetPlaylistContentFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvideGetRecordingContentFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidePlayerDataProviderFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesDownloadControllerFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesFetchTelraTorFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetMoodPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetPlaylistPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetRecordingPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetTelraTorPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesPlayerControllerFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesTrackingControllerFactory;
import com.fenrenex.app.core.player.AudioFocusManager_Factory;
import com.fenrenex.app.core.player.LockManager_Factory;
import com.fenrenex.app.core.player.NotifyBackendPlaybackStarted_Factory;
import com.fenrenex.app.core.player.PlaybackManager_Factory;
import com.fenrenex.app.core.player.PlaybackProgressTracker_Factory;
import com.fenrenex.app.core.player.PlayersModule_ProvideLocalPlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideMediaCodecRendererFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvidePlayerFactory;
import com.fenrenex.app.core.player.PlayersModule_ProvideSyladexPlayerFactory;
import com.fenrenex.app.core.player.RecommendedTracksLoader_Factory;
import com.fenrenex.app.core.player.TrackPlaybackEvents_Factory;
import com.fenrenex.app.core.player.ads.AdCoordinator_Factory;
import com.fenrenex.app.core.player.ads.AdModule_GetAdValidityDurationFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideAdsServiceFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideDataSourceFactoryFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideMediaSourceFactoryFactory;
import com.fenrenex.app.core.player.ads.AdModule_ProvideSimpleExoPlayerFactory;
import com.fenrenex.app.core.player.ads.AdPlayer_Factory;
import com.fenrenex.app.core.player.ads.AdStrategy_Factory;
import com.fenrenex.app.core.player.ads.AdTracker_Factory;
import com.fenrenex.app.core.player.ads.AdsRepository_Factory;
import com.fenrenex.app.core.player.ads.ToastProvider_Factory;
import com.fenrenex.app.core.player.cast.CastPlayer_Factory;
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler_Factory;
import com.fenrenex.app.core.player.local.LocalPlayer_Factory;
import com.fenrenex.app.core.player.local.ResolveTrackSource_Factory;
import com.fenrenex.app.core.player.service.CastSessionCallback_Factory;
import com.fenrenex.app.core.player.service.GeneratePlaybackState_Factory;
import com.fenrenex.app.core.player.service.MediaSessionCallback_Factory;
import com.fenrenex.app.core.player.service.PlaybackService;
import com.fenrenex.app.core.player.service.PlaybackService_MembersInjector;
import com.fenrenex.app.core.player.service.TrackMediaKeyEvent_Factory;
import com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity;
import com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity_MembersInjector;
import com.fenrenex.app.core.player.syladex.SyladexPlayer_Factory;
import com.fenrenex.app.core.player.syladex.SyladexSessionListener_Factory;
import com.fenrenex.app.core.player.ui.PlayerPresenter;
import com.fenrenex.app.core.player.ui.PlayerPresenter_Factory;
import com.fenrenex.app.core.player.ui.PlayersLayout;
import com.fenrenex.app.core.player.ui.PlayersLayout_MembersInjector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider_Factory;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerPresenter_Factory;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView;
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView_MembersInjector;
import com.fenrenex.app.core.player.ui.settings.LosslessAccessHelper;
import com.fenrenex.app.core.player.ui.settings.LosslessAccessHelper_Factory;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog_MembersInjector;
import com.fenrenex.app.core.utils.LocaleProvider_Factory;
import com.fenrenex.app.core.utils.MoneyFormatter_Factory;
import com.fenrenex.app.core.utils.SimpleTimer_Factory;
import com.fenrenex.app.core.utils.device.IsDeviceOfflineImpl_Factory;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider_Factory;
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver;
import com.fenrenex.app.core.utils.share.ShareBroadcastReceiver_MembersInjector;
import com.fenrenex.app.core.utils.share.Shareable;
import com.fenrenex.app.core.utils.share.Shareable_Factory_Factory;
import com.fenrenex.app.features.account.auth.AccountHandler_Factory;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity_MembersInjector;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter_Factory;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordActivity;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordPresenter;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordPresenter_Factory;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsActivity_MembersInjector;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsPresenter_Factory;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.login.LoginActivity_MembersInjector;
import com.fenrenex.app.features.account.login.LoginPresenter;
import com.fenrenex.app.features.account.login.LoginPresenter_Factory;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity_MembersInjector;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter_Factory;
import com.fenrenex.app.features.account.register.SignUpActivity;
import com.fenrenex.app.features.account.register.SignUpActivity_MembersInjector;
import com.fenrenex.app.features.account.register.SignUpPresenter;
import com.fenrenex.app.features.account.register.SignUpPresenter_Factory;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity_MembersInjector;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter_Factory;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity_MembersInjector;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountPresenter;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountPresenter_Factory;
import com.fenrenex.app.features.account.socialauth.SocialSignUpActivity;
import com.fenrenex.app.features.account.socialauth.SocialSignUpActivity_MembersInjector;
import com.fenrenex.app.features.account.socialauth.SocialSignUpPresenter;
import com.fenrenex.app.features.account.socialauth.SocialSignUpPresenter_Factory;
import com.fenrenex.app.features.browse.BrowseFragment;
import com.fenrenex.app.features.browse.BrowseFragment_MembersInjector;
import com.fenrenex.app.features.browse.BrowsePresenter;
import com.fenrenex.app.features.browse.BrowsePresenter_Factory;
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule_ProvideConcertDateStringProviderFactory;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule_ProvideServiceFactory;
import com.fenrenex.app.features.browse.category.data.BrowseCategoryService;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository_Factory;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPresenter;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.ComputeArtistFirstPage_Factory;
import com.fenrenex.app.features.browse.category.presentation.ComputePagesForArtist_Factory;
import com.fenrenex.app.features.browse.category.presentation.ShouldShowAboutPage_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter_ConcertItemView_MembersInjector;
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
import com.fenrenex.app.features.browse.category.presentation.page.about.ToAboutConcertItemMapper;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter_ConcertItemView_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ToConcertItemMapper;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory_Factory;
import com.fenrenex.app.features.capacitor.Capacitor_Factory;
import com.fenrenex.app.features.capacitor.data.DataProvider;
import com.fenrenex.app.features.capacitor.data.DataProviderReal;
import com.fenrenex.app.features.capacitor.data.DataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal;
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.PlayerDataProvider;
import com.fenrenex.app.features.capacitor.data.PlayerDataProviderReal;
import com.fenrenex.app.features.capacitor.data.PlayerDataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTor;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.domain.download.DownloadController;
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl;
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.download.DownloadEntityFetcher;
import com.fenrenex.app.features.capacitor.domain.download.DownloadEntityFetcher_Factory;
import com.fenrenex.app.features.capacitor.domain.player.PlayerController;
import com.fenrenex.app.features.capacitor.domain.player.PlayerControllerImpl;
import com.fenrenex.app.features.capacitor.domain.player.PlayerControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingController;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.util.IsOnline;
import com.fenrenex.app.features.capacitor.domain.util.IsOnline_Factory;
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.android.OnboardingMessageManager;
import com.fenrenex.app.features.capacitor.presentation.android.OnboardingMessageManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl_MembersInjector;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager;
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins;
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter;
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.NavigationPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.NavigationPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.PlayerPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.PlayerPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.StatePluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.StatePluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.TrackingPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.TrackingPluginPresenter_Factory;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity_MembersInjector;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter_Factory;
import com.fenrenex.app.features.collection.CollectionCategoryActivity;
import com.fenrenex.app.features.collection.CollectionCategoryActivity_MembersInjector;
import com.fenrenex.app.features.collection.CollectionFragment;
import com.fenrenex.app.features.collection.CollectionFragment_MembersInjector;
import com.fenrenex.app.features.collection.CollectionLimitDialog;
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter;
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter_Factory;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter_Factory;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess_Factory;
import com.fenrenex.app.features.collection.usecase.GetCollectionLimitDialogParams;
import com.fenrenex.app.features.collection.usecase.GetCollectionLimitDialogParams_Factory;
import com.fenrenex.app.features.debug.DebugActivity;
import com.fenrenex.app.features.debug.DebugActivity_MembersInjector;
import com.fenrenex.app.features.debug.DebugPresenter;
import com.fenrenex.app.features.debug.DebugPresenter_Factory;
import com.fenrenex.app.features.discover.DiscoverComponent;
import com.fenrenex.app.features.discover.DiscoverFragment;
import com.fenrenex.app.features.discover.DiscoverFragment_MembersInjector;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideConcertDateStringProviderFactory;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideDiscoverServiceFactory;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideGetDiscoverContentFactory;
import com.fenrenex.app.features.discover.DiscoverPresenter;
import com.fenrenex.app.features.discover.DiscoverPresenter_Factory;
import com.fenrenex.app.features.discover.domain.DiscoverRepository;
import com.fenrenex.app.features.discover.domain.DiscoverRepository_Factory;
import com.fenrenex.app.features.discover.domain.DiscoverService;
import com.fenrenex.app.features.discover.domain.GetDiscoverContent;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase_Factory;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter_Factory;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal_Factory;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity_MembersInjector;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter_Factory;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter_Factory;
import com.fenrenex.app.features.gch.GchScreenTracker;
import com.fenrenex.app.features.gch.presentation.GchFragment;
import com.fenrenex.app.features.gch.presentation.GchFragment_MembersInjector;
import com.fenrenex.app.features.gch.presentation.GchPresenter;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity_MembersInjector;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.main.MainActivity_MembersInjector;
import com.fenrenex.app.features.main.MainPresenter;
import com.fenrenex.app.features.main.MainPresenter_Factory;
import com.fenrenex.app.features.moods.presentation.MoodFragment;
import com.fenrenex.app.features.moods.presentation.MoodFragment_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroActivityBase_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.app.features.onboarding.IntroPresenter_Factory;
import com.fenrenex.app.features.playlist.PlaylistActivity;
import com.fenrenex.app.features.playlist.PlaylistActivity_MembersInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity_MembersInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter_Factory;
import com.fenrenex.app.features.playlist.PlaylistPresenter;
import com.fenrenex.app.features.playlist.PlaylistPresenter_Factory;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContent;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentUseCase;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentUseCase_Factory;
import com.fenrenex.app.features.recording.GetRecordingContent;
import com.fenrenex.app.features.recording.GetRecordingContentUseCase;
import com.fenrenex.app.features.recording.GetRecordingContentUseCase_Factory;
import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.recording.RecordingActivity_MembersInjector;
import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.features.recording.RecordingPresenter_Factory;
import com.fenrenex.app.features.recording.info.RecordingInformationActivity;
import com.fenrenex.app.features.recording.info.RecordingInformationActivity_MembersInjector;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter_Factory;
import com.fenrenex.app.features.search.SearchComponent;
import com.fenrenex.app.features.search.SearchModule;
import com.fenrenex.app.features.search.SearchModule_ProvideRecentSearchDatasourceFactory;
import com.fenrenex.app.features.search.SearchModule_ProvideSearchRepositoryFactory;
import com.fenrenex.app.features.search.SearchModule_ProvideSearchServiceFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesContextFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesNavigatorFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesRecentSearchDaoFactory;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen_Factory;
import com.fenrenex.app.features.search.data.SearchService;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource_Factory;
import com.fenrenex.app.features.search.domain.SearchRepository;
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
import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.SettingsFragment_MembersInjector;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.app.features.settings.SettingsPresenter_Factory;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter_Factory;
import com.fenrenex.app.features.subscriptions.CanceledSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.CanceledSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert_MembersInjector;
import com.fenrenex.app.features.subscriptions.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.SubscriptionActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.SubscriptionManager;
import com.fenrenex.app.features.subscriptions.SubscriptionManager_Factory;
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter;
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter_Factory;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper_Factory;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter_Factory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideDaoFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideLocalDataSourceFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideRepositoryFactory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule_ProvideTelraTorServiceFactory;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal_Factory;
import com.fenrenex.app.features.telrator.domain.TelraTorRepositoryReal_Factory;
import com.fenrenex.app.features.telrator.domain.model.PlaylistId;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity_MembersInjector;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideAddPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideAddTracksToPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideGetBelsaTixFlyweightFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideParamsFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvidesActivityFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvidesTracksFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker_Factory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder_Factory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistViewModel;
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy;
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity_MembersInjector;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorLifecycle;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorLifecycle_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideFetchUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideGetPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideUpdatePlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesActivityFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesDisposableFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesPlaylistIdFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesScreenTrackerFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesTracksAdapterFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTracker;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTrackerReal;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTrackerReal_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorUiBinder;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorUiBinder_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorViewModel;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorViewModel_Factory;
import com.fenrenex.app.features.work.WorkActivity;
import com.fenrenex.app.features.work.WorkActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;

/**
 * Implements AppComponent by holding one Provider field per binding. A few types are instead built
 * on demand by the private get methods at the bottom, and those build fresh objects on every call.
 * The provider fields are assigned once, during construction, and never reassigned in this class.
 *
 * Application-wide object graph. A provider wrapped in DoubleCheck.provider builds its object on
 * the first get() and then returns that same instance for the life of this component, with
 * thread-safe creation. A provider left unwrapped calls its factory again on every get(), so each
 * consumer built from it can receive a separate instance.
 *
 * Each provider wrapped in DoubleCheck.provider builds its object on the first get() and returns
 * that same object afterwards, once per component instance. Providers without that wrapper build a
 * new object on every get(). Two component instances never share objects.
 *
 * Application-level component. ViewComponentImpl is a non-static inner class so that it can read
 * these providers through DaggerAppComponent.this. Every provider field must be assigned before a
 * view component calls get() on it, or that call throws a NullPointerException.
 *
 * Application-wide component. The providers held here are shared by every ViewComponentImpl it
 * creates, so a dependency read through one of these fields comes from the same provider on every
 * screen.
 *
 * Root component. It holds the app-wide providers that every ViewComponentImpl reads through
 * DaggerAppComponent.this. Because the inner class is not static, each view component stays bound
 * to the one root instance that created it.
 *
 * Application-wide graph. Each Provider field below is created once for the whole component, and
 * the nested components reach them through DaggerAppComponent.this, so objects cached in those
 * providers are shared with every screen-level graph.
 *
 * Root component for the app graph. The providers held here are shared by every view and screen
 * component created from it, so objects they cache live as long as this component.
 *
 * Root of the object graph. It holds the app-wide providers. The inner component classes reach
 * them through DaggerAppComponent.this, so every nested component shares these instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * In the shown code only injectFenrenexApp reads this field. The AppStateManager, and every
   * scoped object its factory asks for, is therefore first built when the application object is
   * injected, not when builder().build() returns. Anything added here that must exist before that
   * moment would have to be requested some other way.
   */
  private Provider<AppStateManager> appStateManagerProvider;

  /**
   * Scoped, so PlaybackManager, getNotificationPresenter and the PlayerPresenter in every view
   * component all work against one AdCoordinator. It is the only shown reader of the unscoped
   * adPlayerProvider, adStrategyProvider, adTrackerProvider and toastProvider. Adding a second
   * reader of those fields could therefore produce a second ad player, strategy, tracker or toast
   * helper.
   */
  private Provider<AdCoordinator> adCoordinatorProvider;

  /**
   * Scoped. One DeepLinkHelper goes to MaxiPlayerView and to the register, intro,
   * login-with-email, social sign-up and validate-account screens of every view component, so any
   * state it keeps is shared across those screens.
   */
  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  /**
   * Made from the shared Retrofit, so ad requests pass through the same OkHttpClient,
   * ErrorInterceptor and Gson as FenrenexAPIService calls. AdsRepository is its only shown reader.
   */
  private Provider<AdsService> provideAdsServiceProvider;

  /**
   * Concrete connectivity source, scoped. Consumers never read this field directly. They go
   * through providesConnectivityUpdatesProvider, which AppModule builds from this one, so the
   * interface and the concrete object stay a single instance.
   */
  private Provider<GetConnectivityUpdatesReal> getConnectivityUpdatesRealProvider;

  /**
   * Interface-typed connectivity stream. It is read by the playlist, collection-recordings,
   * collection-tracks, collection-playlists, state-plugin and web-app presenters, and by the
   * search, add-to-playlist and TelraTor-screen view models. Both this provider and its source are
   * scoped, so all of them observe one object.
   */
  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  /**
   * Scoped. userRepository() returns the same object that presenters, ads, playback, the message
   * handler and the Syladex player receive, so a change made through one of them is visible to the
   * others.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The Application itself, kept apart from the Context in provideApplicationContextProvider.
   * Segment analytics, billing, DownloadManager, AnalyticsTracker, AppStateManager, the Locale,
   * IsOnline and the Room database take this one. Swapping the two fields would still compile for
   * any consumer declared as Context, so check the declared type before moving a binding.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Scoped application Context. context() returns this same object, and view-level objects such as
   * MediaControllerWrapper, GetCollectionLimitDialogParams, BelsaTixSimpleAdapter and the concert
   * date strings also receive it rather than the ViewModule context.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Platform AccountManager obtained through AppModule from the application context;
   * AccountHandler is its only reader.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Unscoped, so each get() asks AppModule again for a Locale built from the Application.
   * MoneyFormatter, which is scoped, is its only shown reader. Not to be confused with
   * localeProvider, which holds a LocaleProvider object rather than a raw Locale.
   */
  private Provider<Locale> provideLocaleProvider;

  /**
   * Scoped MoneyFormatter. LosslessAccessHelper and ActiveSubscriptionStatePresenter in the view
   * components both read this one instance.
   */
  private Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * SharedPreferences from FeatureFlagsModule, read only by FeatureFlagsDataSourceImpl.
   * PreferencesManager is built from the Context and does not take this field, so the two may or
   * may not refer to the same preference file, depending on the module.
   */
  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  /**
   * Scoped PreferencesManager shared by playback, downloads, database setup, feature-flag quality
   * handling, ads-free capacitor code and many presenters; one instance lives as long as this
   * component.
   */
  private Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Scoped Initializer built over setOfInitializableProvider. injectFenrenexApp hands it to the
   * application as the last of the four members it sets.
   */
  private Provider<Initializer> initializerProvider;

  /**
   * Unscoped concrete offline check. The scoped interface wrapper in
   * provideIsDeviceOfflineProvider is its only reader, so only one instance is built through that
   * path.
   */
  private Provider<IsDeviceOfflineImpl> isDeviceOfflineImplProvider;

  /**
   * Interface-typed, scoped offline check. GetPlaylistContentUseCase, GetTelraTorPlaybackDataReal
   * and PlayerDataProviderReal in each view component read it.
   */
  private Provider<IsDeviceOffline> provideIsDeviceOfflineProvider;

  /**
   * Scoped Billing instance from the checkout library, built from the Application.
   * BillingRepository and every SubscriptionPurchaseHelper share it.
   */
  private Provider<Billing> provideBillingInstanceProvider;

  /**
   * Scoped. billingRepository() returns the same object that AppStateManager, the settings,
   * collection, subscription and promo presenters, LosslessAccessHelper and
   * SubscriptionPurchaseHelper receive.
   */
  private Provider<BillingRepository> billingRepositoryProvider;

  /**
   * Scoped. NetworkModule receives it when it builds the single OkHttpClient. Its own inputs are
   * the context, the analytics tracker, AccountHandler and Environment, none of which depend on
   * the client, so building it never needs the client first.
   */
  private Provider<ApiServiceInterceptor> apiServiceInterceptorProvider;

  /**
   * Read only when AdModule builds the ad DataSource.Factory together with the shared
   * OkHttpClient. The main Retrofit path never takes it.
   */
  private Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;

  /**
   * Passed to NetworkModule together with the Retrofit inputs rather than the OkHttpClient inputs.
   * It needs Gson and AccountHandler, so both must be assigned before it.
   */
  private Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Scoped Environment from AppModule. Network setup, AccountHandler, DoSocialLogin,
   * UserRepository, ChangePasswordPresenter, SyladexPlayer, ResolveTrackSource, AppStateManager
   * and getGchPresenter all read it, so they see one environment value for the component's life.
   */
  private Provider<Environment> provideEnvironmentProvider;

  /**
   * The one scoped OkHttpClient, shared by Retrofit, ResolveTrackSource, the ad DataSource.Factory
   * and every DownloadWorker. The field and factory names carry the $app_release suffix and have
   * to match it exactly.
   */
  private Provider<OkHttpClient> provideHttpClient$app_releaseProvider;

  /**
   * Scoped Gson shared by Retrofit, ErrorInterceptor, ResolveTrackSource and the search screen's
   * recent-search data source, so every one of them parses with the same configuration.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Scoped Retrofit. Every Retrofit-made service in this graph derives from it: the main API
   * service plus the feature-flag, ads, TelraTor, browse-category, search and discover services.
   */
  private Provider<Retrofit> provideApiRetrofitProvider;

  /**
   * Scoped main API service. The private get methods, many view-level factories and several inject
   * methods call get() on it directly, and all of them receive the same object.
   */
  private Provider<FenrenexAPIService> provideApiServiceProvider;

  /**
   * Scoped, interface-typed TelraTor local source, built once from the unscoped
   * telraTorLocalDataSourceRealProvider.
   */
  private Provider<TelraTorDataSource> provideLocalDataSourceProvider;

  /**
   * Scoped TelraTor DAO taken from the single Room database.
   */
  private Provider<TelraTorDao> provideDaoProvider;

  /**
   * Unscoped; the scoped provideLocalDataSourceProvider is its only reader.
   */
  private Provider<TelraTorLocalDataSourceReal> telraTorLocalDataSourceRealProvider;

  /**
   * Scoped TelraTor API service created from the shared Retrofit.
   */
  private Provider<TelraTorService> provideTelraTorServiceProvider;

  /**
   * Unscoped concrete repository; provideRepositoryProvider is its only reader.
   */
  private Provider<TelraTorRepositoryReal> telraTorRepositoryRealProvider;

  /**
   * Scoped TelraTor repository. It is assigned in initialize2, yet every reader lives in
   * ViewComponentImpl or its nested components. Those can only be created after construction
   * finishes, so none of them ever sees this field unset.
   */
  private Provider<TelraTorRepository> provideRepositoryProvider;

  /**
   * Feature-flag API service from the shared Retrofit, scoped separately from the main API
   * service.
   */
  private Provider<FeatureFlagsAPIService> provideFeatureFlagsApiServiceProvider;

  /**
   * Scoped default flag values from FeatureFlagsModule; FeatureFlagsDataSourceImpl is its only
   * reader.
   */
  private Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> provideDefaultFeatureFlagsProvider;

  /**
   * Unscoped; the scoped provideFeatureFlagsDataSourceProvider is its only reader.
   */
  private Provider<FeatureFlagsDataSourceImpl> featureFlagsDataSourceImplProvider;

  private Provider<FeatureFlagsDataSource> provideFeatureFlagsDataSourceProvider;

  /**
   * Unscoped; the scoped provideFeatureFlagRepositoryProvider is its only reader.
   */
  private Provider<FeatureFlagsRepositoryImpl> featureFlagsRepositoryImplProvider;

  /**
   * Scoped feature-flag repository. Playback, downloads, ads, login, track source resolution,
   * AppStateManager and many presenters read this one object.
   */
  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  /**
   * Scoped Room database. Besides the DAOs and helper wired in initialize, the search component's
   * recent-search DAO and data source read it through this field.
   */
  private Provider<FenrenexDatabase> provideRoomDatabaseProvider;

  /**
   * Unscoped downloaded-track DAO for DownloadsRepositoryReal. DownloadWorker gets its DAO through
   * getDownloadedTrackDao instead, which calls the same module method by another path.
   */
  private Provider<DownloadedTrackDao> provideDownloadedTrackDaoProvider;

  /**
   * Unscoped WorkManager lookup; DownloadsRepositoryReal, which is scoped, is its only reader.
   */
  private Provider<WorkManager> provideWorkManagerProvider;

  /**
   * Unscoped. DownloadsRepositoryReal, the TelraTor local source, SettingsPresenter and
   * DownloadDataProvider can each receive a separate TracksScheduledForDownloadRepository, all
   * built over the same two scoped DAOs.
   */
  private Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  /**
   * Scoped concrete downloads repository, exposed to consumers only through
   * providesDownloadsRepositoryProvider.
   */
  private Provider<DownloadsRepositoryReal> downloadsRepositoryRealProvider;

  private Provider<TracklistDao> providesTrackListDaoProvider;

  private Provider<TracklistMarkedAsDownloadDao> providesTrackListMarkedForDownloadDaoProvider;

  /**
   * Scoped helper over DownloadManager. The Room database binding takes it, which pulls
   * DownloadManager in whenever the database is first built.
   */
  private Provider<LegacyDownloadManagerHelper> legacyDownloadManagerHelperProvider;

  /**
   * Scoped; DownloadsRepositoryReal is its only shown reader.
   */
  private Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  /**
   * Scoped DownloadManager from a library, built from the Application and read only through
   * LegacyDownloadManagerHelper.
   */
  private Provider<DownloadManager> provideDownloadManagerProvider;

  /**
   * Unscoped; DownloadsRepositoryReal is its only reader, and that repository is scoped.
   */
  private Provider<DownloadsTracker> downloadsTrackerProvider;

  /**
   * Interface-typed, scoped downloads repository. It is also the only member of
   * setOfInitializableProvider, so the set and every other reader get the same object, not a copy.
   */
  private Provider<DownloadsRepository> providesDownloadsRepositoryProvider;

  /**
   * Scoped process LifecycleOwner from AppModule, read by DownloadsRepositoryReal and
   * AppStateManager.
   */
  private Provider<LifecycleOwner> provideProcessLifecycleOwnerProvider;

  /**
   * Scoped; GetRecordingContentUseCase in each view component reads it.
   */
  private Provider<GetTracksWithDownloadStatus> getTracksWithDownloadStatusProvider;

  /**
   * Scoped; RecordingsPresenter and CollectionRecordingsPresenter read it.
   */
  private Provider<GetRecordingsWithDownloadStatus> getRecordingsWithDownloadStatusProvider;

  /**
   * Scoped; CollectionPlaylistsPresenter and AlbumsPresenter read it.
   */
  private Provider<GetPlaylistsWithDownloadStatus> getPlaylistsWithDownloadStatusProvider;

  /**
   * Unscoped: each get() calls the AppModule method again. Many sites skip this field and call
   * that method with appModule directly. Either way, whether two consumers hold the same scheduler
   * object is decided inside AppModule, not by this component.
   */
  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  /**
   * Scoped FavoritesRepository, built in initialize2 from the outer collection-tracks and playlist
   * repository fields. The favorite button, collection, playlist and collection-category code and
   * the TelraTor tracks adapter share it.
   */
  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Outer, unscoped PlaylistRepository factory that feeds FavoritesRepository and
   * GetPlaylistsWithDownloadStatus. ViewComponentImpl declares its own field with this name for
   * its presenters, and the two are separate objects.
   */
  private Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * Unscoped, so PlaybackManager, SettingsPresenter and CollectionPresenter can each hold a
   * separate RecentlyPlayedRepository over the same scoped database helper.
   */
  private Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  /**
   * Interface-typed, scoped analytics tracker. This is the field that tracker consumers in this
   * file read, so they all report through one object.
   */
  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * Unscoped concrete AnalyticsTracker factory. provideAnalyticsTrackerProvider is its only
   * reader, so exactly one tracker is built through that path.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Outer, unscoped factory read only by FavoritesRepository. ViewComponentImpl keeps another
   * field with this name, and getCollectionTracksRepository builds without using either.
   */
  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  /**
   * Scoped; UserRepository is its only reader.
   */
  private Provider<DoSocialLogin> doSocialLoginProvider;

  /**
   * Scoped; UserRepository is its only reader.
   */
  private Provider<UpdateUserData> updateUserDataProvider;

  /**
   * get() is called on every getGchPresenter call, so each presenter receives whatever instance
   * this provider returns at that moment.
   *
   * These provider fields must be assigned before any inject method runs. Calling get() on an
   * unassigned field throws NullPointerException at injection time, not when the component is
   * built.
   */
  private Provider<AccountHandler> accountHandlerProvider;

  /**
   * Scoped LocaleProvider object built from the context, distinct from provideLocaleProvider,
   * which yields a raw Locale. AdTracker, SettingsPresenter, MaxiPlayerPresenter, SignUpActivity
   * and FavoriteButton take this one.
   */
  private Provider<LocaleProvider> localeProvider;

  /**
   * Scoped converter with no inputs; FeatureFlagsDataSourceImpl is its only reader.
   */
  private Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider;

  /**
   * Scoped; FeatureFlagsRepositoryImpl is its only reader.
   */
  private Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;

  /**
   * Scoped and read only by injectFenrenexApp. It shares PreferencesManager and
   * AppConfigRepository with the rest of the graph.
   */
  private Provider<Capacitor> capacitorProvider;

  /**
   * Scoped concrete tracking controller. Each view component passes it through ViewModule to
   * expose a TrackingController, so every view component's controller derives from this one
   * object.
   */
  private Provider<TrackingControllerImpl> trackingControllerImplProvider;

  /**
   * Scoped with no inputs. In every view component, the event-channel, helper and navigation
   * plugin presenters and the web-app presenter talk over this same channel.
   */
  private Provider<AndroidEventChannel> androidEventChannelProvider;

  /**
   * Scoped with no inputs and shared across view components like androidEventChannelProvider. The
   * player and download plugin presenters also read this one.
   */
  private Provider<WebEventChannel> webEventChannelProvider;

  /**
   * Scoped with no inputs; the web-app presenter in each view component reads it.
   */
  private Provider<BenchmarkManager> benchmarkManagerProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<AudioFocusManager> audioFocusManagerProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<LockManager> lockManagerProvider;

  /**
   * Scoped helper over the Room database. The recording, playlist, collection-tracks,
   * recently-played and TelraTor local repositories all read it.
   */
  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  /**
   * Unscoped. Its readers (recording content, recordings with download status and favorites) can
   * each get a separate RecordingRepository. getRecordingRepository is a further path with the
   * same inputs.
   */
  private Provider<RecordingRepository> recordingRepositoryProvider;

  /**
   * Scoped; it must be assigned before DoSocialLogin, which takes it.
   */
  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<TrackPlaybackEvents> trackPlaybackEventsProvider;

  /**
   * Scoped PlaybackManager. PlaybackService, SyladexDeviceListActivity, every view component's
   * PlayerControllerImpl, the Syladex listener and the media session, cast session and media key
   * callbacks all share it.
   */
  private Provider<PlaybackManager> playbackManagerProvider;

  /**
   * Set of startup objects that Initializer receives; what goes in it is decided where it is
   * assigned.
   */
  private Provider<Set<Initializable>> setOfInitializableProvider;

  /**
   * Scoped; PlaybackManager and MaxiPlayerView read it, so they share one loader.
   */
  private Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<NotifyBackendPlaybackStarted> notifyBackendPlaybackStartedProvider;

  /**
   * Unscoped ToastProvider; AdCoordinator, which is scoped, is its only reader.
   */
  private Provider<ToastProvider> toastProvider;

  /**
   * Unscoped; AdCoordinator is its only reader.
   */
  private Provider<AdTracker> adTrackerProvider;

  /**
   * Unscoped; AdCoordinator is its only reader.
   */
  private Provider<AdStrategy> adStrategyProvider;

  /**
   * Scoped ad validity Duration from AdModule; AdsRepository is its only reader.
   */
  private Provider<Duration> getAdValidityDurationProvider;

  /**
   * Scoped; AdTracker and AdCoordinator receive the same AdsRepository.
   */
  private Provider<AdsRepository> adsRepositoryProvider;

  /**
   * Unscoped; AdCoordinator is its only reader.
   */
  private Provider<AdPlayer> adPlayerProvider;

  /**
   * Scoped; AnalyticsTracker is its only reader.
   */
  private Provider<SegmentIntegrationProvider> segmentIntegrationProvider;

  /**
   * Scoped Segment Analytics client built from the Application; AnalyticsTracker and
   * SegmentIntegrationProvider share it.
   */
  private Provider<Analytics> provideSegmentAnalyticsProvider;

  /**
   * Scoped Platform from AppModule. It is read by ad, download-worker, concert-date, search,
   * Syladex-button and player-presenter code.
   */
  private Provider<Platform> providePlatformProvider;

  /**
   * Scoped Provider<String>. Nothing in its type tells it apart from any other String, so only the
   * field name marks it as the device id. DownloadsRepositoryReal is its only reader.
   */
  private Provider<String> provideDeviceIdProvider;

  /**
   * Scoped; PlaybackService is its only reader.
   */
  private Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  /**
   * Scoped; PlaybackManager is its only reader.
   */
  private Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;

  /**
   * Scoped; CastSessionCallback is its only reader.
   */
  private Provider<CastPlayer> castPlayerProvider;

  /**
   * Scoped; LocalPlayer is its only reader. It depends on the downloads repository and the shared
   * OkHttpClient, so both are built before it.
   */
  private Provider<ResolveTrackSource> resolveTrackSourceProvider;

  /**
   * Scoped concrete LocalPlayer. PlaybackManager, SyladexSessionListener and CastSessionCallback
   * read this field directly, while other code reads the Player-typed provideLocalPlayerProvider
   * built from it.
   */
  private Provider<LocalPlayer> localPlayerProvider;

  /**
   * Unscoped. AdModule combines the shared OkHttpClient with ForceAuthenticationInterceptor here;
   * provideMediaSourceFactoryProvider is its only reader.
   */
  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  /**
   * Unscoped; AdPlayer is its only reader.
   */
  private Provider<ProgressiveMediaSource.Factory> provideMediaSourceFactoryProvider;

  /**
   * Scoped renderer from PlayersModule; LocalPlayer is its only reader.
   */
  private Provider<MediaCodecRenderer> provideMediaCodecRendererProvider;

  /**
   * Unscoped SimpleExoPlayer from AdModule; AdPlayer is its only reader.
   */
  private Provider<SimpleExoPlayer> provideSimpleExoPlayerProvider;

  /**
   * Two Provider<Player> fields exist, this one and provideSyladexPlayerProvider. Only the field
   * name tells them apart, so a consumer gets whichever Player the chosen field supplies.
   */
  private Provider<ExoPlayer> providePlayerProvider;

  /**
   * Player-typed, scoped wrapper around localPlayerProvider; PlaybackManager and
   * SyladexDeviceListActivity take it.
   */
  private Provider<Player> provideLocalPlayerProvider;

  /**
   * Scoped; SyladexPlayer is its only reader.
   */
  private Provider<SyladexSessionListener> syladexSessionListenerProvider;

  /**
   * Scoped concrete Syladex player, read only through provideSyladexPlayerProvider.
   */
  private Provider<SyladexPlayer> syladexPlayerProvider;

  /**
   * Player-typed, scoped Syladex player. AppStateManager, SyladexDeviceListActivity and
   * getSyladexButtonController read it.
   */
  private Provider<Player> provideSyladexPlayerProvider;

  /**
   * Scoped; PlaybackService is its only reader.
   */
  private Provider<CastSessionCallback> castSessionCallbackProvider;

  /**
   * Scoped android.net.ConnectivityManager from AppModule. It is distinct from the app's own
   * ConnectivityManager class, which each view component builds.
   */
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  /**
   * Scoped; PlaybackService is its only reader. It holds the scoped MediaSessionCallback.
   */
  private Provider<MediaSessionProvider> mediaSessionProvider;

  /**
   * Scoped; PlaybackService is its only reader.
   */
  private Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider;

  /**
   * Scoped; MediaSessionProvider is its only reader.
   */
  private Provider<MediaSessionCallback> mediaSessionCallbackProvider;

  /**
   * Scoped with no inputs. PlaybackService, MediaControllerWrapper and the play and radio buttons
   * in every view component share it.
   */
  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  /**
   * Scoped, so every MaxiPlayerView injection receives the same presenter for as long as this
   * component lives.
   */
  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;

  /**
   * Kept past construction because getGetMoods, getGetMoodPlaylist and getMoodViewModel call the
   * module method with it directly. The other modules are needed only while the initialize steps
   * run.
   *
   * Kept because getGchPresenter passes the module straight to the scheduler factory method
   * instead of going through a provider field.
   *
   * Passed directly to AppModule factory methods, such as the scheduler provider used below,
   * rather than being wrapped in a stored provider.
   *
   * Final, so every scheduler lookup below goes to the same module object for the whole life of
   * this component.
   */
  private final AppModule appModule;

  /**
   * Kept past construction because getDownloadedTrackDao passes it to the module method on each
   * DownloadWorker injection.
   */
  private final DownloadsModule downloadsModule;

  /**
   * Only Builder.build calls this, after filling in default modules. The two module fields are
   * stored first. When the constructor returns, every provider field is set, but no repository,
   * client or player has been built yet.
   */
  private DaggerAppComponent(AppModule appModuleParam, PlayersModule playersModuleParam,
      AdModule adModuleParam, FeatureFlagsModule featureFlagsModuleParam,
      DownloadsModule downloadsModuleParam, DataModule dataModuleParam,
      NetworkModule networkModuleParam) {
    this.appModule = appModuleParam;
    this.downloadsModule = downloadsModuleParam;
    // Both passes only create factories and DoubleCheck wrappers, and neither of those calls
    // get(). The first get() on a scoped field is what builds that object and whatever its factory
    // asks for.
    initialize(appModuleParam, playersModuleParam, adModuleParam, featureFlagsModuleParam, downloadsModuleParam, dataModuleParam, networkModuleParam);
    initialize2(appModuleParam, playersModuleParam, adModuleParam, featureFlagsModuleParam, downloadsModuleParam, dataModuleParam, networkModuleParam);
  }

  /**
   * Entry point. The returned Builder needs appModule set before build; every other module is
   * optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new GetMoods on every call from the scoped API service and context. Only MoodFragment
   * injection reaches it, through getMoodViewModel.
   */
  private GetMoods getGetMoods() {
    return new GetMoods(provideApiServiceProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule), provideApplicationContextProvider.get());
  }

  /**
   * New instance per call, like getGetMoods, but without the context argument.
   */
  private GetMoodPlaylist getGetMoodPlaylist() {
    return new GetMoodPlaylist(provideApiServiceProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
  }

  /**
   * New screen tracker per call, over the scoped analytics tracker.
   */
  private TrackMoodsScreen getTrackMoodsScreen() {
    return new TrackMoodsScreen(provideAnalyticsTrackerProvider.get());
  }

  /**
   * Called once per MoodFragment injection. Each call builds fresh GetMoods, GetMoodPlaylist and
   * TrackMoodsScreen objects, so two fragments never share a view model, while the
   * PreferencesManager passed in is the scoped one.
   */
  private MoodViewModel getMoodViewModel() {
    return new MoodViewModel(getGetMoods(), getGetMoodPlaylist(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule), preferencesManagerProvider.get(), getTrackMoodsScreen());
  }

  /**
   * New helper per call; getNotificationPresenter is its only caller.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(provideApplicationContextProvider.get());
  }

  /**
   * Builds a new NotificationPresenter and NotificationHelper for each PlaybackService injection;
   * only the AdCoordinator inside is shared.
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
   * Calls the module method directly with the stored DownloadsModule and the scoped database. Each
   * DownloadWorker gets whatever DAO the module returns on that call, independent of
   * provideDownloadedTrackDaoProvider.
   */
  private DownloadedTrackDao getDownloadedTrackDao() {
    return DownloadsModule_ProvideDownloadedTrackDaoFactory.provideDownloadedTrackDao(downloadsModule, provideRoomDatabaseProvider.get());
  }

  /**
   * New RecordingRepository per call with the same inputs as recordingRepositoryProvider;
   * injectWorkActivity is its only caller.
   */
  private RecordingRepository getRecordingRepository() {
    return new RecordingRepository(provideApiServiceProvider.get(), fenrenexDatabaseHelperProvider.get());
  }

  /**
   * First wiring pass. Each statement reads fields that earlier statements assigned, so a new
   * binding must go below every line that assigns a field it reads. Java passes the field's
   * current value, so a field read before its assignment would hand null to the factory.
   */
  private void initialize(final AppModule appModuleParam, final PlayersModule playersModuleParam,
      final AdModule adModuleParam, final FeatureFlagsModule featureFlagsModuleParam,
      final DownloadsModule downloadsModuleParam, final DataModule dataModuleParam,
      final NetworkModule networkModuleParam) {

    // Assigned first because many factories below take the application context.
    provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));

    // Scoped; read by playback, downloads, database setup, feature-flag quality handling and many
    // presenters.
    preferencesManagerProvider = DoubleCheck.provider(
        PreferencesManager_Factory.create(provideApplicationContextProvider));

    provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));

    // Needs the Application, which is assigned just above.
    provideSegmentAnalyticsProvider = DoubleCheck.provider(
        AppModule_ProvideSegmentAnalyticsFactory.create(appModuleParam,
            provideApplicationProvider));

    // Left unscoped: the module method runs again on every get().
    provideBaseSchedulerProvider =
        AppModule_ProvideBaseSchedulerProviderFactory.create(appModuleParam);

    // Scoped wrapper; AnalyticsTracker is its only reader.
    segmentIntegrationProvider = DoubleCheck.provider(
        SegmentIntegrationProvider_Factory.create(provideSegmentAnalyticsProvider));

    // Not wrapped, because the next statement wraps the module-provided interface instead and is
    // the only reader of this factory. Wrapping both would still yield one tracker through this
    // path.
    analyticsTrackerProvider =
        AnalyticsTracker_Factory.create(provideApplicationProvider, provideSegmentAnalyticsProvider,
            provideBaseSchedulerProvider, segmentIntegrationProvider, preferencesManagerProvider);

    // Interface-typed scoped tracker. Its first get() builds AnalyticsTracker from the
    // Application, Segment analytics, the scheduler provider, the integration provider and
    // preferences.
    provideAnalyticsTrackerProvider = DoubleCheck.provider(
        AppModule_ProvideAnalyticsTrackerFactory.create(appModuleParam, analyticsTrackerProvider));

    provideAccountManagerProvider = DoubleCheck.provider(
        AppModule_ProvideAccountManagerFactory.create(appModuleParam,
            provideApplicationContextProvider));

    // Scoped; AccountHandler needs it next, and the network layer later.
    provideEnvironmentProvider =
        DoubleCheck.provider(AppModule_ProvideEnvironmentFactory.create(appModuleParam));

    // Receives SchedulerProvider_Factory.create(), the concrete SchedulerProvider class, rather
    // than AppModule's provideBaseSchedulerProvider. IntroPresenter and SettingsPresenter do the
    // same, so these three may schedule differently from consumers that use the module's provider.
    accountHandlerProvider =
        DoubleCheck.provider(AccountHandler_Factory.create(provideAccountManagerProvider,
            SchedulerProvider_Factory.create(), provideApplicationContextProvider,
            provideEnvironmentProvider));

    // Must precede the OkHttpClient binding, which takes it. It needs the tracker and
    // AccountHandler assigned above.
    apiServiceInterceptorProvider =
        DoubleCheck.provider(ApiServiceInterceptor_Factory.create(provideApplicationContextProvider,
            provideAnalyticsTrackerProvider, accountHandlerProvider, provideEnvironmentProvider));

    // The client takes only the context and ApiServiceInterceptor. ErrorInterceptor is handed to
    // NetworkModule later, at the Retrofit binding.
    provideHttpClient$app_releaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClient$app_releaseFactory.create(
            networkModuleParam, provideApplicationContextProvider,
            apiServiceInterceptorProvider));

    provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));

    // Needs Gson and AccountHandler, both assigned above.
    errorInterceptorProvider =
        DoubleCheck.provider(ErrorInterceptor_Factory.create(provideApplicationContextProvider,
            provideGsonProvider, accountHandlerProvider));

    // Needs the client, ErrorInterceptor, Gson and Environment, so it comes after all four. Every
    // Retrofit-made service below derives from it.
    provideApiRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideApiRetrofitFactory.create(networkModuleParam,
            provideHttpClient$app_releaseProvider, errorInterceptorProvider,
            provideGsonProvider, provideEnvironmentProvider));

    // Scoped main API service made from the Retrofit just above.
    provideApiServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam,
            provideApiRetrofitProvider));

    // A second service from the same Retrofit, scoped on its own.
    provideFeatureFlagsApiServiceProvider =
        DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory.create(
            featureFlagsModuleParam, provideApiRetrofitProvider));

    // FeatureFlagsModule's SharedPreferences; the data source below is its only reader.
    provideSharedPreferenceProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideSharedPreferenceFactory.create(featureFlagsModuleParam,
            provideApplicationContextProvider));

    audioQualityConverterProvider =
        DoubleCheck.provider(FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory.create());

    provideDefaultFeatureFlagsProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory.create(featureFlagsModuleParam));

    // Unscoped; the scoped wrapper in the next statement is its only reader, so only one data
    // source exists through that path.
    featureFlagsDataSourceImplProvider =
        FeatureFlagsDataSourceImpl_Factory.create(provideSharedPreferenceProvider,
            audioQualityConverterProvider, provideDefaultFeatureFlagsProvider);

    provideFeatureFlagsDataSourceProvider = DoubleCheck.provider(
        FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory.create(featureFlagsModuleParam,
            featureFlagsDataSourceImplProvider));

    // Needs only PreferencesManager, but must precede the repository binding below, which takes
    // it.
    changeSelectedQualityIfNotAvailableProvider =
        DoubleCheck.provider(ChangeSelectedQualityIfNotAvailable_Factory.create(
            preferencesManagerProvider));

    // Unscoped; the scoped wrapper that follows is its only reader.
    featureFlagsRepositoryImplProvider = FeatureFlagsRepositoryImpl_Factory.create(
        provideFeatureFlagsApiServiceProvider, provideFeatureFlagsDataSourceProvider,
        changeSelectedQualityIfNotAvailableProvider);

    provideFeatureFlagRepositoryProvider =
        DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory.create(
            featureFlagsModuleParam, featureFlagsRepositoryImplProvider));

    // Needs the API service, preferences, scheduler provider and tracker, all assigned above, and
    // must come before DoSocialLogin.
    appConfigRepositoryProvider = DoubleCheck.provider(
        AppConfigRepository_Factory.create(provideApiServiceProvider, preferencesManagerProvider,
            provideBaseSchedulerProvider, provideAnalyticsTrackerProvider));

    // Takes six inputs, including the feature-flag repository and AppConfigRepository, so it
    // follows both.
    doSocialLoginProvider =
        DoubleCheck.provider(DoSocialLogin_Factory.create(provideFeatureFlagRepositoryProvider,
            provideApiServiceProvider, preferencesManagerProvider, appConfigRepositoryProvider,
            accountHandlerProvider, provideEnvironmentProvider));

    updateUserDataProvider =
        DoubleCheck.provider(UpdateUserData_Factory.create(provideFeatureFlagRepositoryProvider));

    // Must follow DoSocialLogin and UpdateUserData, which it takes, and precede the ads
    // repository, playback, message-handler and Syladex bindings, which take it.
    userRepositoryProvider =
        DoubleCheck.provider(UserRepository_Factory.create(preferencesManagerProvider,
            provideApiServiceProvider, accountHandlerProvider, doSocialLoginProvider,
            updateUserDataProvider, provideEnvironmentProvider));

    provideBillingInstanceProvider = DoubleCheck.provider(
        AppModule_ProvideBillingInstanceFactory.create(appModuleParam, provideApplicationProvider));

    billingRepositoryProvider = DoubleCheck.provider(BillingRepository_Factory.create(
        preferencesManagerProvider, provideBillingInstanceProvider));

    // Unscoped ExoPlayer factory from PlayersModule; LocalPlayer, which is scoped, is its only
    // reader.
    providePlayerProvider = PlayersModule_ProvidePlayerFactory.create(playersModuleParam,
        provideApplicationContextProvider);

    provideMediaCodecRendererProvider = DoubleCheck.provider(
        PlayersModule_ProvideMediaCodecRendererFactory.create(playersModuleParam,
            provideApplicationContextProvider));

    // Unscoped; DownloadsRepositoryReal is its only reader.
    provideWorkManagerProvider =
        AppModule_ProvideWorkManagerFactory.create(appModuleParam, provideApplicationContextProvider);

    // Scoped DownloadManager from the Application; the helper in the next statement is its only
    // reader.
    provideDownloadManagerProvider = DoubleCheck.provider(
        AppModule_ProvideDownloadManagerFactory.create(appModuleParam, provideApplicationProvider));

    // Must come before the Room database binding, which takes this helper.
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

    // Both track list DAOs come from the one scoped database and are scoped themselves, so every
    // reader shares the same DAO objects.
    providesTrackListDaoProvider = DoubleCheck.provider(
        DataModule_ProvidesTrackListDaoFactory.create(dataModuleParam, provideRoomDatabaseProvider));

    providesTrackListMarkedForDownloadDaoProvider = DoubleCheck.provider(
        DataModule_ProvidesTrackListMarkedForDownloadDaoFactory.create(dataModuleParam,
            provideRoomDatabaseProvider));

    // Unscoped; a separate repository may be built for each reader over the two scoped DAOs
    // assigned just above.
    tracksScheduledForDownloadRepositoryProvider =
        TracksScheduledForDownloadRepository_Factory.create(providesTrackListDaoProvider, providesTrackListMarkedForDownloadDaoProvider);

    // Unscoped; DownloadsRepositoryReal is its only reader. getDownloadedTrackDao reaches the same
    // module method by another path.
    provideDownloadedTrackDaoProvider = DownloadsModule_ProvideDownloadedTrackDaoFactory.create(downloadsModuleParam, provideRoomDatabaseProvider);

    provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModuleParam, provideApplicationContextProvider));

    // Scoped; needs the NotificationManager assigned in the previous statement.
    downloadsNotificationHelperProvider = DoubleCheck.provider(DownloadsNotificationHelper_Factory.create(provideApplicationContextProvider, provideNotificationManagerProvider));

    // Unscoped tracker over the scoped analytics tracker; DownloadsRepositoryReal is its only
    // reader.
    downloadsTrackerProvider = DownloadsTracker_Factory.create(provideAnalyticsTrackerProvider);

    provideProcessLifecycleOwnerProvider = DoubleCheck.provider(AppModule_ProvideProcessLifecycleOwnerFactory.create(appModuleParam));

    // Scoped device id String built from the context.
    provideDeviceIdProvider = DoubleCheck.provider(AppModule_ProvideDeviceIdFactory.create(appModuleParam, provideApplicationContextProvider));

    // Takes twelve providers, each assigned above. Moving any of those assignments below this
    // statement would pass null into the factory.
    downloadsRepositoryRealProvider = DoubleCheck.provider(DownloadsRepositoryReal_Factory.create(provideWorkManagerProvider, provideFeatureFlagRepositoryProvider, tracksScheduledForDownloadRepositoryProvider, provideDownloadedTrackDaoProvider, provideApiServiceProvider, downloadsNotificationHelperProvider, downloadsTrackerProvider, provideApplicationContextProvider, provideProcessLifecycleOwnerProvider, provideDeviceIdProvider, provideBaseSchedulerProvider, preferencesManagerProvider));

    // Exposes the concrete repository as DownloadsRepository. Every later reader, including the
    // Initializable set, uses this field.
    providesDownloadsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesDownloadsRepositoryFactory.create(appModuleParam, downloadsRepositoryRealProvider));

    // Needs the downloads repository, so it follows it; LocalPlayer, in the next statement, needs
    // this.
    resolveTrackSourceProvider = DoubleCheck.provider(ResolveTrackSource_Factory.create(provideApplicationContextProvider, provideFeatureFlagRepositoryProvider, accountHandlerProvider, providesDownloadsRepositoryProvider, provideHttpClient$app_releaseProvider, provideGsonProvider, provideEnvironmentProvider));

    // Combines the unscoped ExoPlayer, the scoped renderer, track source resolution and
    // preferences.
    localPlayerProvider = DoubleCheck
        .provider(LocalPlayer_Factory.create(providePlayerProvider, provideMediaCodecRendererProvider, resolveTrackSourceProvider, preferencesManagerProvider));

    provideLocalPlayerProvider =
        DoubleCheck.provider(PlayersModule_ProvideLocalPlayerFactory.create(playersModuleParam,
            localPlayerProvider));

    // Helper over the single database. recentlyPlayedRepositoryProvider, right after it, and the
    // later repository factories take it.
    fenrenexDatabaseHelperProvider =
        DoubleCheck.provider(FenrenexDatabaseHelper_Factory.create(provideRoomDatabaseProvider));

    // Unscoped; each get() builds a new repository over the scoped helper.
    recentlyPlayedRepositoryProvider = RecentlyPlayedRepository_Factory.create(
        fenrenexDatabaseHelperProvider, provideApplicationContextProvider);

    providePlatformProvider =
        DoubleCheck.provider(AppModule_ProvidePlatformFactory.create(appModuleParam,
            provideApplicationContextProvider));

    // Unscoped; each get() asks AdModule for another SimpleExoPlayer, and AdPlayer is its only
    // reader.
    provideSimpleExoPlayerProvider =
        AdModule_ProvideSimpleExoPlayerFactory.create(adModuleParam,
            provideApplicationContextProvider);

    forceAuthenticationInterceptorProvider =
        DoubleCheck.provider(ForceAuthenticationInterceptor_Factory.create());

    // Combines the shared client with ForceAuthenticationInterceptor for ad media, unscoped.
    provideDataSourceFactoryProvider = AdModule_ProvideDataSourceFactoryFactory.create(
        adModuleParam, provideHttpClient$app_releaseProvider, forceAuthenticationInterceptorProvider);

    provideMediaSourceFactoryProvider = AdModule_ProvideMediaSourceFactoryFactory.create(
        adModuleParam, provideDataSourceFactoryProvider);

    // Unscoped; needs the platform, ad player, media source factory and tracker, all assigned
    // above.
    adPlayerProvider = AdPlayer_Factory.create(providePlatformProvider,
        provideSimpleExoPlayerProvider, provideMediaSourceFactoryProvider,
        provideAnalyticsTrackerProvider);

    adStrategyProvider = AdStrategy_Factory.create(provideFeatureFlagRepositoryProvider,
        provideBaseSchedulerProvider);

    provideAdsServiceProvider =
        DoubleCheck.provider(AdModule_ProvideAdsServiceFactory.create(adModuleParam,
            provideApiRetrofitProvider));

    getAdValidityDurationProvider =
        DoubleCheck.provider(AdModule_GetAdValidityDurationFactory.create(adModuleParam));

    // Scoped; must follow userRepositoryProvider and getAdValidityDurationProvider, which it
    // takes.
    adsRepositoryProvider = DoubleCheck.provider(AdsRepository_Factory.create(
        provideAdsServiceProvider, userRepositoryProvider, provideBaseSchedulerProvider,
        provideAnalyticsTrackerProvider, providePlatformProvider, getAdValidityDurationProvider));

    // Scoped LocaleProvider, placed here because AdTracker in the next statement takes it.
    localeProvider =
        DoubleCheck.provider(LocaleProvider_Factory.create(provideApplicationContextProvider));

    adTrackerProvider = AdTracker_Factory.create(provideAnalyticsTrackerProvider,
        providePlatformProvider, localeProvider, adsRepositoryProvider);

    // Unscoped toast helper built over the context.
    toastProvider = ToastProvider_Factory.create(provideApplicationContextProvider);

    // Scoped; the ad player, strategy, repository, tracker and toast providers assigned above all
    // feed it, so it must follow them.
    adCoordinatorProvider = DoubleCheck.provider(AdCoordinator_Factory.create(
        adPlayerProvider, providePlatformProvider, adStrategyProvider,
        adsRepositoryProvider, adTrackerProvider, toastProvider));

    audioFocusManagerProvider =
        DoubleCheck.provider(AudioFocusManager_Factory.create(provideApplicationContextProvider));

    lockManagerProvider =
        DoubleCheck.provider(LockManager_Factory.create(provideApplicationContextProvider));

    // Scoped; needs UserRepository and must precede PlaybackManager, which takes it.
    fenrenexMessageHandlerProvider =
        DoubleCheck.provider(FenrenexMessageHandler_Factory.create(userRepositoryProvider,
            provideApplicationContextProvider, provideBaseSchedulerProvider));

    notifyBackendPlaybackStartedProvider =
        DoubleCheck.provider(NotifyBackendPlaybackStarted_Factory.create(
            provideApplicationContextProvider, userRepositoryProvider, provideApiServiceProvider));

    // Scoped; PlaybackManager and MaxiPlayerView both read it, so they share one loader.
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

    // Scoped; takes the listener above, and the Player-typed wrapper in the next statement takes
    // it.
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

    // Scoped; needs only preferences, app config and the scheduler provider.
    capacitorProvider = DoubleCheck.provider(Capacitor_Factory.create(preferencesManagerProvider,
        appConfigRepositoryProvider, provideBaseSchedulerProvider));

    // The set holds one provider: the downloads repository, initialized at startup.
    setOfInitializableProvider = (Provider) SetFactory.builder(1, 0)
        .addProvider(providesDownloadsRepositoryProvider).build();

    // Scoped Initializer over the set; it is built on the first get(), which injectFenrenexApp
    // performs.
    initializerProvider = DoubleCheck.provider(
        Initializer_Factory.create(setOfInitializableProvider));

    // Scoped; needs PlaybackManager, so it follows it, and MediaSessionProvider takes it next.
    mediaSessionCallbackProvider =
        DoubleCheck.provider(MediaSessionCallback_Factory.create(playbackManagerProvider));

    mediaSessionProvider = DoubleCheck.provider(MediaSessionProvider_Factory.create(
        provideApplicationContextProvider, mediaSessionCallbackProvider));

    // Scoped; needs only the context, API service, preferences and scheduler provider.
    castPlayerProvider = DoubleCheck.provider(CastPlayer_Factory.create(
        provideApplicationContextProvider, provideApiServiceProvider, preferencesManagerProvider,
        provideBaseSchedulerProvider));

    // Takes the cast player, the local player and PlaybackManager, all scoped, so it works with
    // the same instances PlaybackService uses.
    castSessionCallbackProvider = DoubleCheck.provider(
        CastSessionCallback_Factory.create(provideAnalyticsTrackerProvider,
            castPlayerProvider, localPlayerProvider,
                playbackManagerProvider, provideApplicationContextProvider));

    mediaControllerHelperProvider =
        DoubleCheck.provider(MediaControllerHelper_Factory.create());

    generatePlaybackStateProvider =
        DoubleCheck.provider(GeneratePlaybackState_Factory.create(provideApplicationContextProvider));

    // Scoped; needs PlaybackManager and the tracker.
    trackMediaKeyEventProvider =
        DoubleCheck.provider(TrackMediaKeyEvent_Factory.create(playbackManagerProvider,
            provideAnalyticsTrackerProvider));

    // Shareable_Factory_Factory.create() is passed unwrapped, while the presenter itself is
    // scoped, so one presenter exists per component.
    maxiPlayerPresenterProvider =
        DoubleCheck.provider(MaxiPlayerPresenter_Factory.create(preferencesManagerProvider,
            localeProvider, provideApiServiceProvider, provideAnalyticsTrackerProvider,
            provideBaseSchedulerProvider, Shareable_Factory_Factory.create()));

    deepLinkHelperProvider =
        DoubleCheck.provider(DeepLinkHelper_Factory.create(provideAnalyticsTrackerProvider));

    // Unscoped. It is placed before the two use cases that follow, which read it, and before
    // initialize2, which passes it to FavoritesRepository.
    recordingRepositoryProvider =
        RecordingRepository_Factory.create(provideApiServiceProvider, fenrenexDatabaseHelperProvider);

    getRecordingsWithDownloadStatusProvider = DoubleCheck.provider(GetRecordingsWithDownloadStatus_Factory.create(recordingRepositoryProvider, providesDownloadsRepositoryProvider));

    getTracksWithDownloadStatusProvider = DoubleCheck.provider(GetTracksWithDownloadStatus_Factory.create(providesDownloadsRepositoryProvider));

    // TelraTorDataModule factories take no module instance, which is why the builder discards any
    // TelraTorDataModule given to it.
    provideTelraTorServiceProvider =
        DoubleCheck.provider(TelraTorDataModule_ProvideTelraTorServiceFactory.create(provideApiRetrofitProvider));

    // Scoped TelraTor DAO over the single database.
    provideDaoProvider =
        DoubleCheck.provider(TelraTorDataModule_ProvideDaoFactory.create(provideRoomDatabaseProvider));

    // Unscoped; takes five providers, including the downloads repository and the
    // scheduled-downloads repository assigned above.
    telraTorLocalDataSourceRealProvider = TelraTorLocalDataSourceReal_Factory.create(fenrenexDatabaseHelperProvider, providesTrackListDaoProvider, provideDaoProvider, providesDownloadsRepositoryProvider, tracksScheduledForDownloadRepositoryProvider);

    provideLocalDataSourceProvider = DoubleCheck.provider(
        TelraTorDataModule_ProvideLocalDataSourceFactory.create(telraTorLocalDataSourceRealProvider));

    // Last statement of the first pass. initialize2 wraps it in the scoped
    // provideRepositoryProvider.
    telraTorRepositoryRealProvider = TelraTorRepositoryReal_Factory.create(provideTelraTorServiceProvider, provideLocalDataSourceProvider);
  }

  /**
   * Second wiring pass. It wires the TelraTor repository, locale and money formatting, offline and
   * connectivity checks, the collection, playlist and favorites repositories, and the web-app
   * tracking, benchmark and event-channel singletons.
   */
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
    // Unscoped; MoneyFormatter, next, is its only reader.
    this.provideLocaleProvider =
        AppModule_ProvideLocaleFactory.create(
            appModuleParam, provideApplicationProvider);
    this.moneyFormatterProvider = DoubleCheck.provider(MoneyFormatter_Factory.create(provideLocaleProvider));
    // Unscoped; the scoped interface wrapper in the next statement is its only reader.
    this.isDeviceOfflineImplProvider = IsDeviceOfflineImpl_Factory.create(provideApplicationContextProvider);
    this.provideIsDeviceOfflineProvider = DoubleCheck.provider(AppModule_ProvideIsDeviceOfflineFactory.create(appModuleParam, isDeviceOfflineImplProvider));
    // Platform connectivity service from the context, scoped; the concrete connectivity updates
    // source takes it next.
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AppModule_ProvideConnectivityManagerFactory.create(appModuleParam, provideApplicationContextProvider));
    this.getConnectivityUpdatesRealProvider = DoubleCheck.provider(GetConnectivityUpdatesReal_Factory.create(provideApplicationContextProvider, provideConnectivityManagerProvider));
    this.providesConnectivityUpdatesProvider = DoubleCheck.provider(AppModule_ProvidesConnectivityUpdatesFactory.create(appModuleParam, getConnectivityUpdatesRealProvider));
    // Outer, unscoped repository factory; it must be assigned before FavoritesRepository, below,
    // reads it.
    this.collectionTracksRepositoryProvider =
        CollectionTracksRepository_Factory.create(
            provideApiServiceProvider, fenrenexDatabaseHelperProvider);
    // Outer, unscoped; FavoritesRepository and GetPlaylistsWithDownloadStatus, both below, read
    // it.
    this.playlistRepositoryProvider =
        PlaylistRepository_Factory.create(
            provideApiServiceProvider, fenrenexDatabaseHelperProvider);
    // Scoped. Besides the two repositories just assigned, it takes recordingRepositoryProvider
    // from the first pass.
    this.favoritesRepositoryProvider =
        DoubleCheck.provider(
            FavoritesRepository_Factory.create(
                provideApiServiceProvider,
                collectionTracksRepositoryProvider,
                playlistRepositoryProvider,
                recordingRepositoryProvider));
    this.getPlaylistsWithDownloadStatusProvider =
        DoubleCheck.provider(
            GetPlaylistsWithDownloadStatus_Factory.create(
                playlistRepositoryProvider, providesDownloadsRepositoryProvider));
    // Scoped; each view component exposes it through ViewModule.
    this.trackingControllerImplProvider =
        DoubleCheck.provider(
            TrackingControllerImpl_Factory.create(
                provideAnalyticsTrackerProvider, preferencesManagerProvider));
    // This and the two channel providers that follow are scoped with no inputs, and every view
    // component's web-app and plugin presenters share them.
    this.benchmarkManagerProvider = DoubleCheck.provider(BenchmarkManager_Factory.create());
    this.androidEventChannelProvider = DoubleCheck.provider(AndroidEventChannel_Factory.create());
    this.webEventChannelProvider = DoubleCheck.provider(WebEventChannel_Factory.create());
  }

  /**
   * Each call returns a new builder, and each build gives a new ViewComponentImpl with its own
   * scoped presenters over the shared outer providers.
   */
  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  /**
   * Returns the scoped application Context, the same object that context-taking bindings in this
   * graph receive.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Returns the same scoped object that presenters and playback code receive.
   */
  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  /**
   * Returns the same scoped object that presenters and AppStateManager receive.
   */
  @Override
  public BillingRepository billingRepository() {
    return billingRepositoryProvider.get();
  }

  /**
   * Mood fragments are injected by this app component, not by a view component, so their view
   * model uses no view-scoped objects.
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

  /**
   * Sets a new MoodViewModel on each call; getMoodViewModel builds it.
   */
  private MoodFragment injectMoodFragment(MoodFragment instance) {
    MoodFragment_MembersInjector.injectViewModel(instance, getMoodViewModel());
    return instance;
  }

  /**
   * The four members are fetched in this order, so on the first call AppStateManager is built
   * before the tracker, Capacitor and Initializer are requested.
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
    // The only member built fresh for each service instance; the other six come from scoped
    // providers.
    PlaybackService_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    PlaybackService_MembersInjector.injectTrackMediaKeyEvent(instance, trackMediaKeyEventProvider.get());
    return instance;
  }

  /**
   * Receives the scoped PlaybackManager and both Player-typed providers, local and Syladex, so it
   * works with the same player instances as the rest of the app.
   */
  private SyladexDeviceListActivity injectSyladexDeviceListActivity(SyladexDeviceListActivity instance) {
    SyladexDeviceListActivity_MembersInjector.injectFenrenexAPIService(instance, provideApiServiceProvider.get());
    // Calls the AppModule method directly rather than going through provideBaseSchedulerProvider.
    SyladexDeviceListActivity_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
    SyladexDeviceListActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(instance, provideLocalPlayerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectSyladexPlayer(instance, provideSyladexPlayerProvider.get());
    return instance;
  }

  /**
   * The presenter, loader and deep-link helper are scoped, but getSyladexButtonController builds a
   * new controller for each view.
   */
  private MaxiPlayerView injectMaxiPlayerView(MaxiPlayerView instance) {
    MaxiPlayerView_MembersInjector.injectRecommendedTracksLoader(instance, recommendedTracksLoaderProvider.get());
    MaxiPlayerView_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MaxiPlayerView_MembersInjector.injectPresenter(instance, maxiPlayerPresenterProvider.get());
    MaxiPlayerView_MembersInjector.injectSyladexButtonController(instance, getSyladexButtonController());
    MaxiPlayerView_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    return instance;
  }

  /**
   * The client and platform are scoped; the DAO comes fresh from getDownloadedTrackDao for each
   * worker.
   */
  private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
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
   *
   * View-scoped component holding the providers for presenters and use cases.
   *
   * Non-static on purpose: each ViewComponentImpl reaches the app-wide providers through
   * DaggerAppComponent.this, so those outer fields must already be assigned before initialize
   * runs, or a null is captured into every factory built here. Providers wrapped in DoubleCheck
   * below are stored on this instance, so each view component gets its own scoped presenters,
   * while outer providers stay shared across all view components.
   *
   * Non-static inner class, so each view component can read the outer providers and appModule
   * without copies of its own. Every instance is tied to the DaggerAppComponent that created it.
   *
   * Inner class, not static, so every binding here can use the enclosing component's providers and
   * appModule without copying them.
   *
   * Not static, so each view component is tied to one DaggerAppComponent. The search, web app and
   * discover components built from it share its providers.
   */
  // Member injection helpers that push dependencies into view instances.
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

    /**
     * Separate from the outer field with the same name. This one feeds SettingsPresenter and
     * CollectionTracksPresenter.
     */
    private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

    private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;

    private Provider<CompositionsPresenter> compositionsPresenterProvider;

    /**
     * Fully qualified because android.net.ConnectivityManager is imported under the simple name.
     * This is the app's own class, unscoped and built from the application context.
     */
    private Provider<com.fenrenex.app.common.presentation.utils.ConnectivityManager> connectivityManagerProvider;

    private Provider<DataProviderReal> dataProviderRealProvider;

    private Provider<DebugPresenter> debugPresenterProvider;

    private Provider<DownloadControllerImpl> downloadControllerImplProvider;

    /**
     * DownloadDataProvider from common.data.downloads, scoped per view component.
     * provideDownloadDataProvider holds an unrelated capacitor type with the same simple name.
     */
    private Provider<DownloadDataProvider> downloadDataProvider;

    private Provider<DownloadDataProviderReal> downloadDataProviderRealProvider;

    private Provider<DownloadEntityFetcher> downloadEntityFetcherProvider;

    private Provider<DownloadPluginPresenter> downloadPluginPresenterProvider;

    private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

    private Provider<ErrorReporter> errorReporterProvider;

    private Provider<EventChannelPluginPresenter> eventChannelPluginPresenterProvider;

    private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

    /**
     * This is the capacitor FetchTelraTorReal. The screen component below declares a field
     * with the same name but of the telrator FetchTelraTorReal type, which shadows
     * this one inside that class.
     */
    private Provider<FetchTelraTorReal> fetchTelraTorRealProvider;

    private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;
    /**
     * Kept so context() can call the module method; initialize receives the same module as its
     * parameter.
     */
    private final ViewModule viewModule;

    private Provider<RecordingPresenter> recordingPresenterProvider;

    private Provider<GetRecordingContentUseCase> getRecordingContentUseCaseProvider;

    /**
     * Unscoped context from the ViewModule. RecentlyPlayedAdapter is its only reader, while
     * context() bypasses it.
     */
    private Provider<Context> provideContextProvider;

    private Provider<PlaylistDescriptionPresenter> playlistDescriptionPresenterProvider;

    private Provider<GetRecordingContent> provideGetRecordingContentProvider;

    private Provider<RecentlyPlayedAdapter> recentlyPlayedAdapterProvider;

    private Provider<PlayerPluginPresenter> playerPluginPresenterProvider;

    private Provider<RecordingInformationPresenter> recordingInformationPresenterProvider;

    private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

    private Provider<IsOnline> isOnlineProvider;

    private Provider<DownloadController> providesDownloadControllerProvider;

    private Provider<TrackingController> providesTrackingControllerProvider;

    /**
     * The capacitor DownloadDataProvider, unscoped, built by wrapping the view-level DataProvider.
     */
    private Provider<com.fenrenex.app.features.capacitor.data.DownloadDataProvider> provideDownloadDataProvider;

    private Provider<StatePluginPresenter> statePluginPresenterProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<GetCollectionAccess> getCollectionAccessProvider;

    private Provider<GetCollectionLimitDialogParams> getCollectionLimitDialogParamsProvider;

    private Provider<SignUpPresenter> signUpPresenterProvider;

    private Provider<LosslessAccessHelper> losslessAccessHelperProvider;

    private Provider<GetPlaylistPlaybackDataReal> getPlaylistPlaybackDataRealProvider;

    private Provider<SubscriptionPurchaseHelper> subscriptionPurchaseHelperProvider;

    private Provider<RecordingsPresenter> recordingsPresenterProvider;

    private Provider<WebAppFragmentPresenter> webAppFragmentPresenterProvider;

    private Provider<OnboardingMessageManager> onboardingMessageManagerProvider;

    private Provider<GetTelraTorPlaybackDataReal> getTelraTorPlaybackDataRealProvider;

    private Provider<GetMoodPlaybackDataReal> getMoodPlaybackDataRealProvider;

    private Provider<GetRecordingPlaybackDataReal> getRecordingPlaybackDataRealProvider;

    private Provider<GetComposerRadioPlaybackData> getComposerRadioPlaybackDataProvider;

    /**
     * Unscoped DataProvider from ViewModule; both the player and download data providers read it.
     */
    private Provider<DataProvider> provideDataProvider;

    private Provider<PlayButtonPresenter> playButtonPresenterProvider;

    private Provider<FreemiumRadioButtonPresenter> freemiumRadioButtonPresenterProvider;

    private Provider<PlayerDataProvider> providePlayerDataProvider;

    private Provider<PlayerController> providesPlayerControllerProvider;

    private Provider<TrackingPluginPresenter> trackingPluginPresenterProvider;

    private Provider<NavigationPluginPresenter> navigationPluginPresenterProvider;

    private Provider<HelperPluginPresenter> helperPluginPresenterProvider;

    private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;

    private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

    private Provider<IntroPresenter> introPresenterProvider;

    private Provider<GetPlaylistContent> provideGetPlaylistContentProvider;

    private Provider<GetPlaylistContentUseCase> getPlaylistContentUseCaseProvider;

    private Provider<GetPlaylistPlaybackData> providesGetPlaylistPlaybackDataProvider;

    private Provider<FetchTelraTor> providesFetchTelraTorProvider;

    private Provider<GetTelraTorPlaybackData> providesGetTelraTorPlaybackDataProvider;

    private Provider<GetMoodPlaybackData> providesGetMoodPlaybackDataProvider;

    private Provider<GetRecordingPlaybackData> providesGetRecordingPlaybackDataProvider;

    private Provider<MemoryUsageObserver> memoryUsageObserverProvider;

    private Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider;

    private Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider;

    private Provider<ValidateAccountPresenter> validateAccountPresenterProvider;

    private Provider<ViewAllByCategoryViewModelFactory> viewAllByCategoryViewModelFactoryProvider;

    private Provider<StartLocationManager> startLocationManagerProvider;

    private Provider<PlayerPresenter> playerPresenterProvider;

    private Provider<SubscriptionManager> subscriptionManagerProvider;

    private Provider<PlaylistPresenter> playlistPresenterProvider;

    /**
     * View-level, unscoped PlaylistRepository factory for SettingsPresenter and
     * GetPlaylistContentUseCase. The outer field with the same name is a separate object.
     */
    private Provider<PlaylistRepository> playlistRepositoryProvider;

    private Provider<SubscriptionPresenter> subscriptionPresenterProvider;

    private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

    private Provider<GeoblockedPresenter> geoblockedPresenterProvider;

    private Provider<PromoScreenPresenter> promoScreenPresenterProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<PlayerDataProviderReal> playerDataProviderRealProvider;

    private Provider<PlayerControllerImpl> playerControllerImplProvider;

    /**
     * Private, so only the enclosing component can create view components. Every provider field
     * stays null until initialize returns, so nothing may call get() on them before then.
     *
     * The ViewModule is fixed for the lifetime of this component. Everything built from it,
     * such as context(), reflects the single module passed in here.
     */
    private ViewComponentImpl(ViewModule viewModuleParam) {
      this.viewModule = viewModuleParam;
      initialize(viewModuleParam);
    }

    /**
     * Builds a new repository per call from the outer scoped API service and database helper,
     * without using either collectionTracksRepositoryProvider field.
     * injectCollectionCategoryActivity is its only caller.
     */
    private CollectionTracksRepository getCollectionTracksRepository() {
      return new CollectionTracksRepository(
          DaggerAppComponent.this.provideApiServiceProvider.get(),
          DaggerAppComponent.this.fenrenexDatabaseHelperProvider.get());
    }

    /**
     * New tracker per call; getGchPresenter is its only caller.
     */
    private GchScreenTracker getGchScreenTracker() {
      return new GchScreenTracker(DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
    }

    /**
     * Not scoped: each GchFragment injection gets a new presenter. It builds Shareable.Factory
     * with new directly, where other presenters get one through Shareable_Factory_Factory.
     */
    private GchPresenter getGchPresenter() {
      return new GchPresenter(
          DaggerAppComponent.this.accountHandlerProvider.get(),
          getGchScreenTracker(),
          new Shareable.Factory(),
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(
              DaggerAppComponent.this.appModule),
          DaggerAppComponent.this.preferencesManagerProvider.get(),
          DaggerAppComponent.this.provideEnvironmentProvider.get());
    }

    /**
     * Wires the screen-level providers. Outer fields are read through DaggerAppComponent.this and
     * are all assigned by now. The local fields it assigns must precede the statements that read
     * them, such as the two repositories before SettingsPresenter.
     */
    private void initialize(final ViewModule viewModuleParam) {
      // Scoped per view component. Every CompositionsFragment injected through this component gets
      // the same presenter, while another view component builds its own.
      this.compositionsPresenterProvider =
          DoubleCheck.provider(
              CompositionsPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      // SimpleTimer_Factory.create() is passed unwrapped, so the timer has no scope of its own.
      this.playerPresenterProvider =
          DoubleCheck.provider(
              PlayerPresenter_Factory.create(
                  SimpleTimer_Factory.create(),
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.adCoordinatorProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.providePlatformProvider));

      // Scoped per view component. PlayersLayout, MainActivity, the play and radio buttons and
      // DiscoverFragment injected through this component share one wrapper.
      this.mediaControllerWrapperProvider =
          DoubleCheck.provider(
              MediaControllerWrapper_Factory.create(
                  DaggerAppComponent.this.mediaControllerHelperProvider,
                  DaggerAppComponent.this.preferencesManagerProvider,
                  DaggerAppComponent.this.provideApplicationContextProvider));

      this.recordingsPresenterProvider =
          DoubleCheck.provider(
              RecordingsPresenter_Factory.create(
                  DaggerAppComponent.this.getRecordingsWithDownloadStatusProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      // The inner assignment stores the use-case factory in getRecordingContentUseCaseProvider and
      // passes that same object as the ViewModule input, so the field and the wrapper always refer
      // to one factory.
      this.provideGetRecordingContentProvider =
          ViewModule_ProvideGetRecordingContentFactory.create(
              viewModuleParam,
              this.getRecordingContentUseCaseProvider =
                  GetRecordingContentUseCase_Factory.create(
                      DaggerAppComponent.this.provideApiServiceProvider,
                      DaggerAppComponent.this.recordingRepositoryProvider,
                      DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                      DaggerAppComponent.this.getTracksWithDownloadStatusProvider));

      // Must follow provideGetRecordingContentProvider, which it reads.
      this.recordingPresenterProvider =
          DoubleCheck.provider(
              RecordingPresenter_Factory.create(
                  provideGetRecordingContentProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  Shareable_Factory_Factory.create()));

      this.registerWithEmailPresenterProvider =
          DoubleCheck.provider(
              RegisterWithEmailPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.appConfigRepositoryProvider,
                  DaggerAppComponent.this.userRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.changePasswordPresenterProvider =
          DoubleCheck.provider(
              ChangePasswordPresenter_Factory.create(
                  DaggerAppComponent.this.accountHandlerProvider,
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideEnvironmentProvider));

      this.forgotPasswordPresenterProvider =
          DoubleCheck.provider(
              ForgotPasswordPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Uses the concrete SchedulerProvider through SchedulerProvider_Factory, not AppModule's
      // scheduler provider.
      this.introPresenterProvider =
          DoubleCheck.provider(
              IntroPresenter_Factory.create(
                  DaggerAppComponent.this.userRepositoryProvider,
                  SchedulerProvider_Factory.create(),
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.appConfigRepositoryProvider,
                  DaggerAppComponent.this.accountHandlerProvider));

      // Assigned here, before SettingsPresenter and GetPlaylistContentUseCase below read it.
      this.playlistRepositoryProvider =
          PlaylistRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceProvider,
              DaggerAppComponent.this.fenrenexDatabaseHelperProvider);

      // Likewise assigned before SettingsPresenter and CollectionTracksPresenter read it.
      this.collectionTracksRepositoryProvider =
          CollectionTracksRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceProvider,
              DaggerAppComponent.this.fenrenexDatabaseHelperProvider);

      // Fifteen inputs, mixing outer fields with the two view-level repositories just assigned.
      // Moving those two below this statement would pass null providers.
      this.settingsPresenterProvider =
          DoubleCheck.provider(
              SettingsPresenter_Factory.create(
                  DaggerAppComponent.this.preferencesManagerProvider,
                  DaggerAppComponent.this.providesDownloadsRepositoryProvider,
                  DaggerAppComponent.this.tracksScheduledForDownloadRepositoryProvider,
                  DaggerAppComponent.this.localeProvider,
                  DaggerAppComponent.this.provideApiServiceProvider,
                  SchedulerProvider_Factory.create(),
                  DaggerAppComponent.this.userRepositoryProvider,
                  DaggerAppComponent.this.billingRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideRepositoryProvider,
                  playlistRepositoryProvider,
                  DaggerAppComponent.this.recentlyPlayedRepositoryProvider,
                  DaggerAppComponent.this.recordingRepositoryProvider,
                  collectionTracksRepositoryProvider,
                  DaggerAppComponent.this.accountHandlerProvider));

      this.recordingInformationPresenterProvider =
          DoubleCheck.provider(
              RecordingInformationPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      this.playButtonPresenterProvider =
          DoubleCheck.provider(
              PlayButtonPresenter_Factory.create(
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Scoped per view component; ComposerRadioButtonPresenter, next, is its only reader.
      this.getComposerRadioPlaybackDataProvider =
          DoubleCheck.provider(
              GetComposerRadioPlaybackData_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider));

      this.composerRadioButtonPresenterProvider =
          DoubleCheck.provider(
              ComposerRadioButtonPresenter_Factory.create(
                  getComposerRadioPlaybackDataProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.freemiumRadioButtonPresenterProvider =
          DoubleCheck.provider(
              FreemiumRadioButtonPresenter_Factory.create(
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.providePlatformProvider));

      this.loginWithEmailPresenterProvider =
          DoubleCheck.provider(
              LoginWithEmailPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.appConfigRepositoryProvider,
                  DaggerAppComponent.this.userRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.debugPresenterProvider =
          DoubleCheck.provider(
              DebugPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.appConfigRepositoryProvider));

      // No inputs; scoped per view component.
      this.forceUpgradePresenterProvider =
          DoubleCheck.provider(ForceUpgradePresenter_Factory.create());

      // Unscoped, so SubscriptionPresenter and PromoScreenPresenter can each get their own helper
      // over the shared billing objects.
      this.subscriptionPurchaseHelperProvider =
          SubscriptionPurchaseHelper_Factory.create(
              DaggerAppComponent.this.provideApiServiceProvider,
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.billingRepositoryProvider,
              DaggerAppComponent.this.userRepositoryProvider,
              DaggerAppComponent.this.provideAnalyticsTrackerProvider,
              DaggerAppComponent.this.provideBillingInstanceProvider,
              DaggerAppComponent.this.preferencesManagerProvider,
              DaggerAppComponent.this.provideFeatureFlagRepositoryProvider);

      this.subscriptionPresenterProvider =
          DoubleCheck.provider(
              SubscriptionPresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  subscriptionPurchaseHelperProvider,
                  DaggerAppComponent.this.userRepositoryProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.billingRepositoryProvider,
                  DaggerAppComponent.this.preferencesManagerProvider));

      // Unscoped. MainPresenter reads it here, and DiscoverComponentImpl reads it later through
      // this field, so the two can receive different observers.
      this.memoryUsageObserverProvider =
          MemoryUsageObserver_Factory.create(DaggerAppComponent.this.provideBaseSchedulerProvider);

      this.mainPresenterProvider =
          DoubleCheck.provider(
              MainPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  memoryUsageObserverProvider,
                  DaggerAppComponent.this.preferencesManagerProvider));

      this.signUpPresenterProvider =
          DoubleCheck.provider(
              SignUpPresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Unscoped; ActiveSubscriptionStatePresenter, next, is its only reader.
      this.losslessAccessHelperProvider =
          LosslessAccessHelper_Factory.create(
              DaggerAppComponent.this.userRepositoryProvider,
              DaggerAppComponent.this.moneyFormatterProvider,
              DaggerAppComponent.this.billingRepositoryProvider);

      this.activeSubscriptionStatePresenterProvider =
          DoubleCheck.provider(
              ActiveSubscriptionStatePresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.billingRepositoryProvider,
                  DaggerAppComponent.this.userRepositoryProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  losslessAccessHelperProvider,
                  DaggerAppComponent.this.moneyFormatterProvider));

      // Same assign-and-pass pattern as the recording content binding. It reads the view-level
      // playlistRepositoryProvider assigned above.
      this.provideGetPlaylistContentProvider =
          ViewModule_ProvideGetPlaylistContentFactory.create(
              viewModuleParam,
              this.getPlaylistContentUseCaseProvider =
                  GetPlaylistContentUseCase_Factory.create(
                      DaggerAppComponent.this.provideIsDeviceOfflineProvider,
                      playlistRepositoryProvider,
                      DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                      DaggerAppComponent.this.providesDownloadsRepositoryProvider,
                      DaggerAppComponent.this.provideBaseSchedulerProvider));

      // Unscoped; PlaylistPresenter, next, is its only reader.
      this.getCollectionLimitDialogParamsProvider =
          GetCollectionLimitDialogParams_Factory.create(
              DaggerAppComponent.this.provideApplicationContextProvider);

      this.playlistPresenterProvider =
          DoubleCheck.provider(
              PlaylistPresenter_Factory.create(
                  provideGetPlaylistContentProvider,
                  DaggerAppComponent.this.providesConnectivityUpdatesProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  getCollectionLimitDialogParamsProvider,
                  Shareable_Factory_Factory.create()));

      this.browsePresenterProvider =
          DoubleCheck.provider(
              BrowsePresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      this.playlistDescriptionPresenterProvider =
          DoubleCheck.provider(
              PlaylistDescriptionPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      // Unscoped; FavoriteButtonPresenter, next, is its only reader.
      this.getCollectionAccessProvider =
          GetCollectionAccess_Factory.create(
              DaggerAppComponent.this.favoritesRepositoryProvider,
              DaggerAppComponent.this.provideFeatureFlagRepositoryProvider);

      this.favoriteButtonPresenterProvider =
          DoubleCheck.provider(
              FavoriteButtonPresenter_Factory.create(
                  DaggerAppComponent.this.favoritesRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  getCollectionAccessProvider));

      // The app's own connectivity helper class, rebuilt on each get(); CollectionPresenter is its
      // only reader.
      this.connectivityManagerProvider =
          ConnectivityManager_Factory.create(
              DaggerAppComponent.this.provideApplicationContextProvider);

      this.collectionPresenterProvider =
          DoubleCheck.provider(
              CollectionPresenter_Factory.create(
                  DaggerAppComponent.this.favoritesRepositoryProvider,
                  DaggerAppComponent.this.recentlyPlayedRepositoryProvider,
                  DaggerAppComponent.this.userRepositoryProvider,
                  connectivityManagerProvider,
                  DaggerAppComponent.this.billingRepositoryProvider,
                  DaggerAppComponent.this.provideRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider));

      // Unscoped; must precede RecentlyPlayedAdapter, which reads it.
      this.provideContextProvider = ViewModule_ProvideContextFactory.create(viewModuleParam);

      // Scoped per view component, so the adapter is built with this component's ViewModule
      // context.
      this.recentlyPlayedAdapterProvider =
          DoubleCheck.provider(
              RecentlyPlayedAdapter_Factory.create(
                  provideContextProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.collectionRecordingsPresenterProvider =
          DoubleCheck.provider(
              CollectionRecordingsPresenter_Factory.create(
                  DaggerAppComponent.this.providesConnectivityUpdatesProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.getRecordingsWithDownloadStatusProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider));

      this.collectionTracksPresenterProvider =
          DoubleCheck.provider(
              CollectionTracksPresenter_Factory.create(
                  DaggerAppComponent.this.providesDownloadsRepositoryProvider,
                  collectionTracksRepositoryProvider,
                  DaggerAppComponent.this.providesConnectivityUpdatesProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider));

      this.collectionPlaylistsPresenterProvider =
          DoubleCheck.provider(
              CollectionPlaylistsPresenter_Factory.create(
                  DaggerAppComponent.this.getPlaylistsWithDownloadStatusProvider,
                  DaggerAppComponent.this.providesConnectivityUpdatesProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.provideRepositoryProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      this.churnSurveyPresenterProvider =
          DoubleCheck.provider(ChurnSurveyPresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Scoped; ChurnSurveyActivity is its only reader.
      this.subscriptionManagerProvider =
          DoubleCheck.provider(
              SubscriptionManager_Factory.create(DaggerAppComponent.this.accountHandlerProvider));

      // Scoped per view component; DownloadTogglePresenter, next, reads it.
      this.downloadDataProvider =
          DoubleCheck.provider(
              DownloadDataProvider_Factory.create(
                  DaggerAppComponent.this.tracksScheduledForDownloadRepositoryProvider,
                  DaggerAppComponent.this.providesDownloadsRepositoryProvider));

      this.downloadTogglePresenterProvider =
          DoubleCheck.provider(
              DownloadTogglePresenter_Factory.create(
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.preferencesManagerProvider,
                  downloadDataProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      this.geoblockedPresenterProvider =
          DoubleCheck.provider(GeoblockedPresenter_Factory.create());

      this.albumsPresenterProvider =
          DoubleCheck.provider(
              AlbumsPresenter_Factory.create(
                  DaggerAppComponent.this.getPlaylistsWithDownloadStatusProvider,
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.viewAllByCategoryViewModelFactoryProvider =
          DoubleCheck.provider(
              ViewAllByCategoryViewModelFactory_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.socialSignUpPresenterProvider =
          DoubleCheck.provider(
              SocialSignUpPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.userRepositoryProvider));

      this.validateAccountPresenterProvider =
          DoubleCheck.provider(
              ValidateAccountPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.userRepositoryProvider));

      this.linkedAccountsPresenterProvider =
          DoubleCheck.provider(
              LinkedAccountsPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.userRepositoryProvider));

      this.promoScreenPresenterProvider =
          DoubleCheck.provider(
              PromoScreenPresenter_Factory.create(
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  subscriptionPurchaseHelperProvider,
                  DaggerAppComponent.this.billingRepositoryProvider));

      this.loginPresenterProvider =
          DoubleCheck.provider(
              LoginPresenter_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Unscoped ViewModule wrapper around the app-scoped TrackingControllerImpl.
      // TrackingPluginPresenter and WebAppFragmentPresenter read it.
      this.providesTrackingControllerProvider =
          ViewModule_ProvidesTrackingControllerFactory.create(
              viewModuleParam, DaggerAppComponent.this.trackingControllerImplProvider);

      // Scoped per view component, so the event-channel, player and download plugin presenters
      // share one reporter.
      this.errorReporterProvider =
          DoubleCheck.provider(
              ErrorReporter_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Unscoped; AllPlugins is its only reader.
      this.eventChannelPluginPresenterProvider =
          EventChannelPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              errorReporterProvider,
              DaggerAppComponent.this.androidEventChannelProvider,
              DaggerAppComponent.this.webEventChannelProvider);

      this.statePluginPresenterProvider =
          StatePluginPresenter_Factory.create(
              DaggerAppComponent.this.accountHandlerProvider,
              DaggerAppComponent.this.providesConnectivityUpdatesProvider,
              DaggerAppComponent.this.provideBaseSchedulerProvider);

      // Reads provideGetRecordingContentProvider, assigned near the top of this method.
      this.getRecordingPlaybackDataRealProvider =
          GetRecordingPlaybackDataReal_Factory.create(provideGetRecordingContentProvider);

      this.providesGetRecordingPlaybackDataProvider =
          ViewModule_ProvidesGetRecordingPlaybackDataFactory.create(
              viewModuleParam, getRecordingPlaybackDataRealProvider);

      // Reads provideGetPlaylistContentProvider, assigned earlier in this method.
      this.getPlaylistPlaybackDataRealProvider =
          GetPlaylistPlaybackDataReal_Factory.create(provideGetPlaylistContentProvider);

      this.providesGetPlaylistPlaybackDataProvider =
          ViewModule_ProvidesGetPlaylistPlaybackDataFactory.create(
              viewModuleParam, getPlaylistPlaybackDataRealProvider);

      this.getMoodPlaybackDataRealProvider =
          GetMoodPlaybackDataReal_Factory.create(DaggerAppComponent.this.provideApiServiceProvider);

      this.providesGetMoodPlaybackDataProvider =
          ViewModule_ProvidesGetMoodPlaybackDataFactory.create(
              viewModuleParam, getMoodPlaybackDataRealProvider);

      // This is the capacitor FetchTelraTorReal; it reads the app-scoped TelraTor repository.
      this.fetchTelraTorRealProvider =
          FetchTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider);

      this.providesFetchTelraTorProvider =
          ViewModule_ProvidesFetchTelraTorFactory.create(
              viewModuleParam, fetchTelraTorRealProvider);

      this.getTelraTorPlaybackDataRealProvider =
          GetTelraTorPlaybackDataReal_Factory.create(
              DaggerAppComponent.this.provideRepositoryProvider,
              DaggerAppComponent.this.provideIsDeviceOfflineProvider);

      // Kept in a local so one object can be stored in the field and passed to DataProviderReal
      // below.
      ViewModule_ProvidesGetTelraTorPlaybackDataFactory telraTorPlaybackDataFactory =
          ViewModule_ProvidesGetTelraTorPlaybackDataFactory.create(
              viewModuleParam, getTelraTorPlaybackDataRealProvider);
      this.providesGetTelraTorPlaybackDataProvider = telraTorPlaybackDataFactory;

      // The last argument is the local telraTorPlaybackDataFactory, the same object as
      // providesGetTelraTorPlaybackDataProvider; the other four arguments are the fields
      // assigned just above, so this must stay after all five.
      this.dataProviderRealProvider =
          DataProviderReal_Factory.create(
              providesGetRecordingPlaybackDataProvider,
              providesGetPlaylistPlaybackDataProvider,
              providesGetMoodPlaybackDataProvider,
              providesFetchTelraTorProvider,
              telraTorPlaybackDataFactory);

      // Unscoped; PlayerDataProviderReal and DownloadDataProviderReal both read it, so each may
      // get a separate DataProvider.
      this.provideDataProvider =
          ViewModule_ProvideDataProviderFactory.create(viewModuleParam, dataProviderRealProvider);

      this.playerDataProviderRealProvider =
          PlayerDataProviderReal_Factory.create(
              provideDataProvider, DaggerAppComponent.this.provideIsDeviceOfflineProvider);

      this.providePlayerDataProvider =
          ViewModule_ProvidePlayerDataProviderFactory.create(
              viewModuleParam, playerDataProviderRealProvider);

      // Unscoped; it reads the app-scoped PlaybackManager, so every controller drives the same
      // playback.
      this.playerControllerImplProvider =
          PlayerControllerImpl_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              providePlayerDataProvider,
              DaggerAppComponent.this.playbackManagerProvider);

      this.providesPlayerControllerProvider =
          ViewModule_ProvidesPlayerControllerFactory.create(viewModuleParam, playerControllerImplProvider);

      this.playerPluginPresenterProvider =
          PlayerPluginPresenter_Factory.create(
              providesPlayerControllerProvider,
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.webEventChannelProvider,
              errorReporterProvider);

      this.downloadDataProviderRealProvider =
          DownloadDataProviderReal_Factory.create(provideDataProvider);

      this.provideDownloadDataProvider =
          ViewModule_ProvideDownloadDataProviderFactory.create(
              viewModuleParam, downloadDataProviderRealProvider);

      this.downloadEntityFetcherProvider =
          DownloadEntityFetcher_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider, provideDownloadDataProvider);

      this.downloadControllerImplProvider =
          DownloadControllerImpl_Factory.create(
              downloadEntityFetcherProvider, DaggerAppComponent.this.provideBaseSchedulerProvider);

      this.providesDownloadControllerProvider =
          ViewModule_ProvidesDownloadControllerFactory.create(
              viewModuleParam, downloadControllerImplProvider);

      // Scoped per view component and built from the Application.
      this.isOnlineProvider =
          DoubleCheck.provider(
              IsOnline_Factory.create(DaggerAppComponent.this.provideApplicationProvider));

      this.downloadPluginPresenterProvider =
          DownloadPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              providesDownloadControllerProvider,
              isOnlineProvider,
              DaggerAppComponent.this.webEventChannelProvider,
              errorReporterProvider);

      this.helperPluginPresenterProvider =
          HelperPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.androidEventChannelProvider,
              DaggerAppComponent.this.webEventChannelProvider);

      // Scoped per view component; NavigationPluginPresenter and WebAppFragmentPresenter share it.
      this.startLocationManagerProvider =
          DoubleCheck.provider(StartLocationManager_Factory.create());

      this.navigationPluginPresenterProvider =
          NavigationPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.androidEventChannelProvider,
              DaggerAppComponent.this.webEventChannelProvider,
              startLocationManagerProvider);

      // Kept in a local for the same reason as telraTorPlaybackDataFactory: it is both stored and
      // passed as the last AllPlugins input.
      TrackingPluginPresenter_Factory trackingPluginPresenterFactory =
          TrackingPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider, providesTrackingControllerProvider);
      this.trackingPluginPresenterProvider = trackingPluginPresenterFactory;

      // Unscoped, over seven plugin presenter providers that are all unscoped;
      // WebAppFragmentPresenter is its only reader.
      this.allPluginsProvider =
          AllPlugins_Factory.create(
              eventChannelPluginPresenterProvider,
              statePluginPresenterProvider,
              playerPluginPresenterProvider,
              downloadPluginPresenterProvider,
              helperPluginPresenterProvider,
              navigationPluginPresenterProvider,
              trackingPluginPresenterFactory);

      // Unscoped; WebAppFragmentPresenter, next, is its only reader.
      this.onboardingMessageManagerProvider =
          OnboardingMessageManager_Factory.create(
              DaggerAppComponent.this.preferencesManagerProvider,
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.provideAnalyticsTrackerProvider);

      // Scoped per view component. This component's own WebAppFragmentImpl injection and every
      // WebAppComponentImpl it creates hand out this one presenter.
      this.webAppFragmentPresenterProvider =
          DoubleCheck.provider(
              WebAppFragmentPresenter_Factory.create(
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  providesTrackingControllerProvider,
                  DaggerAppComponent.this.benchmarkManagerProvider,
                  allPluginsProvider,
                  DaggerAppComponent.this.androidEventChannelProvider,
                  DaggerAppComponent.this.webEventChannelProvider,
                  DaggerAppComponent.this.providesConnectivityUpdatesProvider,
                  Shareable_Factory_Factory.create(),
                  onboardingMessageManagerProvider,
                  startLocationManagerProvider));
    }

        @Override
        public Context context() {
            // Calls the ViewModule method each time rather than going through
            // provideContextProvider; both reach the one module stored in the constructor.
            return ViewModule_ProvideContextFactory.provideContext(viewModule);
        }

        @Override
        public void inject(CompositionsFragment compositionsFragment) {
            injectCompositionsFragment(compositionsFragment);
        }

        @Override
        public void inject(PlayersLayout playersLayout) {
            injectPlayersLayout(playersLayout);
        }

        @Override
        public void inject(RecordingsFragment recordingsFragment) {
            injectRecordingsFragment(recordingsFragment);
        }

        @Override
        public void inject(RecordingActivity recordingActivity) {
            injectRecordingActivity(recordingActivity);
        }

        @Override
        public void inject(RegisterWithEmailActivity registerWithEmailActivity) {
            injectRegisterWithEmailActivity(registerWithEmailActivity);
        }

        @Override
        public void inject(ChangePasswordActivity changePasswordActivity) {
            injectChangePasswordActivity(changePasswordActivity);
        }

        @Override
        public void inject(ForgotPasswordActivity forgotPasswordActivity) {
            injectForgotPasswordActivity(forgotPasswordActivity);
        }

        @Override
        public void inject(IntroActivityBase introActivityBase) {
            injectIntroActivityBase(introActivityBase);
        }

        @Override
        public void inject(IntroActivityWithImages introActivity) {
            injectIntroActivityWithImages(introActivity);
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void inject(RecordingInformationActivity recordingInformationActivity) {
            injectRecordingInformationActivity(recordingInformationActivity);
        }

        @Override
        public void inject(WorkActivity workActivity) {
            injectWorkActivity(workActivity);
        }

        @Override
        public void inject(PlayButton playButton) {
            injectPlayButton(playButton);
        }

        @Override
        public void inject(ComposerRadioButton composerRadioButton) {
            injectComposerRadioButton(composerRadioButton);
        }

        @Override
        public void inject(FreemiumRadioButton freemiumRadioButton) {
            injectFreemiumRadioButton(freemiumRadioButton);
        }

        @Override
        public void inject(LoginWithEmailActivity loginWithEmailActivity) {
            injectLoginWithEmailActivity(loginWithEmailActivity);
        }

        @Override
        public void inject(DebugActivity debugActivity) {
            injectDebugActivity(debugActivity);
        }

        @Override
        public void inject(ForceUpgradeActivity forceUpgradeActivity) {
            injectForceUpgradeActivity(forceUpgradeActivity);
        }

        @Override
        public void inject(SubscriptionActivity subscriptionActivity) {
            injectSubscriptionActivity(subscriptionActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(SignUpActivity signUpActivity) {
            injectSignUpActivity(signUpActivity);
        }

        @Override
        public void inject(ActiveSubscriptionStateActivity activeSubscriptionStateActivity) {
            injectActiveSubscriptionStateActivity(activeSubscriptionStateActivity);
        }

        @Override
        public void inject(CanceledSubscriptionStateActivity canceledSubscriptionStateActivity) {
            injectCanceledSubscriptionStateActivity(canceledSubscriptionStateActivity);
        }

        @Override
        public void inject(PlaylistActivity playlistActivity) {
            injectPlaylistActivity(playlistActivity);
        }

        @Override
        public void inject(BrowseFragment browseFragment) {
            injectBrowseFragment(browseFragment);
        }

        @Override
        public void inject(PlaylistDescriptionActivity playlistDescriptionActivity) {
            injectPlaylistDescriptionActivity(playlistDescriptionActivity);
        }

        @Override
        public void inject(FavoriteButton favoriteButton) {
            injectFavoriteButton(favoriteButton);
        }

        @Override
        public void inject(CollectionFragment collectionFragment) {
            injectCollectionFragment(collectionFragment);
        }

        @Override
        public void inject(CollectionCategoryActivity collectionCategoryActivity) {
            injectCollectionCategoryActivity(collectionCategoryActivity);
        }

        @Override
        public void inject(ChurnSurveyActivity churnSurveyActivity) {
            injectChurnSurveyActivity(churnSurveyActivity);
        }

        @Override
        public void inject(PlaylistDownloadToggleView playlistDownloadToggleView) {
            injectPlaylistDownloadToggleView(playlistDownloadToggleView);
        }

        @Override
        public void inject(GeoblockedActivity geoblockedActivity) {
            injectGeoblockedActivity(geoblockedActivity);
        }

        @Override
        public void inject(AlbumsFragment albumsFragment) {
            injectAlbumsFragment(albumsFragment);
        }

        @Override
        public void inject(ViewAllByCategoryActivity viewAllByCategoryActivity) {
            injectViewAllByCategoryActivity(viewAllByCategoryActivity);
        }

        @Override
        public void inject(SocialSignUpActivity socialSignUpActivity) {
            injectSocialSignUpActivity(socialSignUpActivity);
        }

        @Override
        public void inject(ValidateAccountActivity validateAccountActivity) {
            injectValidateAccountActivity(validateAccountActivity);
        }

        @Override
        public void inject(LinkedAccountsActivity linkedAccountsActivity) {
            injectLinkedAccountsActivity(linkedAccountsActivity);
        }

        @Override
        public void inject(PromoScreenActivity promoScreenActivity) {
            injectPromoScreenActivity(promoScreenActivity);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        @Override
        public void inject(PlayerSettingsDialog playerSettingsDialog) {
            injectPlayerSettingsDialog(playerSettingsDialog);
        }

        @Override
        public void inject(PaidFeatureAlert paidFeatureAlert) {
            injectPaidFeatureAlert(paidFeatureAlert);
        }

        @Override
        public void inject(GchFragment fragment) {
            injectGchFragment(fragment);
        }

        @Override
        public void inject(WebAppFragmentImpl capacitorFragment) {
            injectWebAppFragmentImpl(capacitorFragment);
        }

        /**
         * New component per call, with its own scoped DiscoverPresenter. It takes no module, so no
         * builder is involved.
         */
        @Override
        public DiscoverComponent discoverScreenComponent() {
            return new DiscoverComponentImpl();
        }

        /**
         * New per call, but it holds no state; every instance injects this view component's scoped
         * web-app presenter.
         */
        @Override
        public WebAppComponent webAppComponent() {
            return new WebAppComponentImpl();
        }

        private CompositionsFragment injectCompositionsFragment(CompositionsFragment instance) {
            CompositionsFragment_MembersInjector.injectCompositionsPresenter(instance, compositionsPresenterProvider.get());
            return instance;
        }

        /**
         * Gives each layout a new MediaControllerConnector, while the presenter and wrapper are
         * scoped per view component.
         */
        private PlayersLayout injectPlayersLayout(PlayersLayout instance) {
            PlayersLayout_MembersInjector.injectPlayerPresenter(instance, playerPresenterProvider.get());
            PlayersLayout_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
            PlayersLayout_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        /**
         * Reads the outer appModule and preferencesManagerProvider unqualified; Java resolves both
         * names to the enclosing DaggerAppComponent.
         */
        private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
            RecordingsFragment_MembersInjector.injectRecordingsPresenter(instance, recordingsPresenterProvider.get());
            RecordingsFragment_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
            RecordingsFragment_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
            return instance;
        }

        private RecordingActivity injectRecordingActivity(RecordingActivity instance) {
            RecordingActivity_MembersInjector.injectPresenter(instance, recordingPresenterProvider.get());
            return instance;
        }

        private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
            ChangePasswordActivity_MembersInjector.injectChangePasswordPresenter(instance, changePasswordPresenterProvider.get());
            return instance;
        }

        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            ForgotPasswordActivity_MembersInjector.injectForgotPasswordPresenter(instance, forgotPasswordPresenterProvider.get());
            return instance;
        }

        private RegisterWithEmailActivity injectRegisterWithEmailActivity(RegisterWithEmailActivity instance) {
            RegisterWithEmailActivity_MembersInjector.injectRegisterWithEmailPresenter(instance, registerWithEmailPresenterProvider.get());
            RegisterWithEmailActivity_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
            return instance;
        }

        private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
            IntroActivityBase_MembersInjector.injectPresenter(instance, introPresenterProvider.get());
            IntroActivityBase_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
            return instance;
        }

        private IntroActivityWithImages injectIntroActivityWithImages(IntroActivityWithImages instance) {
            IntroActivityWithImages_MembersInjector.injectPresenter(instance, introPresenterProvider.get());
            IntroActivityWithImages_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
            return instance;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
            return instance;
        }

        private RecordingInformationActivity injectRecordingInformationActivity(RecordingInformationActivity instance) {
            RecordingInformationActivity_MembersInjector.injectPresenter(instance, recordingInformationPresenterProvider.get());
            return instance;
        }

        /**
         * Gets the same scoped RecordingsPresenter as a RecordingsFragment injected through this
         * view component, plus a new RecordingRepository from the outer getRecordingRepository.
         */
        private WorkActivity injectWorkActivity(WorkActivity instance) {
            WorkActivity_MembersInjector.injectPresenter(instance, recordingsPresenterProvider.get());
            WorkActivity_MembersInjector.injectRecordingRepository(instance, getRecordingRepository());
            WorkActivity_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
            WorkActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
            return instance;
        }

        /**
         * The helper is app-scoped, while the presenter and wrapper are scoped to this view
         * component.
         */
        private PlayButton injectPlayButton(PlayButton instance) {
            PlayButton_MembersInjector.injectPresenter(instance, playButtonPresenterProvider.get());
            PlayButton_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
            PlayButton_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        private ComposerRadioButton injectComposerRadioButton(ComposerRadioButton instance) {
            ComposerRadioButton_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
            ComposerRadioButton_MembersInjector.injectPresenter(instance, composerRadioButtonPresenterProvider.get());
            ComposerRadioButton_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        /**
         * New builder per call; each SearchComponentImpl it builds has its own scoped search
         * objects.
         */
        @Override
        public SearchComponent.Builder searchScreenComponent() {
            return new SearchComponentBuilder();
        }

        /**
         * New builder per call; each built screen component has its own playlist id and scoped
         * view model.
         */
        @Override
        public TelraTorScreenComponent.Builder telraTorScreen() {
            return new TelraTorScreenComponentBuilder();
        }

        /**
         * New builder per call; each built component has its own activity, tracks and params from
         * its module.
         */
        @Override
        public AddToPlaylistScreenComponent.Builder addToPlaylistScreen() {
            return new AddToPlaylistScreenComponentBuilder();
        }

        /**
         * New builder per call; each built component has its own scoped category presenter.
         */
        @Override
        public BrowseCategoryComponent.Builder browseCategoryScreenComponent() {
            return new BrowseCategoryComponentBuilder();
        }

    private FreemiumRadioButton injectFreemiumRadioButton(FreemiumRadioButton instance) {
      FreemiumRadioButton_MembersInjector.injectMediaControllerHelper(instance,
          DaggerAppComponent.this.mediaControllerHelperProvider.get());
      FreemiumRadioButton_MembersInjector.injectMediaControllerWrapper(instance,
          mediaControllerWrapperProvider.get());
      FreemiumRadioButton_MembersInjector.injectPresenter(instance, freemiumRadioButtonPresenterProvider.get());
      return instance;
    }

    private LoginWithEmailActivity injectLoginWithEmailActivity(LoginWithEmailActivity instance) {
      LoginWithEmailActivity_MembersInjector.injectLoginWithEmailPresenter(instance,
          loginWithEmailPresenterProvider.get());
      LoginWithEmailActivity_MembersInjector.injectDeepLinkHelper(instance,
          DaggerAppComponent.this.deepLinkHelperProvider.get());
      return instance;
    }

    private DebugActivity injectDebugActivity(DebugActivity instance) {
      DebugActivity_MembersInjector.injectDebugPresenter(instance, debugPresenterProvider.get());
      return instance;
    }

    private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity instance) {
      ForceUpgradeActivity_MembersInjector.injectPresenter(instance, forceUpgradePresenterProvider.get());
      return instance;
    }

    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectSubscriptionPresenter(instance,
          subscriptionPresenterProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
      return instance;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectPresenter(instance, signUpPresenterProvider.get());
      SignUpActivity_MembersInjector.injectLocaleProvider(instance,
          DaggerAppComponent.this.localeProvider.get());
      return instance;
    }

    private ActiveSubscriptionStateActivity injectActiveSubscriptionStateActivity(ActiveSubscriptionStateActivity instance) {
      ActiveSubscriptionStateActivity_MembersInjector.injectPresenter(instance,
          activeSubscriptionStatePresenterProvider.get());
      return instance;
    }

    private CanceledSubscriptionStateActivity injectCanceledSubscriptionStateActivity(CanceledSubscriptionStateActivity instance) {
      CanceledSubscriptionStateActivity_MembersInjector.injectAnalyticsTracker(instance,
          DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * New MediaControllerConnector per activity; FavoritesRepository is app-scoped.
     */
    private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
      PlaylistActivity_MembersInjector.injectPresenter(instance, playlistPresenterProvider.get());
      PlaylistActivity_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
      PlaylistActivity_MembersInjector.injectFavoritesRepository(instance,
          DaggerAppComponent.this.favoritesRepositoryProvider.get());
      PlaylistActivity_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      return instance;
    }

    private BrowseFragment injectBrowseFragment(BrowseFragment instance) {
      BrowseFragment_MembersInjector.injectPresenter(instance, browsePresenterProvider.get());
      return instance;
    }

    private PlaylistDescriptionActivity injectPlaylistDescriptionActivity(PlaylistDescriptionActivity instance) {
      PlaylistDescriptionActivity_MembersInjector.injectPresenter(instance,
          playlistDescriptionPresenterProvider.get());
      return instance;
    }

    private FavoriteButton injectFavoriteButton(FavoriteButton instance) {
      FavoriteButton_MembersInjector.injectPresenter(instance, favoriteButtonPresenterProvider.get());
      FavoriteButton_MembersInjector.injectLocaleProvider(instance,
          DaggerAppComponent.this.localeProvider.get());
      return instance;
    }

    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
      CollectionFragment_MembersInjector.injectPresenter(instance, collectionPresenterProvider.get());
      CollectionFragment_MembersInjector.injectAnalyticsTracker(instance,
          DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      CollectionFragment_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      CollectionFragment_MembersInjector.injectAdapter(instance, recentlyPlayedAdapterProvider.get());
      return instance;
    }

    /**
     * The CollectionTracksRepository here is new per call and is not the one
     * CollectionTracksPresenter received. The title-length policy is also built with new.
     */
    private CollectionCategoryActivity injectCollectionCategoryActivity(CollectionCategoryActivity instance) {
      CollectionCategoryActivity_MembersInjector.injectCollectionRecordingsPresenter(instance,
          collectionRecordingsPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectCollectionTracksPresenter(instance,
          collectionTracksPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectCollectionPlaylistsPresenter(instance,
          collectionPlaylistsPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectFavoritesRepository(instance,
          DaggerAppComponent.this.favoritesRepositoryProvider.get());
      CollectionCategoryActivity_MembersInjector.injectMediaControllerConnector(instance,
          new MediaControllerConnector());
      CollectionCategoryActivity_MembersInjector.injectCollectionTracksRepository(instance,
          getCollectionTracksRepository());
      CollectionCategoryActivity_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      CollectionCategoryActivity_MembersInjector.injectMaxPlaylistTitleLengthPolicy(instance,
          new MaxPlaylistTitleLengthPolicy());
      return instance;
    }

    private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
      ChurnSurveyActivity_MembersInjector.injectPresenter(instance, churnSurveyPresenterProvider.get());
      ChurnSurveyActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
      return instance;
    }

    private PlaylistDownloadToggleView injectPlaylistDownloadToggleView(PlaylistDownloadToggleView instance) {
      PlaylistDownloadToggleView_MembersInjector.injectPresenter(instance, downloadTogglePresenterProvider.get());
      return instance;
    }

    private GeoblockedActivity injectGeoblockedActivity(GeoblockedActivity instance) {
      GeoblockedActivity_MembersInjector.injectPresenter(instance, geoblockedPresenterProvider.get());
      return instance;
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
      AlbumsFragment_MembersInjector.injectPresenter(instance, albumsPresenterProvider.get());
      AlbumsFragment_MembersInjector.injectPreferencesManager(instance,
          DaggerAppComponent.this.preferencesManagerProvider.get());
      return instance;
    }

    private ViewAllByCategoryActivity injectViewAllByCategoryActivity(ViewAllByCategoryActivity instance) {
      ViewAllByCategoryActivity_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      ViewAllByCategoryActivity_MembersInjector.injectViewModelFactory(instance,
          viewAllByCategoryViewModelFactoryProvider.get());
      return instance;
    }

    private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
      SocialSignUpActivity_MembersInjector.injectSocialSignUpPresenter(instance,
          socialSignUpPresenterProvider.get());
      SocialSignUpActivity_MembersInjector.injectDeepLinkHelper(instance,
          DaggerAppComponent.this.deepLinkHelperProvider.get());
      return instance;
    }

    private ValidateAccountActivity injectValidateAccountActivity(ValidateAccountActivity instance) {
      ValidateAccountActivity_MembersInjector.injectValidateAccountPresenter(instance,
          validateAccountPresenterProvider.get());
      ValidateAccountActivity_MembersInjector.injectDeepLinkHelper(instance,
          DaggerAppComponent.this.deepLinkHelperProvider.get());
      return instance;
    }

    private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity instance) {
      LinkedAccountsActivity_MembersInjector.injectLinkedAccountsPresenter(instance,
          linkedAccountsPresenterProvider.get());
      LinkedAccountsActivity_MembersInjector.injectAccountHandler(instance,
          DaggerAppComponent.this.accountHandlerProvider.get());
      return instance;
    }

    private PromoScreenActivity injectPromoScreenActivity(PromoScreenActivity instance) {
      PromoScreenActivity_MembersInjector.injectPromoScreenPresenter(instance, promoScreenPresenterProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CollectionLimitDialog collectionLimitDialog) {

    }

    /**
     * Both values come from the outer component: the scoped feature-flag repository and the
     * AppModule scheduler provider.
     */
    private PlayerSettingsDialog injectPlayerSettingsDialog(PlayerSettingsDialog instance) {
      PlayerSettingsDialog_MembersInjector.injectFeatureFlagsRepository(instance, DaggerAppComponent.this.provideFeatureFlagRepositoryProvider.get());
      PlayerSettingsDialog_MembersInjector.injectSchedulers(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      return instance;
    }

    private PaidFeatureAlert injectPaidFeatureAlert(PaidFeatureAlert instance) {
      PaidFeatureAlert_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * New GchPresenter per fragment, built by getGchPresenter.
     */
    private GchFragment injectGchFragment(GchFragment instance) {
      GchFragment_MembersInjector.injectPresenter(instance, getGchPresenter());
      return instance;
    }

    /**
     * Hands out the same scoped presenter that WebAppComponentImpl uses.
     */
    private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
      WebAppFragmentImpl_MembersInjector.injectPresenter(instance, webAppFragmentPresenterProvider.get());
      WebAppFragmentImpl_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * Per-screen graph for a browse category. The module is read only during initialize, and the
     * scoped presenters and adapters last as long as this instance.
     */
    private final class BrowseCategoryComponentImpl implements BrowseCategoryComponent {
      private Provider<BrowseCategoryService> provideServiceProvider;

      private Provider<BrowseCategoryRepository> browseCategoryRepositoryProvider;

      private Provider<BrowseCategoryPresenter> browseCategoryPresenterProvider;

      private Provider<AboutScreenTracker> aboutScreenTrackerProvider;

      private Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider;

      private Provider<AboutPresenter> aboutPresenterProvider;

      private Provider<AboutConcertsAdapter> aboutConcertsAdapterProvider;

      /**
       * Unscoped; the scoped wrapper is its only reader.
       */
      private Provider<ConcertDateStringProviderReal> concertDateStringProviderRealProvider;

      private Provider<ConcertDateStringProvider> provideConcertDateStringProvider;

      private Provider<ConcertsAdapter> concertsAdapterProvider;

      private BrowseCategoryComponentImpl(BrowseCategoryModule browseCategoryModuleParam) {

        initialize(browseCategoryModuleParam);

      }

      /**
       * Builds the service from the outer Retrofit first, then the repository and presenters, then
       * the concert date providers; each statement reads fields assigned before it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final BrowseCategoryModule browseCategoryModuleParam) {
        this.provideServiceProvider = DoubleCheck.provider(BrowseCategoryModule_ProvideServiceFactory.create(browseCategoryModuleParam, DaggerAppComponent.this.provideApiRetrofitProvider));

        this.browseCategoryRepositoryProvider = DoubleCheck.provider(BrowseCategoryRepository_Factory.create(provideServiceProvider));

        // Three helper factories and Shareable are passed unwrapped, so they have no scope of
        // their own.
        this.browseCategoryPresenterProvider = DoubleCheck.provider(BrowseCategoryPresenter_Factory.create(browseCategoryRepositoryProvider, DaggerAppComponent.this.provideBaseSchedulerProvider, ComputePagesForArtist_Factory.create(), ShouldShowAboutPage_Factory.create(), ComputeArtistFirstPage_Factory.create(), Shareable_Factory_Factory.create(), DaggerAppComponent.this.provideAnalyticsTrackerProvider));

        // Unscoped; AboutPresenter is its only reader.
        this.aboutScreenTrackerProvider = AboutScreenTracker_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider);

        this.buildPlaylistPlayButtonContentProvider = BuildPlaylistPlayButtonContent_Factory.create(DaggerAppComponent.this.provideApiServiceProvider);

        this.aboutPresenterProvider = DoubleCheck.provider(AboutPresenter_Factory.create(DaggerAppComponent.this.provideFeatureFlagRepositoryProvider, aboutScreenTrackerProvider, buildPlaylistPlayButtonContentProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));

        this.aboutConcertsAdapterProvider = DoubleCheck.provider(AboutConcertsAdapter_Factory.create());

        this.concertDateStringProviderRealProvider = ConcertDateStringProviderReal_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider);

        this.provideConcertDateStringProvider = DoubleCheck.provider(BrowseCategoryModule_ProvideConcertDateStringProviderFactory.create(browseCategoryModuleParam, concertDateStringProviderRealProvider));

        this.concertsAdapterProvider = DoubleCheck.provider(ConcertsAdapter_Factory.create());
      }

      @Override
      public void inject(BrowseCategoryActivity activity) {
        injectBrowseCategoryActivity(activity);
      }

      @Override
      public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
      }

      @Override
      public void inject(ConcertsFragment fragment) {
        injectConcertsFragment(fragment);
      }

      @Override
      public void inject(AboutConcertsAdapter.ConcertItemView view) {
        injectConcertItemView(view);
      }

      @Override
      public void inject(ConcertsAdapter.ConcertItemView view) {
        injectConcertItemView2(view);
      }

      private BrowseCategoryActivity injectBrowseCategoryActivity(BrowseCategoryActivity instance) {
        BrowseCategoryActivity_MembersInjector.injectAnalyticsTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        BrowseCategoryActivity_MembersInjector.injectPresenter(instance, browseCategoryPresenterProvider.get());
        return instance;
      }

      /**
       * Three separate PlaylistsAdapter objects, one per list, built with new on each injection;
       * the concerts adapter is scoped to this component.
       */
      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
        AboutFragment_MembersInjector.injectLatestReleasesAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectFeaturedOnAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectRecommendedAlbumsAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectConcertsAdapter(instance, aboutConcertsAdapterProvider.get());
        AboutFragment_MembersInjector.injectToConcertItem(instance, getToAboutConcertItemMapper());
        return instance;
      }

      private ConcertsFragment injectConcertsFragment(ConcertsFragment instance) {
        ConcertsFragment_MembersInjector.injectConcertsAdapter(instance, concertsAdapterProvider.get());
        ConcertsFragment_MembersInjector.injectToConcertItem(instance, getToConcertItemMapper());
        ConcertsFragment_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      private AboutConcertsAdapter.ConcertItemView injectConcertItemView(
          AboutConcertsAdapter.ConcertItemView instance) {
        AboutConcertsAdapter_ConcertItemView_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      private ConcertsAdapter.ConcertItemView injectConcertItemView2(
          ConcertsAdapter.ConcertItemView instance) {
        ConcertsAdapter_ConcertItemView_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      /**
       * New converter per call over the app-scoped Platform and this component's scoped date
       * string provider.
       */
      private ConcertDateConverter getConcertDateConverter() {
        return new ConcertDateConverter(DaggerAppComponent.this.providePlatformProvider.get(), provideConcertDateStringProvider.get());
      }

      private ToAboutConcertItemMapper getToAboutConcertItemMapper() {
        return new ToAboutConcertItemMapper(getConcertDateConverter());
      }

      private ToConcertItemMapper getToConcertItemMapper() {
        return new ToConcertItemMapper(getConcertDateConverter());
      }
    }

    /**
     * Collects the BrowseCategoryModule for one category component.
     */
    private final class BrowseCategoryComponentBuilder implements BrowseCategoryComponent.Builder {
      private BrowseCategoryModule browseCategoryModule;

      @Override
      public BrowseCategoryComponentBuilder module(BrowseCategoryModule module) {
        // A null module fails here with a NullPointerException, not later in build.
        this.browseCategoryModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public BrowseCategoryComponent build() {
        // Throws IllegalStateException if module was never called.
        Preconditions.checkBuilderRequirement(browseCategoryModule, BrowseCategoryModule.class);
        return new BrowseCategoryComponentImpl(browseCategoryModule);
      }
    }

    /**
     * Per-screen graph for adding tracks to personal playlists. Like the browse component, it
     * reads connectivity updates from the enclosing app component.
     *
     * One instance per add-to-playlist screen. The activity, track list and params come from the
     * module and are cached for this component's lifetime.
     */
    private final class AddToPlaylistScreenComponentImpl implements AddToPlaylistScreenComponent {
      /**
       * Scoped activity from the module; AddToPlaylistUiBinder reads it.
       */
      private Provider<AddToPlaylistActivity> providesActivityProvider;

      private Provider<AddToPlaylistParams> provideParamsProvider;

      private Provider<BelsaTixSimpleAdapter> belsaTixSimpleAdapterProvider;

      private Provider<AddTelraTorReal> addTelraTorRealProvider;

      private Provider<AddTelraTor> provideAddPlaylistUseCaseProvider;

      /**
       * Scoped track list from the module; the UI binder and each view model read it.
       */
      private Provider<List<Track>> providesTracksProvider;

      private Provider<GetBelsaTixFlyweightReal> getBelsaTixFlyweightRealProvider;

      private Provider<GetBelsaTixFlyweight> provideGetBelsaTixFlyweightProvider;

      private Provider<AddToPlaylistScreenTracker> addToPlaylistScreenTrackerProvider;

      private Provider<AddTracksToTelraTorReal> addTracksToTelraTorRealProvider;

      private Provider<AddTracksToTelraTor> provideAddTracksToPlaylistUseCaseProvider;

      private Provider<AddToPlaylistUiBinder> addToPlaylistUiBinderProvider;

      private AddToPlaylistScreenComponentImpl(AddToPlaylistModule addToPlaylistModuleParam) {

        initialize(addToPlaylistModuleParam);

      }

      /**
       * New view model per injection. Every input except the scheduler provider comes from a
       * scoped provider.
       */
      private AddToPlaylistViewModel getAddToPlaylistViewModel() {
        return new AddToPlaylistViewModel(DaggerAppComponent.this.providesConnectivityUpdatesProvider.get(), provideAddTracksToPlaylistUseCaseProvider.get(), provideAddPlaylistUseCaseProvider.get(), providesTracksProvider.get(), provideGetBelsaTixFlyweightProvider.get(), addToPlaylistScreenTrackerProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      }

      /**
       * The activity and track providers come first because the binder reads them. Each Real
       * provider precedes its module wrapper, and the params provider precedes the screen tracker.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final AddToPlaylistModule addToPlaylistModuleParam) {
        this.providesActivityProvider = DoubleCheck.provider(AddToPlaylistModule_ProvidesActivityFactory.create(addToPlaylistModuleParam));
        this.providesTracksProvider = DoubleCheck.provider(AddToPlaylistModule_ProvidesTracksFactory.create(addToPlaylistModuleParam));
        this.belsaTixSimpleAdapterProvider = DoubleCheck.provider(BelsaTixSimpleAdapter_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider));
        this.addToPlaylistUiBinderProvider = DoubleCheck.provider(AddToPlaylistUiBinder_Factory.create(providesActivityProvider, providesTracksProvider, belsaTixSimpleAdapterProvider, MaxPlaylistTitleLengthPolicy_Factory.create()));
        this.addTracksToTelraTorRealProvider = DoubleCheck.provider(AddTracksToTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));
        this.provideAddTracksToPlaylistUseCaseProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideAddTracksToPlaylistUseCaseFactory.create(addToPlaylistModuleParam, addTracksToTelraTorRealProvider));
        this.addTelraTorRealProvider = DoubleCheck.provider(AddTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideAddPlaylistUseCaseProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideAddPlaylistUseCaseFactory.create(addToPlaylistModuleParam, addTelraTorRealProvider));
        this.getBelsaTixFlyweightRealProvider = DoubleCheck.provider(GetBelsaTixFlyweightReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideGetBelsaTixFlyweightProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideGetBelsaTixFlyweightFactory.create(addToPlaylistModuleParam, getBelsaTixFlyweightRealProvider));
        this.provideParamsProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideParamsFactory.create(addToPlaylistModuleParam));
        this.addToPlaylistScreenTrackerProvider = DoubleCheck.provider(AddToPlaylistScreenTracker_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider, provideParamsProvider));
      }

      @Override
      public void inject(AddToPlaylistActivity activity) {
        injectAddToPlaylistActivity(activity);
      }

      /**
       * The binder is scoped to this component; the view model is rebuilt on each call.
       */
      private AddToPlaylistActivity injectAddToPlaylistActivity(AddToPlaylistActivity instance) {
        AddToPlaylistActivity_MembersInjector.injectBinder(instance, addToPlaylistUiBinderProvider.get());
        AddToPlaylistActivity_MembersInjector.injectViewModel(instance, getAddToPlaylistViewModel());
        return instance;
      }
    }

    /**
     * Per-screen graph for one playlist id from TelraTorScreenModule; the view model, UI binder,
     * lifecycle and disposable are scoped to this instance.
     */
    private final class TelraTorScreenComponentImpl implements TelraTorScreenComponent {
      /**
       * Scoped playlist id; the get and fetch use cases, the screen tracker, the binder and the
       * lifecycle all read it.
       */
      private Provider<PlaylistId> providesPlaylistIdProvider;

      private Provider<GetTelraTorReal> getTelraTorRealProvider;

      private Provider<GetTelraTor> provideGetPlaylistUseCaseProvider;

      private Provider<UpdateTelraTorReal> updateTelraTorRealProvider;

      private Provider<UpdateTelraTor> provideUpdatePlaylistUseCaseProvider;

      private Provider<com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal> fetchTelraTorRealProvider;

      private Provider<com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTor> provideFetchUseCaseProvider;

      private Provider<DeletePlaylist> deletePlaylistProvider;

      private Provider<RenamePlaylist> renamePlaylistProvider;

      private Provider<TelraTorScreenTrackerReal> telraTorScreenTrackerRealProvider;

      private Provider<TelraTorScreenTracker> providesScreenTrackerProvider;

      private Provider<TelraTorViewModel> telraTorViewModelProvider;

      private Provider<TelraTorActivity> providesActivityProvider;

      private Provider<TracksAdapter> providesTracksAdapterProvider;

      private Provider<ReorderableTracksAdapter> reorderableTracksAdapterProvider;

      private Provider<TelraTorUiBinder> telraTorUiBinderProvider;

      private Provider<TelraTorLifecycle> telraTorLifecycleProvider;

      private Provider<CompositeDisposable> providesDisposableProvider;

      private TelraTorScreenComponentImpl(TelraTorScreenModule telraTorScreenModuleParam) {

        initialize(telraTorScreenModuleParam);

      }

      /**
       * The playlist id is assigned first because the use cases, the tracker, the binder and the
       * lifecycle read it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final TelraTorScreenModule telraTorScreenModuleParam) {
        this.providesPlaylistIdProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesPlaylistIdFactory.create(telraTorScreenModuleParam));
        this.getTelraTorRealProvider = DoubleCheck.provider(GetTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, providesPlaylistIdProvider));
        this.provideGetPlaylistUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideGetPlaylistUseCaseFactory.create(telraTorScreenModuleParam, getTelraTorRealProvider));
        this.updateTelraTorRealProvider = DoubleCheck.provider(UpdateTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideUpdatePlaylistUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideUpdatePlaylistUseCaseFactory.create(telraTorScreenModuleParam, updateTelraTorRealProvider));
        // Fully qualified because the telrator FetchTelraTorReal has the same
        // simple name as the capacitor class imported at the top.
        this.fetchTelraTorRealProvider = DoubleCheck.provider(com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, providesPlaylistIdProvider));
        this.provideFetchUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideFetchUseCaseFactory.create(telraTorScreenModuleParam, fetchTelraTorRealProvider));
        // Unscoped, unlike the rename use case next to it; TelraTorViewModel, which is scoped, is
        // its only reader.
        this.deletePlaylistProvider = DeletePlaylist_Factory.create(DaggerAppComponent.this.provideRepositoryProvider);
        this.renamePlaylistProvider = DoubleCheck.provider(RenamePlaylist_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.telraTorScreenTrackerRealProvider = TelraTorScreenTrackerReal_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider, providesPlaylistIdProvider);
        this.providesScreenTrackerProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesScreenTrackerFactory.create(telraTorScreenModuleParam, telraTorScreenTrackerRealProvider));
        // Scoped; takes the app-level connectivity stream and scheduler provider plus six screen
        // providers assigned above.
        this.telraTorViewModelProvider = DoubleCheck.provider(TelraTorViewModel_Factory.create(DaggerAppComponent.this.providesConnectivityUpdatesProvider, provideGetPlaylistUseCaseProvider, provideUpdatePlaylistUseCaseProvider, provideFetchUseCaseProvider, deletePlaylistProvider, renamePlaylistProvider, providesScreenTrackerProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.providesActivityProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesActivityFactory.create(telraTorScreenModuleParam));
        // The module builds the tracks adapter from the app-scoped FavoritesRepository and
        // scheduler provider.
        this.providesTracksAdapterProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesTracksAdapterFactory.create(telraTorScreenModuleParam, DaggerAppComponent.this.favoritesRepositoryProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.reorderableTracksAdapterProvider = DoubleCheck.provider(ReorderableTracksAdapter_Factory.create());
        // Reads the id, activity and both adapters, so it follows them.
        this.telraTorUiBinderProvider = DoubleCheck.provider(TelraTorUiBinder_Factory.create(providesPlaylistIdProvider, providesActivityProvider, providesTracksAdapterProvider, reorderableTracksAdapterProvider, MaxPlaylistTitleLengthPolicy_Factory.create()));
        this.telraTorLifecycleProvider = DoubleCheck.provider(TelraTorLifecycle_Factory.create(providesPlaylistIdProvider));
        // Scoped, so the activity receives one CompositeDisposable per screen component.
        this.providesDisposableProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesDisposableFactory.create(telraTorScreenModuleParam));
      }

      @Override
      public void inject(TelraTorActivity activity) {
        injectTelraTorActivity(activity);
      }

      /**
       * Everything except the new MediaControllerConnector comes from this component's scoped
       * providers.
       */
      private TelraTorActivity injectTelraTorActivity(TelraTorActivity instance) {
        TelraTorActivity_MembersInjector.injectViewModel(instance, telraTorViewModelProvider.get());
        TelraTorActivity_MembersInjector.injectBinder(instance, telraTorUiBinderProvider.get());
        TelraTorActivity_MembersInjector.injectLifecycleOwner(instance, telraTorLifecycleProvider.get());
        TelraTorActivity_MembersInjector.injectTracksAdapter(instance, providesTracksAdapterProvider.get());
        TelraTorActivity_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
        TelraTorActivity_MembersInjector.injectDisposables(instance, providesDisposableProvider.get());
        return instance;
      }
    }

    /**
     * Collects the AddToPlaylistModule; build throws IllegalStateException if it was never set.
     */
    private final class AddToPlaylistScreenComponentBuilder implements AddToPlaylistScreenComponent.Builder {
      private AddToPlaylistModule addToPlaylistModule;

      @Override
      public AddToPlaylistScreenComponentBuilder module(AddToPlaylistModule module) {
        this.addToPlaylistModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public AddToPlaylistScreenComponent build() {
        Preconditions.checkBuilderRequirement(addToPlaylistModule, AddToPlaylistModule.class);
        return new AddToPlaylistScreenComponentImpl(addToPlaylistModule);
      }
    }

    /**
     * Collects the TelraTorScreenModule; build throws IllegalStateException if it was never set.
     */
    private final class TelraTorScreenComponentBuilder implements TelraTorScreenComponent.Builder {
      private TelraTorScreenModule telraTorScreenModule;

      @Override
      public TelraTorScreenComponentBuilder module(TelraTorScreenModule module) {
        this.telraTorScreenModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public TelraTorScreenComponent build() {
        Preconditions.checkBuilderRequirement(telraTorScreenModule, TelraTorScreenModule.class);
        return new TelraTorScreenComponentImpl(telraTorScreenModule);
      }
    }

    /**
     * Collects the SearchModule; build throws IllegalStateException if it was never set.
     */
    private final class SearchComponentBuilder implements SearchComponent.Builder {
      private SearchModule searchModule;

      @Override
      public SearchComponentBuilder searchModule(SearchModule view) {
        this.searchModule = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public SearchComponent build() {
        Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
        return new SearchComponentImpl(searchModule);
      }
    }

    /**
     * Per-search-screen graph over the outer Retrofit, Room database, Gson and Platform. The
     * module supplies the service, DAO, context and navigator bindings.
     */
    private final class SearchComponentImpl implements SearchComponent {
      private Provider<DoSearch> doSearchProvider;

      private Provider<GetRecentAndPopularSearches> getRecentAndPopularSearchesProvider;

      private Provider<RecentSearchDataSource> provideRecentSearchDatasourceProvider;

      private Provider<SearchRepository> provideSearchRepositoryProvider;

      private Provider<SearchService> provideSearchServiceProvider;

      private Provider<Context> providesContextProvider;

      private Provider<SearchNavigator> providesNavigatorProvider;

      private Provider<RecentSearchDao> providesRecentSearchDaoProvider;

      private Provider<RecentSearchLocalDataSource> recentSearchLocalDataSourceProvider;

      private Provider<SaveSearch> saveSearchProvider;

      private Provider<SearchNavigatorImpl> searchNavigatorImplProvider;

      private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<TrackSearchScreen> trackSearchScreenProvider;

      private SearchComponentImpl(SearchModule searchModuleParam) {

        initialize(searchModuleParam);

      }

      /**
       * The service and DAO come first, then the data source, repository, use cases and view
       * model, and finally the navigator from the module context.
       */
      private void initialize(final SearchModule searchModuleParam) {
        this.provideSearchServiceProvider = DoubleCheck.provider(SearchModule_ProvideSearchServiceFactory.create(searchModuleParam, DaggerAppComponent.this.provideApiRetrofitProvider));
        this.providesRecentSearchDaoProvider = DoubleCheck.provider(SearchModule_ProvidesRecentSearchDaoFactory.create(searchModuleParam, DaggerAppComponent.this.provideRoomDatabaseProvider));
        // Takes both the DAO and the database itself, plus Gson and Platform.
        this.recentSearchLocalDataSourceProvider = DoubleCheck.provider(RecentSearchLocalDataSource_Factory.create(providesRecentSearchDaoProvider, DaggerAppComponent.this.provideRoomDatabaseProvider, DaggerAppComponent.this.provideGsonProvider, DaggerAppComponent.this.providePlatformProvider));
        this.provideRecentSearchDatasourceProvider = DoubleCheck.provider(SearchModule_ProvideRecentSearchDatasourceFactory.create(searchModuleParam, recentSearchLocalDataSourceProvider));
        // Unscoped; the scoped module wrapper in the next statement is its only reader.
        this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(provideSearchServiceProvider, provideRecentSearchDatasourceProvider);
        this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideSearchRepositoryFactory.create(searchModuleParam, searchRepositoryImplProvider));
        this.getRecentAndPopularSearchesProvider = DoubleCheck.provider(GetRecentAndPopularSearches_Factory.create(provideSearchRepositoryProvider));
        // Scoped; DoSearch and SearchViewModel share one screen tracker.
        this.trackSearchScreenProvider = DoubleCheck.provider(TrackSearchScreen_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider));
        this.doSearchProvider = DoubleCheck.provider(DoSearch_Factory.create(provideSearchRepositoryProvider, trackSearchScreenProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.saveSearchProvider = DoubleCheck.provider(SaveSearch_Factory.create(provideSearchRepositoryProvider));
        this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(getRecentAndPopularSearchesProvider, doSearchProvider, saveSearchProvider, trackSearchScreenProvider, DaggerAppComponent.this.providesConnectivityUpdatesProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.providesContextProvider = DoubleCheck.provider(SearchModule_ProvidesContextFactory.create(searchModuleParam));
        // Unscoped; the scoped navigator wrapper in the next statement is its only reader.
        this.searchNavigatorImplProvider = SearchNavigatorImpl_Factory.create(providesContextProvider);
        this.providesNavigatorProvider = DoubleCheck.provider(SearchModule_ProvidesNavigatorFactory.create(searchModuleParam, searchNavigatorImplProvider));
      }

      @Override
      public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
      }

      private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectViewModel(instance, searchViewModelProvider.get());
        SearchActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
        return instance;
      }
    }

    /**
     * Holds no state. It injects the enclosing view component's scoped presenter and the AppModule
     * scheduler provider.
     */
    private final class WebAppComponentImpl implements WebAppComponent {
      @Override
      public void inject(WebAppFragmentImpl fragment) {
        injectWebAppFragmentImpl(fragment);
      }

      private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
        WebAppFragmentImpl_MembersInjector.injectPresenter(instance, webAppFragmentPresenterProvider.get());
        WebAppFragmentImpl_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
        return instance;
      }
    }

    /**
     * Per-discover-screen graph with no module parameter. It reads the outer Retrofit, context,
     * platform and feature flags plus the enclosing view component's MemoryUsageObserver provider.
     */
    private final class DiscoverComponentImpl implements DiscoverComponent {
      /**
       * Unscoped; each get() builds a converter over the scoped string provider, and
       * DiscoverRepository, which is scoped, is its only reader.
       */
      private Provider<ConcertDateConverter> concertDateConverterProvider;

      private Provider<ConcertDateStringProviderReal> concertDateStringProviderRealProvider;

      private Provider<DiscoverPresenter> discoverPresenterProvider;

      private Provider<DiscoverRepository> discoverRepositoryProvider;

      private Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider;

      private Provider<ConcertDateStringProvider> provideConcertDateStringProvider;

      private Provider<DiscoverService> provideDiscoverServiceProvider;

      private Provider<GetDiscoverContent> provideGetDiscoverContentProvider;

      private DiscoverComponentImpl() {

        initialize();

      }

      /**
       * The converter must follow the string provider and precede the repository; the presenter
       * comes last.
       */
      private void initialize() {
        this.provideDiscoverServiceProvider = DoubleCheck.provider(DiscoverModule_ProvideDiscoverServiceFactory.create(DaggerAppComponent.this.provideApiRetrofitProvider));
        this.concertDateStringProviderRealProvider = ConcertDateStringProviderReal_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider);
        this.provideConcertDateStringProvider = DoubleCheck.provider(DiscoverModule_ProvideConcertDateStringProviderFactory.create(concertDateStringProviderRealProvider));
        this.concertDateConverterProvider = ConcertDateConverter_Factory.create(DaggerAppComponent.this.providePlatformProvider, provideConcertDateStringProvider);
        this.discoverRepositoryProvider = DoubleCheck.provider(DiscoverRepository_Factory.create(provideDiscoverServiceProvider, concertDateConverterProvider));
        this.getDiscoverContentUseCaseProvider = GetDiscoverContentUseCase_Factory.create(DaggerAppComponent.this.provideFeatureFlagRepositoryProvider, discoverRepositoryProvider);
        this.provideGetDiscoverContentProvider = DoubleCheck.provider(DiscoverModule_ProvideGetDiscoverContentFactory.create(getDiscoverContentUseCaseProvider));
        // Reads memoryUsageObserverProvider from the enclosing view component.
        this.discoverPresenterProvider = DoubleCheck.provider(DiscoverPresenter_Factory.create(provideGetDiscoverContentProvider, memoryUsageObserverProvider, DaggerAppComponent.this.preferencesManagerProvider, DaggerAppComponent.this.provideBaseSchedulerProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));
      }

      @Override
      public void inject(DiscoverFragment fragment) {
        injectDiscoverFragment(fragment);
      }

      /**
       * New MediaControllerConnector per fragment; the wrapper is the view component's scoped one.
       */
      private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
        DiscoverFragment_MembersInjector.injectPresenter(instance, discoverPresenterProvider.get());
        DiscoverFragment_MembersInjector.injectAnalyticsTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        DiscoverFragment_MembersInjector.injectFenrenexApiService(instance, DaggerAppComponent.this.provideApiServiceProvider.get());
        DiscoverFragment_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
        DiscoverFragment_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects the ViewModule for one view component.
   */
  private final class ViewComponentBuilder implements ViewComponent.Builder {
    private ViewModule viewModule;

    @Override
    public ViewComponentBuilder viewModule(ViewModule view) {
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException if viewModule was never called.
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new ViewComponentImpl(viewModule);
    }
  }

  /**
   * Collects the seven modules; only AppModule must be supplied.
   */
  public static final class Builder {
    private AppModule appModule;

    private PlayersModule playersModule;

    private AdModule adModule;

    private FeatureFlagsModule featureFlagsModule;

    private DownloadsModule downloadsModule;

    private DataModule dataModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Null-checks and then discards the module, because every TelraTorDataModule binding is
     * created without a module instance.
     */
    @Deprecated
    public Builder telraTorDataModule(TelraTorDataModule telraTorDataModule) {
      Preconditions.checkNotNull(telraTorDataModule);
      return this;
    }

    public Builder playersModule(PlayersModule playersModule) {
      this.playersModule = Preconditions.checkNotNull(playersModule);
      return this;
    }

    public Builder adModule(AdModule adModule) {
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    public Builder featureFlagsModule(FeatureFlagsModule featureFlagsModule) {
      this.featureFlagsModule = Preconditions.checkNotNull(featureFlagsModule);
      return this;
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Example: builder().appModule(m).build() creates a default PlayersModule, AdModule,
     * FeatureFlagsModule, DownloadsModule, DataModule and NetworkModule and passes them to the
     * constructor together with m.
     */
    public AppComponent build() {
      // AppModule has no default, so build throws IllegalStateException when appModule was never
      // called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each remaining module is replaced by a new default instance only when its setter was not
      // called.
      if (playersModule == null) {
        this.playersModule = new PlayersModule();
      }
      if (adModule == null) {
        this.adModule = new AdModule();
      }
      if (featureFlagsModule == null) {
        this.featureFlagsModule = new FeatureFlagsModule();
      }
      if (downloadsModule == null) {
        this.downloadsModule = new DownloadsModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, playersModule, adModule, featureFlagsModule, downloadsModule, dataModule, networkModule);
    }
  }
}
