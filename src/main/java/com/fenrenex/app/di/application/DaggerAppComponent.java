/*
 * Builds and hands out the application's object graph. initialize turns the modules held by
 * Builder into a chain of providers, and each provider is built from providers assigned above it.
 * The inject methods then read those providers to fill the app object, the playback service,
 * activities, fragments, dialogs and custom views. Providers wrapped in DoubleCheck keep one
 * instance for the life of the component that owns them, while bare factory fields build a new
 * object on every get. Nothing is built while initialize runs, so each object first appears on the
 * first get that needs it, and that get also builds its dependencies. ViewComponentImpl and
 * DiscoverComponentImpl are inner classes that read the outer fields, so every new instance of
 * them gets its own cached presenters but shares the outer cached services.
 */
package com.fenrenex.app.di.application;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.fenrenex.app.AppStateManager;
import com.fenrenex.app.AppStateManager_Factory;
import com.fenrenex.app.FenrenexApp;
import com.fenrenex.app.FenrenexApp_MembersInjector;
import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.account.auth.AccountHandler_Factory;
import com.fenrenex.app.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.account.changepassword.ChangePasswordActivity_MembersInjector;
import com.fenrenex.app.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.account.changepassword.ChangePasswordPresenter_Factory;
import com.fenrenex.app.account.forgotpassword.ForgotPasswordActivity;
import com.fenrenex.app.account.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.fenrenex.app.account.forgotpassword.ForgotPasswordPresenter;
import com.fenrenex.app.account.forgotpassword.ForgotPasswordPresenter_Factory;
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsActivity_MembersInjector;
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsPresenter_Factory;
import com.fenrenex.app.account.login.LoginActivity;
import com.fenrenex.app.account.login.LoginActivity_MembersInjector;
import com.fenrenex.app.account.login.LoginPresenter;
import com.fenrenex.app.account.login.LoginPresenter_Factory;
import com.fenrenex.app.account.login.email.LoginWithEmailActivity;
import com.fenrenex.app.account.login.email.LoginWithEmailActivity_MembersInjector;
import com.fenrenex.app.account.login.email.LoginWithEmailPresenter;
import com.fenrenex.app.account.login.email.LoginWithEmailPresenter_Factory;
import com.fenrenex.app.account.register.SignUpActivity;
import com.fenrenex.app.account.register.SignUpActivity_MembersInjector;
import com.fenrenex.app.account.register.SignUpPresenter;
import com.fenrenex.app.account.register.SignUpPresenter_Factory;
import com.fenrenex.app.account.register.email.RegisterWithEmailActivity;
import com.fenrenex.app.account.register.email.RegisterWithEmailActivity_MembersInjector;
import com.fenrenex.app.account.register.email.RegisterWithEmailPresenter;
import com.fenrenex.app.account.register.email.RegisterWithEmailPresenter_Factory;
import com.fenrenex.app.account.register.validateaccount.ValidateAccountActivity;
import com.fenrenex.app.account.register.validateaccount.ValidateAccountActivity_MembersInjector;
import com.fenrenex.app.account.register.validateaccount.ValidateAccountPresenter;
import com.fenrenex.app.account.register.validateaccount.ValidateAccountPresenter_Factory;
import com.fenrenex.app.account.socialauth.SocialSignUpActivity;
import com.fenrenex.app.account.socialauth.SocialSignUpActivity_MembersInjector;
import com.fenrenex.app.account.socialauth.SocialSignUpPresenter;
import com.fenrenex.app.account.socialauth.SocialSignUpPresenter_Factory;
import com.fenrenex.app.ads.AdCoordinator;
import com.fenrenex.app.ads.AdCoordinator_Factory;
import com.fenrenex.app.ads.AdModule;
import com.fenrenex.app.ads.AdModule_GetAdValidityDurationFactory;
import com.fenrenex.app.ads.AdModule_ProvideAdsServiceFactory;
import com.fenrenex.app.ads.AdModule_ProvideDataSourceFactoryFactory;
import com.fenrenex.app.ads.AdModule_ProvideMediaSourceFactoryFactory;
import com.fenrenex.app.ads.AdModule_ProvideSimpleExoPlayerFactory;
import com.fenrenex.app.ads.AdPlayer_Factory;
import com.fenrenex.app.ads.AdStrategy_Factory;
import com.fenrenex.app.ads.AdTracker_Factory;
import com.fenrenex.app.ads.AdsRepository;
import com.fenrenex.app.ads.AdsRepository_Factory;
import com.fenrenex.app.ads.AdsService;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.analytics.SegmentIntegrationProvider;
import com.fenrenex.app.analytics.SegmentIntegrationProvider_Factory;
import com.fenrenex.app.browse.BrowseFragment;
import com.fenrenex.app.browse.BrowseFragment_MembersInjector;
import com.fenrenex.app.browse.BrowsePresenter;
import com.fenrenex.app.browse.BrowsePresenter_Factory;
import com.fenrenex.app.churnsurvey.ChurnSurveyActivity;
import com.fenrenex.app.churnsurvey.ChurnSurveyActivity_MembersInjector;
import com.fenrenex.app.churnsurvey.ChurnSurveyPresenter;
import com.fenrenex.app.churnsurvey.ChurnSurveyPresenter_Factory;
import com.fenrenex.app.collection.CollectionCategoryActivity;
import com.fenrenex.app.collection.CollectionCategoryActivity_MembersInjector;
import com.fenrenex.app.collection.CollectionFragment;
import com.fenrenex.app.collection.CollectionFragment_MembersInjector;
import com.fenrenex.app.collection.adapters.RecentlyPlayedAdapter;
import com.fenrenex.app.collection.adapters.RecentlyPlayedAdapter_Factory;
import com.fenrenex.app.collection.data.RecentlyPlayedRepository_Factory;
import com.fenrenex.app.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.collection.presenters.CollectionPlaylistsPresenter_Factory;
import com.fenrenex.app.collection.presenters.CollectionPresenter;
import com.fenrenex.app.collection.presenters.CollectionPresenter_Factory;
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter_Factory;
import com.fenrenex.app.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.collection.presenters.CollectionTracksPresenter_Factory;
import com.fenrenex.app.common.ConnectivityManager_Factory;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.common.ToastProvider_Factory;
import com.fenrenex.app.data.database.FenrenexDatabase;
import com.fenrenex.app.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.data.repository.CollectionTracksRepository;
import com.fenrenex.app.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.data.repository.DownloadTracksRepository_Factory;
import com.fenrenex.app.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.data.repository.RecordingRepository;
import com.fenrenex.app.data.repository.RecordingRepository_Factory;
import com.fenrenex.app.debug.DebugActivity;
import com.fenrenex.app.debug.DebugActivity_MembersInjector;
import com.fenrenex.app.debug.DebugPresenter;
import com.fenrenex.app.debug.DebugPresenter_Factory;
import com.fenrenex.app.di.view.ViewComponent;
import com.fenrenex.app.di.view.ViewModule;
import com.fenrenex.app.di.view.ViewModule_ProvideContextFactory;
import com.fenrenex.app.di.view.ViewModule_ProvideGetPlaylistContentFactory;
import com.fenrenex.app.di.view.ViewModule_ProvideGetRecordingContentFactory;
import com.fenrenex.app.discover.DiscoverComponent;
import com.fenrenex.app.discover.DiscoverFragment;
import com.fenrenex.app.discover.DiscoverFragment_MembersInjector;
import com.fenrenex.app.discover.DiscoverPresenter;
import com.fenrenex.app.discover.DiscoverPresenter_Factory;
import com.fenrenex.app.discover.usecase.GetDiscoverContent;
import com.fenrenex.app.discover.usecase.GetDiscoverContentUseCase_Factory;
import com.fenrenex.app.downloads.DownloadTogglePresenter;
import com.fenrenex.app.downloads.DownloadTogglePresenter_Factory;
import com.fenrenex.app.downloads.PlaylistDownloadDataProvider;
import com.fenrenex.app.downloads.PlaylistDownloadDataProvider_Factory;
import com.fenrenex.app.downloads.PlaylistDownloadToggle;
import com.fenrenex.app.downloads.PlaylistDownloadToggle_MembersInjector;
import com.fenrenex.app.downloads.service.DownloadManagerHelper;
import com.fenrenex.app.downloads.service.DownloadManagerHelper_Factory;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.downloads.service.DownloadService_Factory;
import com.fenrenex.app.favorites.FavoritesRepository;
import com.fenrenex.app.favorites.FavoritesRepository_Factory;
import com.fenrenex.app.featureflags.FeatureFlagsModule;
import com.fenrenex.app.featureflags.FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory;
import com.fenrenex.app.featureflags.FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory;
import com.fenrenex.app.featureflags.FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory;
import com.fenrenex.app.featureflags.FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory;
import com.fenrenex.app.featureflags.FeatureFlagsModule_ProvideSharedPreferenceFactory;
import com.fenrenex.app.featureflags.data.ChangeSelectedQualityIfNotAvailable;
import com.fenrenex.app.featureflags.data.ChangeSelectedQualityIfNotAvailable_Factory;
import com.fenrenex.app.featureflags.data.FeatureFlagsAPIService;
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSource;
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl;
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory;
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl_Factory;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepositoryImpl_Factory;
import com.fenrenex.app.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.app.forceupgrade.ForceUpgradeActivity_MembersInjector;
import com.fenrenex.app.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.app.forceupgrade.ForceUpgradePresenter_Factory;
import com.fenrenex.app.forceupgrade.GeoblockedPresenter;
import com.fenrenex.app.forceupgrade.GeoblockedPresenter_Factory;
import com.fenrenex.app.geoblocked.GeoblockedActivity;
import com.fenrenex.app.geoblocked.GeoblockedActivity_MembersInjector;
import com.fenrenex.app.iep.FenrenexMessageHandler;
import com.fenrenex.app.iep.FenrenexMessageHandler_Factory;
import com.fenrenex.app.main.MainActivity;
import com.fenrenex.app.main.MainActivity_MembersInjector;
import com.fenrenex.app.main.MainPresenter;
import com.fenrenex.app.main.MainPresenter_Factory;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.BillingRepository_Factory;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.model.UserRepository_Factory;
import com.fenrenex.app.moods.MoodFragment;
import com.fenrenex.app.moods.MoodFragment_MembersInjector;
import com.fenrenex.app.network.ApiServiceInterceptor;
import com.fenrenex.app.network.ApiServiceInterceptor_Factory;
import com.fenrenex.app.network.ErrorInterceptor;
import com.fenrenex.app.network.ErrorInterceptor_Factory;
import com.fenrenex.app.network.ForceAuthenticationInterceptor;
import com.fenrenex.app.network.ForceAuthenticationInterceptor_Factory;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.onboarding.IntroActivityBase;
import com.fenrenex.app.onboarding.IntroActivityBase_MembersInjector;
import com.fenrenex.app.onboarding.IntroActivityWithImages;
import com.fenrenex.app.onboarding.IntroActivityWithImages_MembersInjector;
import com.fenrenex.app.onboarding.IntroPresenter;
import com.fenrenex.app.onboarding.IntroPresenter_Factory;
import com.fenrenex.app.page.composer.BrowseCategoryActivity;
import com.fenrenex.app.page.composer.BrowseCategoryActivity_MembersInjector;
import com.fenrenex.app.page.composer.BrowseCategoryPresenter;
import com.fenrenex.app.page.composer.BrowseCategoryPresenter_Factory;
import com.fenrenex.app.page.composer.albums.AlbumsFragment;
import com.fenrenex.app.page.composer.albums.AlbumsFragment_MembersInjector;
import com.fenrenex.app.page.composer.albums.AlbumsPresenter;
import com.fenrenex.app.page.composer.albums.AlbumsPresenter_Factory;
import com.fenrenex.app.page.composer.compositions.CompositionsFragment;
import com.fenrenex.app.page.composer.compositions.CompositionsFragment_MembersInjector;
import com.fenrenex.app.page.composer.compositions.CompositionsPresenter;
import com.fenrenex.app.page.composer.compositions.CompositionsPresenter_Factory;
import com.fenrenex.app.page.composer.recordings.RecordingsFragment;
import com.fenrenex.app.page.composer.recordings.RecordingsFragment_MembersInjector;
import com.fenrenex.app.page.composer.recordings.RecordingsPresenter;
import com.fenrenex.app.page.composer.recordings.RecordingsPresenter_Factory;
import com.fenrenex.app.page.composition.CompositionActivity;
import com.fenrenex.app.page.composition.CompositionActivity_MembersInjector;
import com.fenrenex.app.page.recording.GetRecordingContentUseCase_Factory;
import com.fenrenex.app.page.recording.RecordingActivity;
import com.fenrenex.app.page.recording.RecordingActivity_MembersInjector;
import com.fenrenex.app.page.recording.RecordingPresenter;
import com.fenrenex.app.page.recording.RecordingPresenter_Factory;
import com.fenrenex.app.page.recording.info.RecordingInformationActivity;
import com.fenrenex.app.page.recording.info.RecordingInformationActivity_MembersInjector;
import com.fenrenex.app.page.recording.info.RecordingInformationPresenter;
import com.fenrenex.app.page.recording.info.RecordingInformationPresenter_Factory;
import com.fenrenex.app.page.viewall.ViewAllByCategoryActivity;
import com.fenrenex.app.page.viewall.ViewAllByCategoryActivity_MembersInjector;
import com.fenrenex.app.page.viewall.ViewAllByCategoryPresenter;
import com.fenrenex.app.page.viewall.ViewAllByCategoryPresenter_Factory;
import com.fenrenex.app.player.AudioFocusManager;
import com.fenrenex.app.player.AudioFocusManager_Factory;
import com.fenrenex.app.player.LockManager;
import com.fenrenex.app.player.LockManager_Factory;
import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.player.MediaControllerConnector_Factory;
import com.fenrenex.app.player.MediaControllerHelper;
import com.fenrenex.app.player.MediaControllerHelper_Factory;
import com.fenrenex.app.player.MediaControllerWrapper;
import com.fenrenex.app.player.MediaControllerWrapper_Factory;
import com.fenrenex.app.player.MediaSessionHelper;
import com.fenrenex.app.player.MediaSessionHelper_Factory;
import com.fenrenex.app.player.PlaybackManager;
import com.fenrenex.app.player.PlaybackManager_Factory;
import com.fenrenex.app.player.PlaybackProgressTracker;
import com.fenrenex.app.player.PlaybackProgressTracker_Factory;
import com.fenrenex.app.player.PlaybackService;
import com.fenrenex.app.player.PlaybackService_MembersInjector;
import com.fenrenex.app.player.Player;
import com.fenrenex.app.player.local.ResolveTrackSource;
import com.fenrenex.app.player.local.ResolveTrackSource_Factory;
import com.fenrenex.app.player.notifications.NotificationHelper;
import com.fenrenex.app.player.notifications.NotificationPresenter;
import com.fenrenex.app.player.syladex.SyladexDeviceListActivity;
import com.fenrenex.app.player.syladex.SyladexDeviceListActivity_MembersInjector;
import com.fenrenex.app.player.ui.PlayerPresenter;
import com.fenrenex.app.player.ui.PlayerPresenter_Factory;
import com.fenrenex.app.player.ui.PlayersLayout;
import com.fenrenex.app.player.ui.PlayersLayout_MembersInjector;
import com.fenrenex.app.player.ui.maxiplayer.MaxiPlayerPresenter;
import com.fenrenex.app.player.ui.maxiplayer.MaxiPlayerPresenter_Factory;
import com.fenrenex.app.player.ui.maxiplayer.MaxiPlayerView;
import com.fenrenex.app.player.ui.maxiplayer.MaxiPlayerView_MembersInjector;
import com.fenrenex.app.player.ui.maxiplayer.SyladexButtonController;
import com.fenrenex.app.player.ui.settings.LosslessAccessHelper_Factory;
import com.fenrenex.app.player.ui.settings.PlayerSettingsDialog;
import com.fenrenex.app.player.ui.settings.PlayerSettingsDialog_MembersInjector;
import com.fenrenex.app.playlist.PlaylistActivity;
import com.fenrenex.app.playlist.PlaylistActivity_MembersInjector;
import com.fenrenex.app.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.playlist.PlaylistDescriptionActivity_MembersInjector;
import com.fenrenex.app.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.playlist.PlaylistDescriptionPresenter_Factory;
import com.fenrenex.app.playlist.PlaylistPresenter;
import com.fenrenex.app.playlist.PlaylistPresenter_Factory;
import com.fenrenex.app.playlist.usecase.GetPlaylistContentUseCase_Factory;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.remoteconfig.AppConfigRepository_Factory;
import com.fenrenex.app.search.SearchActivity;
import com.fenrenex.app.search.SearchActivity_MembersInjector;
import com.fenrenex.app.search.SearchPresenter;
import com.fenrenex.app.search.SearchPresenter_Factory;
import com.fenrenex.app.settings.SettingsFragment;
import com.fenrenex.app.settings.SettingsFragment_MembersInjector;
import com.fenrenex.app.settings.SettingsPresenter;
import com.fenrenex.app.settings.SettingsPresenter_Factory;
import com.fenrenex.app.subscriptions.ActiveSubscriptionStateActivity;
import com.fenrenex.app.subscriptions.ActiveSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.subscriptions.ActiveSubscriptionStatePresenter;
import com.fenrenex.app.subscriptions.ActiveSubscriptionStatePresenter_Factory;
import com.fenrenex.app.subscriptions.CanceledSubscriptionStateActivity;
import com.fenrenex.app.subscriptions.CanceledSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.subscriptions.PaidFeatureAlert_MembersInjector;
import com.fenrenex.app.subscriptions.SubscriptionActivity;
import com.fenrenex.app.subscriptions.SubscriptionActivity_MembersInjector;
import com.fenrenex.app.subscriptions.SubscriptionManager;
import com.fenrenex.app.subscriptions.SubscriptionManager_Factory;
import com.fenrenex.app.subscriptions.SubscriptionPresenter;
import com.fenrenex.app.subscriptions.SubscriptionPresenter_Factory;
import com.fenrenex.app.subscriptions.SubscriptionPurchaseHelper_Factory;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthActivity;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthActivity_MembersInjector;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthPresenter;
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthPresenter_Factory;
import com.fenrenex.app.subscriptions.promo3months.PromoScreenActivity;
import com.fenrenex.app.subscriptions.promo3months.PromoScreenActivity_MembersInjector;
import com.fenrenex.app.subscriptions.promo3months.PromoScreenPresenter;
import com.fenrenex.app.subscriptions.promo3months.PromoScreenPresenter_Factory;
import com.fenrenex.app.ui.view.favorite_button.FavoriteButton;
import com.fenrenex.app.ui.view.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.app.ui.view.favorite_button.FavoriteButtonPresenter_Factory;
import com.fenrenex.app.ui.view.favorite_button.FavoriteButton_MembersInjector;
import com.fenrenex.app.ui.view.play_button.ComposerRadioButton;
import com.fenrenex.app.ui.view.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.ui.view.play_button.ComposerRadioButtonPresenter_Factory;
import com.fenrenex.app.ui.view.play_button.ComposerRadioButton_MembersInjector;
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton;
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButtonPresenter;
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButtonPresenter_Factory;
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton_MembersInjector;
import com.fenrenex.app.ui.view.play_button.PlayButton;
import com.fenrenex.app.ui.view.play_button.PlayButtonPresenter;
import com.fenrenex.app.ui.view.play_button.PlayButtonPresenter_Factory;
import com.fenrenex.app.ui.view.play_button.PlayButton_MembersInjector;
import com.fenrenex.app.util.LocaleProvider;
import com.fenrenex.app.util.LocaleProvider_Factory;
import com.fenrenex.app.util.MemoryUsageObserver_Factory;
import com.fenrenex.app.util.MoneyFormatter;
import com.fenrenex.app.util.MoneyFormatter_Factory;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.PreferencesManager_Factory;
import com.fenrenex.app.util.SimpleTimer_Factory;
import com.fenrenex.app.util.device.IsDeviceOffline;
import com.fenrenex.app.util.device.IsDeviceOfflineImpl_Factory;
import com.fenrenex.app.util.scheduler.SchedulerProvider;
import com.fenrenex.app.util.scheduler.SchedulerProvider_Factory;
import com.novoda.downloadmanager.lib.DownloadManager;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.solovyev.android.checkout.Billing;
import org.threeten.bp.Duration;

import retrofit2.Retrofit;

/**
 * Holds one provider field for each app-wide dependency. Only Builder.build creates it, and the
 * two inner component classes read these fields directly, so the fields must stay assigned once
 * initialize has returned.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Used only by the injection methods that call the base scheduler module method directly. It is
   * set near the end of initialize, which is soon enough because those methods can run only after
   * the constructor has returned.
   */
  private AppModule appModule;
  private Provider<Context> provideApplicationContext$app_releaseProvider;
  private Provider<PreferencesManager> preferencesManagerProvider;
  private Provider<Application> provideApplication$app_releaseProvider;
  /**
   * Kept as the raw factory type and never wrapped in DoubleCheck. Each get therefore calls
   * AppModule again instead of returning a cached scheduler provider. Many services and presenters
   * receive this field, so they do not share a single scheduler provider object through it.
   */
  private AppModule_ProvideBaseSchedulerProvider$app_releaseFactory
      provideBaseSchedulerProvider$app_releaseProvider;
  private Provider<Analytics> provideSegmentAnalytics$app_releaseProvider;
  private Provider<SegmentIntegrationProvider> segmentIntegrationProvider;
  /**
   * Cached analytics tracker that is passed to a large share of the services, presenters and views
   * below. Building it also builds the Segment Analytics instance and the integration provider if
   * nothing has built them yet.
   */
  private Provider<BaseAnalyticsTracker> provideAnalyticsTracker$app_releaseProvider;
  private Provider<AccountManager> provideAccountManager$app_releaseProvider;

  /**
   * Cached account handler that the API interceptor, ErrorInterceptor, the local and Syladex
   * players, PlaybackManager and several account presenters all receive. They therefore all work
   * with the same object.
   */
  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<ApiServiceInterceptor> apiServiceInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClient$app_releaseProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<ErrorInterceptor> errorInterceptorProvider;
  private Provider<Retrofit> provideApiRetrofitProvider;
  private Provider<FenrenexAPIService> provideApiServiceProvider;
  private Provider<FeatureFlagsAPIService> provideFeatureFlagsApiServiceProvider;
  private Provider<SharedPreferences> provideSharedPreferenceProvider;
  private Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider;
  private Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> provideDefaultFeatureFlagsProvider;
  /**
   * Unscoped factory for the data source implementation. In this class it is passed only to the
   * module binding at provideFeatureFlagsDataSourceProvider, and that binding's DoubleCheck
   * wrapper means the implementation is built at most once.
   */
  private FeatureFlagsDataSourceImpl_Factory featureFlagsDataSourceImplProvider;
  private Provider<FeatureFlagsDataSource> provideFeatureFlagsDataSourceProvider;
  private Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;
  /**
   * Unscoped factory for the repository implementation. It is passed only to the module binding at
   * provideFeatureFlagRepositoryProvider, which is cached, so the implementation is built at most
   * once per component.
   */
  private FeatureFlagsRepositoryImpl_Factory featureFlagsRepositoryImplProvider;
  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<BillingRepository> billingRepositoryProvider;
  private Provider<Billing> provideBillingInstance$app_releaseProvider;
  private Provider<Player> provideSyladexPlayerProvider;
  private Provider<AppConfigRepository> appConfigRepositoryProvider;
  private Provider<LifecycleOwner> provideProcessLifecycleOwnerProvider;
  private Provider<AppStateManager> appStateManagerProvider;
  private Provider<FenrenexDatabase> provideDatabase$app_releaseProvider;
  private Provider<FenrenexDatabaseHelper> provideDatabaseHelper$app_releaseProvider;
  /**
   * These three repository factories are unscoped, so every get builds a new repository from the
   * cached API service and database helper. DownloadService, FavoritesRepository and the playlist
   * and recording content use cases each receive their own instances.
   */
  private DownloadTracksRepository_Factory downloadTracksRepositoryProvider;
  private PlaylistRepository_Factory playlistRepositoryProvider;
  private RecordingRepository_Factory recordingRepositoryProvider;
  private Provider<DownloadService> downloadServiceProvider;
  private Provider<MediaControllerHelper> mediaControllerHelperProvider;
  private Provider<MediaSessionHelper> mediaSessionHelperProvider;
  private Provider<Player> provideCastPlayerProvider;
  private Provider<ResolveTrackSource> resolveTrackSourceProvider;
  private Provider<Player> provideLocalPlayerProvider;
  private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;
  private Provider<AudioFocusManager> audioFocusManagerProvider;
  private Provider<LockManager> lockManagerProvider;
  private Provider<FenrenexMessageHandler> fenrenexMessageHandlerProvider;
  /**
   * Unscoped factory whose objects are read by the cached PlaybackManager and by
   * CollectionPresenter. Each of those consumers gets a separate repository object, built over the
   * shared database helper and context.
   */
  private RecentlyPlayedRepository_Factory recentlyPlayedRepositoryProvider;
  private Provider<Platform> providePlatformProvider;
  /**
   * Unscoped, so every AdPlayer built through adPlayerProvider asks AdModule for a new player. In
   * the graph shown here, AdPlayer is built only by the cached AdCoordinator, so in practice this
   * runs once per component.
   */
  private AdModule_ProvideSimpleExoPlayerFactory provideSimpleExoPlayerProvider;
  private Provider<ForceAuthenticationInterceptor> forceAuthenticationInterceptorProvider;
  /**
   * Unscoped data source factory built from the shared HTTP client plus
   * ForceAuthenticationInterceptor. It reaches ads only through provideMediaSourceFactoryProvider,
   * which AdPlayer receives.
   */
  private AdModule_ProvideDataSourceFactoryFactory provideDataSourceFactoryProvider;
  private AdModule_ProvideMediaSourceFactoryFactory provideMediaSourceFactoryProvider;
  private AdPlayer_Factory adPlayerProvider;
  /**
   * Unscoped. AdCoordinator is the only object here that receives it, together with
   * adTrackerProvider and toastProvider below, so each is built once through the cached
   * coordinator.
   */
  private AdStrategy_Factory adStrategyProvider;
  private Provider<AdsService> provideAdsServiceProvider;
  private Provider<Duration> getAdValidityDurationProvider;
  private Provider<AdsRepository> adsRepositoryProvider;
  private Provider<LocaleProvider> localeProvider;
  private AdTracker_Factory adTrackerProvider;
  private ToastProvider_Factory toastProvider;
  private Provider<AdCoordinator> adCoordinatorProvider;
  private Provider<PlaybackManager> playbackManagerProvider;
  private Provider<MaxiPlayerPresenter> maxiPlayerPresenterProvider;
  /**
   * Unscoped locale binding from AppModule. MoneyFormatter is the only consumer, and because that
   * formatter is cached, the binding is reached when the formatter is first built.
   */
  private AppModule_ProvideLocale$app_releaseFactory provideLocale$app_releaseProvider;
  private Provider<MoneyFormatter> moneyFormatterProvider;
  /**
   * Unscoped implementation factory. It is exposed only through the cached module binding at
   * provideIsDeviceOfflineProvider, which GetPlaylistContentUseCase receives.
   */
  private IsDeviceOfflineImpl_Factory isDeviceOfflineImplProvider;
  private Provider<IsDeviceOffline> provideIsDeviceOfflineProvider;
  /**
   * Unscoped. FavoritesRepository and CollectionTracksPresenter each build their own instance
   * through it, and getCollectionTracksRepository builds yet another, separate one for
   * CollectionCategoryActivity.
   */
  private CollectionTracksRepository_Factory collectionTracksRepositoryProvider;
  private Provider<FavoritesRepository> favoritesRepositoryProvider;
  /**
   * Unscoped connectivity factory. DownloadService and each collection presenter receive a
   * separate instance built from the application context.
   */
  private ConnectivityManager_Factory connectivityManagerProvider;
  private Provider<DownloadManager> provideDownloadManager$app_releaseProvider;
  private Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  /**
   * Private, so the only way in is Builder.build. That method has already replaced any missing
   * optional module with a default, so initialize can read every builder module without checking
   * for null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with no modules set. Callers must supply an AppModule before build, or
   * build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new helper on every call from the cached application context.
   * getNotificationPresenter is its only caller.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(provideApplicationContext$app_releaseProvider.get());
  }

  /**
   * Each call builds a new presenter and a new helper. The AdCoordinator it receives is the cached
   * instance that PlaybackManager and PlayerPresenter also hold. It runs once per PlaybackService
   * injection.
   */
  private NotificationPresenter getNotificationPresenter() {
    return new NotificationPresenter(
        adCoordinatorProvider.get(), getNotificationHelper());
  }

  /**
   * Builds a new controller for each MaxiPlayerView injection. The Syladex player, platform and
   * tracker passed in are shared singletons.
   */
  private SyladexButtonController getSyladexButtonController() {
    return new SyladexButtonController(
        provideSyladexPlayerProvider.get(),
        providePlatformProvider.get(),
        provideAnalyticsTracker$app_releaseProvider.get());
  }

  /**
   * Builds a new repository on every call and does not go through recordingRepositoryProvider,
   * though both use the same cached API service and database helper. CompositionActivity is the
   * only caller here.
   */
  private RecordingRepository getRecordingRepository() {
    return new RecordingRepository(
        provideApiServiceProvider.get(), provideDatabaseHelper$app_releaseProvider.get());
  }

  /**
   * Builds a new repository on every call, separate from collectionTracksRepositoryProvider, over
   * the same cached API service and database helper. CollectionCategoryActivity injection is the
   * only caller.
   */
  private CollectionTracksRepository getCollectionTracksRepository() {
    return new CollectionTracksRepository(
        provideApiServiceProvider.get(), provideDatabaseHelper$app_releaseProvider.get());
  }

  /**
   * Assigns every field in dependency order. Each factory keeps the provider objects handed to it,
   * so a field must be set before any later line passes it on. Moving a line above one of its
   * inputs would hand null to that factory. DoubleCheck.provider only wraps a factory and does not
   * call it, so no service is constructed inside this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Cached application context, the most common single input below. It comes from
    // builder.appModule, which Builder.build guarantees is present.
    this.provideApplicationContext$app_releaseProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContext$app_releaseFactory.create(builder.appModule));

    // Cached PreferencesManager. The database, the players, the download pieces, billing and many
    // presenters read the same instance, so a setting written through one is the object the others
    // read.
    this.preferencesManagerProvider =
        DoubleCheck.provider(PreferencesManager_Factory.create(provideApplicationContext$app_releaseProvider));

    // Application and Context are two separate cached bindings from AppModule. The analytics,
    // billing, database and download manager bindings take the Application, while most other
    // services take the Context.
    this.provideApplication$app_releaseProvider =
        DoubleCheck.provider(AppModule_ProvideApplication$app_releaseFactory.create(builder.appModule));

    // Left unwrapped, so no single scheduler provider object is shared through this field. Each
    // dependant receives whatever AppModule returns when that dependant is built.
    this.provideBaseSchedulerProvider$app_releaseProvider =
        AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.create(builder.appModule);

    // Cached analytics client built from the Application. It feeds both the integration provider
    // below and the tracker.
    this.provideSegmentAnalytics$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideSegmentAnalytics$app_releaseFactory.create(
                builder.appModule, provideApplication$app_releaseProvider));

    this.segmentIntegrationProvider =
        DoubleCheck.provider(
            SegmentIntegrationProvider_Factory.create(provideSegmentAnalytics$app_releaseProvider));

    // The tracker takes five providers. The Segment Analytics client and the integration provider
    // are both cached, so the tracker and the integration provider share one analytics client.
    this.provideAnalyticsTracker$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticsTracker$app_releaseFactory.create(
                builder.appModule,
                provideApplication$app_releaseProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                preferencesManagerProvider,
                provideSegmentAnalytics$app_releaseProvider,
                segmentIntegrationProvider));

    this.provideAccountManager$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountManager$app_releaseFactory.create(
                builder.appModule, provideApplicationContext$app_releaseProvider));

    // AccountHandler receives SchedulerProvider_Factory.create(), a plain SchedulerProvider, not
    // the AppModule binding that most other services here use. The handler is cached, so that
    // factory is asked once.
    this.accountHandlerProvider =
        DoubleCheck.provider(
            AccountHandler_Factory.create(
                provideAccountManager$app_releaseProvider,
                SchedulerProvider_Factory.create()));

    // Cached interceptor built from the context, the tracker and the account handler. Its only
    // consumer here is the HTTP client factory just below.
    this.apiServiceInterceptorProvider =
        DoubleCheck.provider(
            ApiServiceInterceptor_Factory.create(
                provideApplicationContext$app_releaseProvider,
                provideAnalyticsTracker$app_releaseProvider,
                accountHandlerProvider));

    // Cached HTTP client built with ApiServiceInterceptor. The same client also reaches
    // ResolveTrackSource and the ad data source factory, so a change to it affects API calls,
    // track source resolution and ad media loading.
    this.provideHttpClient$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClient$app_releaseFactory.create(
                builder.networkModule,
                provideApplicationContext$app_releaseProvider,
                apiServiceInterceptorProvider));

    // Cached Gson shared by ErrorInterceptor, the Retrofit instance and ResolveTrackSource, so any
    // change to serialization settings reaches all of them.
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    // ErrorInterceptor is passed to the Retrofit factory, not to the HTTP client factory. It needs
    // Gson and the account handler, so both must be assigned above this line.
    this.errorInterceptorProvider =
        DoubleCheck.provider(
            ErrorInterceptor_Factory.create(
                provideApplicationContext$app_releaseProvider,
                provideGsonProvider,
                accountHandlerProvider));

    // One Retrofit instance backs FenrenexAPIService, FeatureFlagsAPIService and AdsService. A
    // change to this client, converter or interceptor setup reaches all three.
    this.provideApiRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiRetrofitFactory.create(
                builder.networkModule,
                provideHttpClient$app_releaseProvider,
                errorInterceptorProvider,
                provideGsonProvider));

    // Cached API service, the input most widely shared by repositories, players, presenters and
    // the Discover component. It is created from the shared Retrofit instance on first use.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServiceFactory.create(
                builder.networkModule, provideApiRetrofitProvider));

    // Comes from the same Retrofit instance as the main API service, through FeatureFlagsModule
    // rather than NetworkModule.
    this.provideFeatureFlagsApiServiceProvider =
        DoubleCheck.provider(
            FeatureFlagsModule_ProvideFeatureFlagsApiServiceFactory.create(
                builder.featureFlagsModule, provideApiRetrofitProvider));

    // A SharedPreferences binding from FeatureFlagsModule, separate from PreferencesManager. The
    // feature flag data source is the only reader shown here.
    this.provideSharedPreferenceProvider =
        DoubleCheck.provider(
            FeatureFlagsModule_ProvideSharedPreferenceFactory.create(
                builder.featureFlagsModule, provideApplicationContext$app_releaseProvider));

    this.audioQualityConverterProvider =
        DoubleCheck.provider(FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory.create());

    // Cached default flag values, used by the data source alongside the stored preferences and the
    // audio quality converter.
    this.provideDefaultFeatureFlagsProvider =
        DoubleCheck.provider(
            FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory.create(builder.featureFlagsModule));

    this.featureFlagsDataSourceImplProvider =
        FeatureFlagsDataSourceImpl_Factory.create(
            provideSharedPreferenceProvider,
            audioQualityConverterProvider,
            provideDefaultFeatureFlagsProvider);

    this.provideFeatureFlagsDataSourceProvider =
        DoubleCheck.provider(
            FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory.create(
                builder.featureFlagsModule, featureFlagsDataSourceImplProvider));

    // Cached helper built only from PreferencesManager. The feature flag repository receives it
    // beside the flags API and data source.
    this.changeSelectedQualityIfNotAvailableProvider =
        DoubleCheck.provider(
            ChangeSelectedQualityIfNotAvailable_Factory.create(preferencesManagerProvider));

    this.featureFlagsRepositoryImplProvider =
        FeatureFlagsRepositoryImpl_Factory.create(
            provideFeatureFlagsApiServiceProvider,
            provideFeatureFlagsDataSourceProvider,
            changeSelectedQualityIfNotAvailableProvider);

    // Cached behind the module binding. UserRepository, AppStateManager, ResolveTrackSource,
    // PlaybackManager, the ad strategy and many presenters all read this one repository instance.
    this.provideFeatureFlagRepositoryProvider =
        DoubleCheck.provider(
            FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory.create(
                builder.featureFlagsModule, featureFlagsRepositoryImplProvider));

    // Cached UserRepository built from preferences, the API, the feature flag repository and the
    // account handler. The ads repository, the message handler and several presenters receive it,
    // and userRepository() returns it.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(
                preferencesManagerProvider,
                provideApiServiceProvider,
                provideFeatureFlagRepositoryProvider,
                accountHandlerProvider));

    // Cached billing library instance built from the Application. BillingRepository and the
    // subscription purchase helper both use it.
    this.provideBillingInstance$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideBillingInstance$app_releaseFactory.create(
                builder.appModule, provideApplication$app_releaseProvider));

    // Cached BillingRepository over PreferencesManager and the billing instance.
    // billingRepository() exposes it, and AppStateManager and the subscription presenters share
    // it.
    this.billingRepositoryProvider =
        DoubleCheck.provider(
            BillingRepository_Factory.create(
                preferencesManagerProvider, provideBillingInstance$app_releaseProvider));

    // Singleton Syladex player. AppStateManager receives this provider. PlaybackService takes it
    // through a Lazy. SyladexDeviceListActivity and SyladexButtonController pull it eagerly.
    this.provideSyladexPlayerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSyladexPlayerFactory.create(
                builder.appModule,
                provideApplicationContext$app_releaseProvider,
                preferencesManagerProvider,
                accountHandlerProvider,
                provideApiServiceProvider,
                provideAnalyticsTracker$app_releaseProvider,
                provideBaseSchedulerProvider$app_releaseProvider));

    // Cached config repository built from the API, preferences, scheduler and tracker.
    // AppStateManager, the intro and login flows and the debug presenter share it.
    this.appConfigRepositoryProvider =
        DoubleCheck.provider(
            AppConfigRepository_Factory.create(
                provideApiServiceProvider,
                preferencesManagerProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                provideAnalyticsTracker$app_releaseProvider));

    // Cached process lifecycle owner from AppModule. AppStateManager is its only consumer here.
    this.provideProcessLifecycleOwnerProvider =
        DoubleCheck.provider(AppModule_ProvideProcessLifecycleOwnerFactory.create(builder.appModule));

    // AppStateManager takes twelve inputs, eleven of them fields assigned above. That is why this
    // assignment has to come after the billing, config, feature flag and Syladex player providers.
    // The twelfth is an unscoped connector factory created inline.
    this.appStateManagerProvider =
        DoubleCheck.provider(
            AppStateManager_Factory.create(
                provideApplication$app_releaseProvider,
                provideAnalyticsTracker$app_releaseProvider,
                accountHandlerProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                preferencesManagerProvider,
                billingRepositoryProvider,
                provideApiServiceProvider,
                provideSyladexPlayerProvider,
                appConfigRepositoryProvider,
                provideFeatureFlagRepositoryProvider,
                provideProcessLifecycleOwnerProvider,
                MediaControllerConnector_Factory.create()));

    // Cached database built from the Application and PreferencesManager. It is reached only
    // through the database helper below.
    this.provideDatabase$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabase$app_releaseFactory.create(
                builder.appModule, provideApplication$app_releaseProvider, preferencesManagerProvider));

    // Cached database helper. Every repository factory in this class reads the same helper, so
    // they share one database.
    this.provideDatabaseHelper$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabaseHelper$app_releaseFactory.create(
                builder.appModule, provideDatabase$app_releaseProvider));

    this.downloadTracksRepositoryProvider =
        DownloadTracksRepository_Factory.create(provideDatabaseHelper$app_releaseProvider);

    this.playlistRepositoryProvider =
        PlaylistRepository_Factory.create(provideApiServiceProvider, provideDatabaseHelper$app_releaseProvider);

    this.recordingRepositoryProvider =
        RecordingRepository_Factory.create(provideApiServiceProvider, provideDatabaseHelper$app_releaseProvider);

    // Assigned before DownloadService, which receives it. Its unscoped nature is described at the
    // field.
    this.connectivityManagerProvider = ConnectivityManager_Factory.create(provideApplicationContext$app_releaseProvider);

      // Cached download manager library instance built from the Application. Only
      // DownloadManagerHelper reads it.
      this.provideDownloadManager$app_releaseProvider =
          DoubleCheck.provider(AppModule_ProvideDownloadManager$app_releaseFactory.create(builder.appModule,
                  provideApplication$app_releaseProvider));

      // Cached helper combining the context, the download manager and PreferencesManager.
      // DownloadService is its only consumer here.
      this.downloadManagerHelperProvider = DoubleCheck.provider(DownloadManagerHelper_Factory.create(
              provideApplicationContext$app_releaseProvider,
              provideDownloadManager$app_releaseProvider,
              preferencesManagerProvider));

    // DownloadService needs appStateManagerProvider, so its first get also builds AppStateManager
    // and that object's inputs if nothing has yet. The three repository factories give it its own
    // repository instances.
    this.downloadServiceProvider =
        DoubleCheck.provider(
            DownloadService_Factory.create(
                provideApplicationContext$app_releaseProvider,
                provideApiServiceProvider,
                downloadTracksRepositoryProvider,
                playlistRepositoryProvider,
                recordingRepositoryProvider,
                preferencesManagerProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                appStateManagerProvider,
                connectivityManagerProvider,
                  downloadManagerHelperProvider,
                provideAnalyticsTracker$app_releaseProvider));

    // Cached helper with no inputs. PlaybackService, MediaControllerWrapper and the play and radio
    // buttons all receive this same instance.
    this.mediaControllerHelperProvider = DoubleCheck.provider(MediaControllerHelper_Factory.create());

    this.mediaSessionHelperProvider =
        DoubleCheck.provider(MediaSessionHelper_Factory.create(provideApplicationContext$app_releaseProvider));

      // Cached cast player. In this class only PlaybackService asks for it, through
      // DoubleCheck.lazy, so the player is built on that Lazy's first get, or never.
      this.provideCastPlayerProvider =
          DoubleCheck.provider(AppModule_ProvideCastPlayerFactory.create(
                        builder.appModule,
                        provideApplicationContext$app_releaseProvider,
                        provideApiServiceProvider,
                        preferencesManagerProvider,
                        provideBaseSchedulerProvider$app_releaseProvider));

    // Cached resolver built from DownloadService, the feature flag repository, the shared HTTP
    // client, Gson and the context. Its first get therefore builds the download graph too.
    this.resolveTrackSourceProvider =
        DoubleCheck.provider(
            ResolveTrackSource_Factory.create(
                downloadServiceProvider,
                provideFeatureFlagRepositoryProvider,
                provideHttpClient$app_releaseProvider,
                provideGsonProvider,
                provideApplicationContext$app_releaseProvider));

    // Cached local player. It reads track sources through ResolveTrackSource, which is why that
    // provider is assigned just above.
    this.provideLocalPlayerProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocalPlayerFactory.create(
                builder.appModule,
                provideApplicationContext$app_releaseProvider,
                preferencesManagerProvider,
                accountHandlerProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                resolveTrackSourceProvider));

    // Cached progress tracker built from the tracker and scheduler. PlaybackManager is its only
    // consumer here.
    this.playbackProgressTrackerProvider =
        DoubleCheck.provider(
            PlaybackProgressTracker_Factory.create(
                provideAnalyticsTracker$app_releaseProvider, provideBaseSchedulerProvider$app_releaseProvider));

    this.audioFocusManagerProvider =
        DoubleCheck.provider(AudioFocusManager_Factory.create(provideApplicationContext$app_releaseProvider));

    this.lockManagerProvider = DoubleCheck.provider(LockManager_Factory.create(provideApplicationContext$app_releaseProvider));

    // Cached message handler built from UserRepository, the context and the scheduler.
    // PlaybackManager is its only consumer here.
    this.fenrenexMessageHandlerProvider =
        DoubleCheck.provider(
            FenrenexMessageHandler_Factory.create(
                userRepositoryProvider,
                provideApplicationContext$app_releaseProvider,
                provideBaseSchedulerProvider$app_releaseProvider));

    this.recentlyPlayedRepositoryProvider =
        RecentlyPlayedRepository_Factory.create(
            provideDatabaseHelper$app_releaseProvider, provideApplicationContext$app_releaseProvider);

    // Cached platform binding from AppModule. The ad player, ad repository, ad tracker, ad
    // coordinator, PlayerPresenter, FreemiumRadioButtonPresenter and SyladexButtonController all
    // share it.
    this.providePlatformProvider =
        DoubleCheck.provider(
            AppModule_ProvidePlatformFactory.create(
                builder.appModule, provideApplicationContext$app_releaseProvider));

    this.provideSimpleExoPlayerProvider =
        AdModule_ProvideSimpleExoPlayerFactory.create(
            builder.adModule, provideApplicationContext$app_releaseProvider);

    // Cached interceptor with no inputs. Its only use here is in the ad data source factory,
    // together with the shared HTTP client.
    this.forceAuthenticationInterceptorProvider =
        DoubleCheck.provider(ForceAuthenticationInterceptor_Factory.create());

    this.provideDataSourceFactoryProvider =
        AdModule_ProvideDataSourceFactoryFactory.create(
            builder.adModule,
            provideHttpClient$app_releaseProvider,
            forceAuthenticationInterceptorProvider);

    // Unscoped. Each AdPlayer build asks it for a media source factory, which wraps a data source
    // factory from the line above.
    this.provideMediaSourceFactoryProvider =
        AdModule_ProvideMediaSourceFactoryFactory.create(
            builder.adModule, provideDataSourceFactoryProvider);

    // Unscoped AdPlayer factory combining the platform, a new ad player, the media source factory
    // and the tracker.
    this.adPlayerProvider =
        AdPlayer_Factory.create(
            providePlatformProvider,
            provideSimpleExoPlayerProvider,
            provideMediaSourceFactoryProvider,
            provideAnalyticsTracker$app_releaseProvider);

    // Unscoped strategy factory built from the feature flag repository and the scheduler.
    this.adStrategyProvider =
        AdStrategy_Factory.create(
            provideFeatureFlagRepositoryProvider, provideBaseSchedulerProvider$app_releaseProvider);

    // AdsService is created from the same shared Retrofit instance as the other two API services.
    this.provideAdsServiceProvider =
        DoubleCheck.provider(
            AdModule_ProvideAdsServiceFactory.create(
                builder.adModule, provideApiRetrofitProvider));

    // Cached ad validity Duration from AdModule. Only the ads repository reads it.
    this.getAdValidityDurationProvider =
        DoubleCheck.provider(AdModule_GetAdValidityDurationFactory.create(builder.adModule));

    // Cached AdsRepository. Both AdTracker and AdCoordinator receive it, so they work with the
    // same ad data.
    this.adsRepositoryProvider =
        DoubleCheck.provider(
            AdsRepository_Factory.create(
                provideAdsServiceProvider,
                userRepositoryProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                provideAnalyticsTracker$app_releaseProvider,
                providePlatformProvider,
                getAdValidityDurationProvider));

    // Cached LocaleProvider, separate from the unscoped locale binding further down. The ad
    // tracker, MaxiPlayerPresenter, SettingsPresenter, SignUpActivity and FavoriteButton share it.
    this.localeProvider =
        DoubleCheck.provider(
            LocaleProvider_Factory.create(provideApplicationContext$app_releaseProvider));

    this.adTrackerProvider =
        AdTracker_Factory.create(
            provideAnalyticsTracker$app_releaseProvider,
            providePlatformProvider,
            localeProvider,
            adsRepositoryProvider);

    this.toastProvider = ToastProvider_Factory.create(provideApplicationContext$app_releaseProvider);

    // Cached coordinator. Because of the cache, the unscoped AdPlayer, strategy, tracker and toast
    // factories run once through it. PlaybackManager, PlayerPresenter and the notification
    // presenter all receive this one coordinator.
    this.adCoordinatorProvider =
        DoubleCheck.provider(
            AdCoordinator_Factory.create(
                adPlayerProvider,
                providePlatformProvider,
                adStrategyProvider,
                adsRepositoryProvider,
                adTrackerProvider,
                toastProvider));

    // PlaybackManager takes fifteen inputs and depends on the local player and the ad coordinator,
    // but not on the cast or Syladex player. Its first get builds most of the playback and ad
    // graph.
    this.playbackManagerProvider =
        DoubleCheck.provider(
            PlaybackManager_Factory.create(
                provideLocalPlayerProvider,
                playbackProgressTrackerProvider,
                audioFocusManagerProvider,
                accountHandlerProvider,
                lockManagerProvider,
                userRepositoryProvider,
                provideApplicationContext$app_releaseProvider,
                fenrenexMessageHandlerProvider,
                provideApiServiceProvider,
                recentlyPlayedRepositoryProvider,
                provideBaseSchedulerProvider$app_releaseProvider,
                provideAnalyticsTracker$app_releaseProvider,
                preferencesManagerProvider,
                adCoordinatorProvider,
                provideFeatureFlagRepositoryProvider));

    // Stored late because nothing inside initialize reads this field; the lines above use
    // builder.appModule directly.
    this.appModule = builder.appModule;

    // Cached at the app level, not inside ViewComponentImpl, so the presenter lives as long as
    // this component and does not change when a new view component is built.
    this.maxiPlayerPresenterProvider =
        DoubleCheck.provider(
            MaxiPlayerPresenter_Factory.create(
                preferencesManagerProvider,
                localeProvider,
                provideApiServiceProvider,
                provideAnalyticsTracker$app_releaseProvider,
                provideBaseSchedulerProvider$app_releaseProvider));

    this.provideLocale$app_releaseProvider =
        AppModule_ProvideLocale$app_releaseFactory.create(
            builder.appModule, provideApplication$app_releaseProvider);

    // Cached formatter built with the unscoped locale binding. It is shared by
    // LosslessAccessHelper and ActiveSubscriptionStatePresenter.
    this.moneyFormatterProvider =
        DoubleCheck.provider(MoneyFormatter_Factory.create(provideLocale$app_releaseProvider));

    this.isDeviceOfflineImplProvider =
        IsDeviceOfflineImpl_Factory.create(provideApplicationContext$app_releaseProvider);

    // Caches the offline check behind the module binding, so the unscoped implementation factory
    // runs at most once.
    this.provideIsDeviceOfflineProvider =
        DoubleCheck.provider(
            AppModule_ProvideIsDeviceOfflineFactory.create(
                builder.appModule, isDeviceOfflineImplProvider));

    this.collectionTracksRepositoryProvider =
        CollectionTracksRepository_Factory.create(
            provideApiServiceProvider, provideDatabaseHelper$app_releaseProvider);

    // Cached favorites repository built from the API service and the three repository factories.
    // The favorite button presenter, CollectionPresenter and the playlist and collection
    // activities share it.
    this.favoritesRepositoryProvider =
        DoubleCheck.provider(
            FavoritesRepository_Factory.create(
                provideApiServiceProvider,
                collectionTracksRepositoryProvider,
                playlistRepositoryProvider,
                recordingRepositoryProvider));
  }

  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  @Override
  public Context context() {
    // Returns the cached application context, building it on the first call.
    return provideApplicationContext$app_releaseProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    // Returns the cached repository. The first call builds its preferences, API, feature flag and
    // account graph.
    return userRepositoryProvider.get();
  }

  @Override
  public BillingRepository billingRepository() {
    // Returns the cached repository, building it and the billing instance on the first call.
    return billingRepositoryProvider.get();
  }

  @Override
  public void inject(FenrenexApp app) {
    // Delegates to injectFenrenexApp, which fills the app's fields from cached providers.
    injectFenrenexApp(app);
  }

  @Override
  public void inject(ApiServiceInterceptor interceptor) {}

  @Override
  public void inject(PlaybackService service) {
    injectPlaybackService(service);
  }

  @Override
  public void inject(SyladexDeviceListActivity activity) {
    injectSyladexDeviceListActivity(activity);
  }

  @Override
  public void inject(MaxiPlayerView view) {
    injectMaxiPlayerView(view);
  }

  @Override
  public DiscoverComponent plusDiscoverScreenComponent() {
    // Each call builds a new Discover component, so its presenter and content use case are cached
    // only within the instance returned here.
    return new DiscoverComponentImpl();
  }

  @Override
  public void inject(MoodFragment fragment) {
    injectMoodFragment(fragment);
  }

  /**
   * MoodFragment is injected straight from the app component, not through a view component. Its
   * three fields are all app-level cached objects.
   */
  private MoodFragment injectMoodFragment(MoodFragment instance) {
    MoodFragment_MembersInjector.injectApi(instance, provideApiServiceProvider.get());
    MoodFragment_MembersInjector.injectAnalyticsTracker(
        instance, provideAnalyticsTracker$app_releaseProvider.get());
    MoodFragment_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  private FenrenexApp injectFenrenexApp(FenrenexApp instance) {
    // Getting AppStateManager first builds it and its twelve inputs. DownloadService, read two
    // lines below, then reuses that cached AppStateManager.
    FenrenexApp_MembersInjector.injectAppStateManager(instance, appStateManagerProvider.get());
    FenrenexApp_MembersInjector.injectAnalyticsTracker(
        instance, provideAnalyticsTracker$app_releaseProvider.get());
    // Building DownloadService here also builds its repositories, download manager helper and
    // connectivity factory on app injection.
    FenrenexApp_MembersInjector.injectDownloadService(instance, downloadServiceProvider.get());
    return instance;
  }

  /**
   * The local player and PlaybackManager are taken eagerly. The cast and Syladex players are
   * deferred through Lazy.
   */
  private PlaybackService injectPlaybackService(PlaybackService instance) {
    PlaybackService_MembersInjector.injectBaseAnalyticsTracker(
        instance, provideAnalyticsTracker$app_releaseProvider.get());
    PlaybackService_MembersInjector.injectMediaControllerHelper(
        instance, mediaControllerHelperProvider.get());
    PlaybackService_MembersInjector.injectMediaSessionHelper(instance, mediaSessionHelperProvider.get());
    // A new SchedulerProvider is made here directly, not the AppModule binding that the other
    // playback services receive.
    PlaybackService_MembersInjector.injectSchedulerProvider(instance, new SchedulerProvider());
    PlaybackService_MembersInjector.injectCastPlayer(
        instance, DoubleCheck.lazy(provideCastPlayerProvider));
    // Taken eagerly, so every PlaybackService injection builds the local player and its track
    // resolver if nothing has yet.
    PlaybackService_MembersInjector.injectLocalPlayer(instance, provideLocalPlayerProvider.get());
    PlaybackService_MembersInjector.injectSyladexPlayer(
        instance, DoubleCheck.lazy(provideSyladexPlayerProvider));
    // PlaybackManager's first get builds the ad coordinator as well, and that coordinator is
    // reused for the notification presenter below.
    PlaybackService_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    PlaybackService_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    PlaybackService_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    // Gives each service injection a new notification presenter and helper.
    PlaybackService_MembersInjector.injectNotificationPresenter(
        instance, getNotificationPresenter());
    return instance;
  }

  /**
   * Unlike PlaybackService, this activity pulls the Syladex player eagerly, so the player is built
   * here if nothing built it before.
   */
  private SyladexDeviceListActivity injectSyladexDeviceListActivity(SyladexDeviceListActivity instance) {
    SyladexDeviceListActivity_MembersInjector.injectFenrenexAPIService(
        instance, provideApiServiceProvider.get());
    // Calls the AppModule method directly, so each injection gets a fresh result rather than a
    // value from a cached provider.
    SyladexDeviceListActivity_MembersInjector.injectSchedulerProvider(
        instance,
        AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
    SyladexDeviceListActivity_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    // Hands the activity the cached PlaybackManager that PlaybackService also holds.
    SyladexDeviceListActivity_MembersInjector.injectPlaybackManager(
        instance, playbackManagerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectLocalPlayer(
        instance, provideLocalPlayerProvider.get());
    SyladexDeviceListActivity_MembersInjector.injectSyladexPlayer(
        instance, provideSyladexPlayerProvider.get());
    return instance;
  }

  /**
   * The presenter is the app-scoped MaxiPlayerPresenter. The Syladex button controller is built new
   * for each view.
   */
  private MaxiPlayerView injectMaxiPlayerView(MaxiPlayerView instance) {
    MaxiPlayerView_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    MaxiPlayerView_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MaxiPlayerView_MembersInjector.injectPresenter(instance, maxiPlayerPresenterProvider.get());
    MaxiPlayerView_MembersInjector.injectSyladexButtonController(
        instance, getSyladexButtonController());
    return instance;
  }

  /**
   * Returned by viewComponent(); each builder makes one ViewComponentImpl per build call, and
   * every such instance owns its own presenter caches.
   */
  private final class ViewComponentBuilder implements ViewComponent.Builder {
    private ViewModule viewModule;

    @Override
    public ViewComponentBuilder viewModule(ViewModule viewModule) {
      // checkNotNull throws as soon as a null module is passed in, so the failure shows at the
      // call site rather than at build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public ViewComponent build() {
      // A ViewModule is required because the context, playlist content and recording content
      // bindings all read it. Without one, build throws with the module class name.
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      // The new component copies this builder's module in its initialize.
      return new ViewComponentImpl(this);
    }
  }

  /**
   * Non-static inner class, so every provider it builds reads the outer component's cached
   * objects. Its own DoubleCheck providers cache one presenter per ViewComponentImpl, so two view
   * components give two separate presenter sets.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * context() reads this field, while the providers in initialize capture builder.viewModule
     * directly.
     */
    private ViewModule viewModule;
    private Provider<CompositionsPresenter> compositionsPresenterProvider;
    private Provider<PlayerPresenter> playerPresenterProvider;
    private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;
    private Provider<RecordingsPresenter> recordingsPresenterProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    /**
     * Both recording content fields are unscoped. The use case is built when RecordingPresenter is
     * built, and that presenter is cached, so it runs once per component.
     */
    private GetRecordingContentUseCase_Factory getRecordingContentUseCaseProvider;
    private ViewModule_ProvideGetRecordingContentFactory provideGetRecordingContentProvider;
    private Provider<RecordingPresenter> recordingPresenterProvider;
    private Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider;
    private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
    private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;
    private Provider<IntroPresenter> introPresenterProvider;
    private Provider<SettingsPresenter> settingsPresenterProvider;
    private Provider<BrowseCategoryPresenter> browseCategoryPresenterProvider;
    private Provider<RecordingInformationPresenter> recordingInformationPresenterProvider;
    private Provider<PlayButtonPresenter> playButtonPresenterProvider;
    private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;
    private Provider<FreemiumRadioButtonPresenter> freemiumRadioButtonPresenterProvider;
    private Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider;
    private Provider<DebugPresenter> debugPresenterProvider;
    private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;
    /**
     * Unscoped. SubscriptionPresenter, PromoScreenPresenter and PromoOneMonthPresenter each get a
     * separate purchase helper.
     */
    private SubscriptionPurchaseHelper_Factory subscriptionPurchaseHelperProvider;
    private Provider<SubscriptionPresenter> subscriptionPresenterProvider;
    /**
     * Unscoped observer factory. MainPresenter is its only consumer in this component.
     */
    private MemoryUsageObserver_Factory memoryUsageObserverProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<SignUpPresenter> signUpPresenterProvider;
    /**
     * Unscoped. ActiveSubscriptionStatePresenter is the only presenter here that receives it.
     */
    private LosslessAccessHelper_Factory losslessAccessHelperProvider;
    private Provider<ActiveSubscriptionStatePresenter> activeSubscriptionStatePresenterProvider;
    /**
     * The playlist content pair is unscoped, like the recording pair above, so the use case is
     * built once through the cached PlaylistPresenter.
     */
    private GetPlaylistContentUseCase_Factory getPlaylistContentUseCaseProvider;
    private ViewModule_ProvideGetPlaylistContentFactory provideGetPlaylistContentProvider;
    private Provider<PlaylistPresenter> playlistPresenterProvider;
    private Provider<BrowsePresenter> browsePresenterProvider;
    private Provider<PlaylistDescriptionPresenter> playlistDescriptionPresenterProvider;
    private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;
    private Provider<CollectionPresenter> collectionPresenterProvider;
    /**
     * Unscoped, so each get calls the ViewModule again. RecentlyPlayedAdapter is its only
     * consumer.
     */
    private ViewModule_ProvideContextFactory provideContextProvider;
    private Provider<RecentlyPlayedAdapter> recentlyPlayedAdapterProvider;
    private Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;
    private Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;
    private Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;
    private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;
    private Provider<SubscriptionManager> subscriptionManagerProvider;
    private Provider<PlaylistDownloadDataProvider> playlistDownloadDataProvider;
    private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;
    private Provider<GeoblockedPresenter> geoblockedPresenterProvider;
    private Provider<AlbumsPresenter> albumsPresenterProvider;
    private Provider<ViewAllByCategoryPresenter> viewAllByCategoryPresenterProvider;
    private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;
    private Provider<ValidateAccountPresenter> validateAccountPresenterProvider;
    private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;
    private Provider<PromoScreenPresenter> promoScreenPresenterProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<PromoOneMonthPresenter> promoOneMonthPresenterProvider;

    /**
     * Private, so only ViewComponentBuilder.build creates one, after it has checked that the
     * module is set.
     */
    private ViewComponentImpl(ViewComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewComponentBuilder builder) {
      // Copied so context() can reach the module later; the bindings below use builder.viewModule
      // itself.
      this.viewModule = builder.viewModule;
      // This and each DoubleCheck presenter in this method is cached per ViewComponentImpl, not
      // for the whole app.
      this.compositionsPresenterProvider =
          DoubleCheck.provider(
              CompositionsPresenter_Factory.create(
                  provideApiServiceProvider, provideBaseSchedulerProvider$app_releaseProvider));

      // SimpleTimer_Factory.create() is unscoped, but the presenter is cached, so one timer is
      // built per presenter. The AdCoordinator and Platform it receives are the app-level
      // instances.
      this.playerPresenterProvider =
          DoubleCheck.provider(
              PlayerPresenter_Factory.create(
                  SimpleTimer_Factory.create(),
                  provideAnalyticsTracker$app_releaseProvider,
                  adCoordinatorProvider,
                  provideFeatureFlagRepositoryProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  providePlatformProvider));

      // Cached per view component. PlayersLayout, PlayButton, ComposerRadioButton,
      // FreemiumRadioButton and MainActivity injected by the same component all receive this one
      // wrapper.
      this.mediaControllerWrapperProvider =
          DoubleCheck.provider(
              MediaControllerWrapper_Factory.create(
                  mediaControllerHelperProvider,
                  preferencesManagerProvider,
                  provideApplicationContext$app_releaseProvider));

      // The same cached presenter is given to both RecordingsFragment and CompositionActivity when
      // one view component injects them.
      this.recordingsPresenterProvider =
          DoubleCheck.provider(
              RecordingsPresenter_Factory.create(
                  provideApiServiceProvider,
                  downloadServiceProvider,
                  provideFeatureFlagRepositoryProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider));

      this.searchPresenterProvider =
          DoubleCheck.provider(
              SearchPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      // Inputs are the API service, DownloadService, the unscoped recording repository factory,
      // the feature flag repository and the scheduler.
      this.getRecordingContentUseCaseProvider =
          GetRecordingContentUseCase_Factory.create(
              provideApiServiceProvider,
              downloadServiceProvider,
              recordingRepositoryProvider,
              provideFeatureFlagRepositoryProvider,
              provideBaseSchedulerProvider$app_releaseProvider);

      // The ViewModule method receives the use case factory, and its result is what
      // RecordingPresenter receives.
      this.provideGetRecordingContentProvider =
          ViewModule_ProvideGetRecordingContentFactory.create(
              builder.viewModule, getRecordingContentUseCaseProvider);

      this.recordingPresenterProvider =
          DoubleCheck.provider(
              RecordingPresenter_Factory.create(
                  provideGetRecordingContentProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      this.registerWithEmailPresenterProvider =
          DoubleCheck.provider(
              RegisterWithEmailPresenter_Factory.create(
                  provideApiServiceProvider,
                  appConfigRepositoryProvider,
                  userRepositoryProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      this.changePasswordPresenterProvider =
          DoubleCheck.provider(
              ChangePasswordPresenter_Factory.create(
                  accountHandlerProvider,
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider));

      this.forgotPasswordPresenterProvider =
          DoubleCheck.provider(
              ForgotPasswordPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider));

      // Uses a plain SchedulerProvider from SchedulerProvider_Factory, not the AppModule binding.
      // IntroActivityBase and IntroActivityWithImages share this presenter within a component.
      this.introPresenterProvider =
          DoubleCheck.provider(
              IntroPresenter_Factory.create(
                  userRepositoryProvider,
                  SchedulerProvider_Factory.create(),
                  provideAnalyticsTracker$app_releaseProvider,
                  appConfigRepositoryProvider,
                  accountHandlerProvider));

      // SettingsPresenter takes ten inputs, including the cached DownloadService, a download
      // tracks repository, LocaleProvider and a plain SchedulerProvider instead of the AppModule
      // binding.
      this.settingsPresenterProvider =
          DoubleCheck.provider(
              SettingsPresenter_Factory.create(
                  preferencesManagerProvider,
                  downloadServiceProvider,
                  downloadTracksRepositoryProvider,
                  localeProvider,
                  provideApiServiceProvider,
                  SchedulerProvider_Factory.create(),
                  userRepositoryProvider,
                  billingRepositoryProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  accountHandlerProvider));

      this.browseCategoryPresenterProvider =
          DoubleCheck.provider(
              BrowseCategoryPresenter_Factory.create(
                  provideApiServiceProvider, provideBaseSchedulerProvider$app_releaseProvider));

      this.recordingInformationPresenterProvider =
          DoubleCheck.provider(
              RecordingInformationPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider));

      this.playButtonPresenterProvider =
          DoubleCheck.provider(
              PlayButtonPresenter_Factory.create(
                  provideBaseSchedulerProvider$app_releaseProvider, provideAnalyticsTracker$app_releaseProvider));

      this.composerRadioButtonPresenterProvider =
          DoubleCheck.provider(
              ComposerRadioButtonPresenter_Factory.create(
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideApiServiceProvider,
                  provideAnalyticsTracker$app_releaseProvider));

      this.freemiumRadioButtonPresenterProvider =
          DoubleCheck.provider(
              FreemiumRadioButtonPresenter_Factory.create(
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideApiServiceProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  providePlatformProvider));

      this.loginWithEmailPresenterProvider =
          DoubleCheck.provider(
              LoginWithEmailPresenter_Factory.create(
                  provideApiServiceProvider,
                  appConfigRepositoryProvider,
                  userRepositoryProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      this.debugPresenterProvider =
          DoubleCheck.provider(
              DebugPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  appConfigRepositoryProvider));

      // No inputs, so the cache here only makes repeated injections in one component reuse the
      // same presenter.
      this.forceUpgradePresenterProvider = DoubleCheck.provider(ForceUpgradePresenter_Factory.create());

      // The helper takes eight app-level inputs, including the billing instance, BillingRepository
      // and the feature flag repository.
      this.subscriptionPurchaseHelperProvider =
          SubscriptionPurchaseHelper_Factory.create(
              provideApiServiceProvider,
              provideBaseSchedulerProvider$app_releaseProvider,
              billingRepositoryProvider,
              userRepositoryProvider,
              provideAnalyticsTracker$app_releaseProvider,
              provideBillingInstance$app_releaseProvider,
              preferencesManagerProvider,
              provideFeatureFlagRepositoryProvider);

      // This presenter also receives the billing repository and user repository directly, beside
      // the purchase helper that wraps them.
      this.subscriptionPresenterProvider =
          DoubleCheck.provider(
              SubscriptionPresenter_Factory.create(
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  subscriptionPurchaseHelperProvider,
                  userRepositoryProvider,
                  billingRepositoryProvider,
                  preferencesManagerProvider));

      this.memoryUsageObserverProvider =
          MemoryUsageObserver_Factory.create(provideBaseSchedulerProvider$app_releaseProvider);

      // MainPresenter receives this component's memory observer factory; the Discover component
      // builds its own factory.
      this.mainPresenterProvider =
          DoubleCheck.provider(
              MainPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  memoryUsageObserverProvider,
                  preferencesManagerProvider));

      this.signUpPresenterProvider =
          DoubleCheck.provider(
              SignUpPresenter_Factory.create(provideAnalyticsTracker$app_releaseProvider));

      // Built from the cached user repository, money formatter and billing repository.
      this.losslessAccessHelperProvider =
          LosslessAccessHelper_Factory.create(
              userRepositoryProvider, moneyFormatterProvider, billingRepositoryProvider);

      this.activeSubscriptionStatePresenterProvider =
          DoubleCheck.provider(
              ActiveSubscriptionStatePresenter_Factory.create(
                  provideAnalyticsTracker$app_releaseProvider,
                  billingRepositoryProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  losslessAccessHelperProvider,
                  moneyFormatterProvider));

      // Inputs are the cached offline check, the unscoped playlist repository factory, the feature
      // flag repository, DownloadService and the scheduler.
      this.getPlaylistContentUseCaseProvider =
          GetPlaylistContentUseCase_Factory.create(
              provideIsDeviceOfflineProvider,
              playlistRepositoryProvider,
              provideFeatureFlagRepositoryProvider,
              downloadServiceProvider,
              provideBaseSchedulerProvider$app_releaseProvider);

      this.provideGetPlaylistContentProvider =
          ViewModule_ProvideGetPlaylistContentFactory.create(
              builder.viewModule, getPlaylistContentUseCaseProvider);

      // Receives the ViewModule-bound playlist content and the cached preferences.
      this.playlistPresenterProvider =
          DoubleCheck.provider(
              PlaylistPresenter_Factory.create(
                  provideGetPlaylistContentProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  preferencesManagerProvider));

      this.browsePresenterProvider =
          DoubleCheck.provider(
              BrowsePresenter_Factory.create(
                  provideAnalyticsTracker$app_releaseProvider, preferencesManagerProvider));

      this.playlistDescriptionPresenterProvider =
          DoubleCheck.provider(
              PlaylistDescriptionPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      // Every FavoriteButton injected by one component shares this presenter, which sits over the
      // app-level favorites repository.
      this.favoriteButtonPresenterProvider =
          DoubleCheck.provider(
              FavoriteButtonPresenter_Factory.create(
                  favoritesRepositoryProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      // CollectionPresenter takes ten inputs. These include both favorites and a new recently
      // played repository, DownloadService, a new connectivity object and billing.
      this.collectionPresenterProvider =
          DoubleCheck.provider(
              CollectionPresenter_Factory.create(
                  favoritesRepositoryProvider,
                  recentlyPlayedRepositoryProvider,
                  downloadServiceProvider,
                  userRepositoryProvider,
                  connectivityManagerProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  preferencesManagerProvider,
                  billingRepositoryProvider,
                  provideFeatureFlagRepositoryProvider));

      this.provideContextProvider = ViewModule_ProvideContextFactory.create(builder.viewModule);

      // Cached per component, so every CollectionFragment injected by the same view component
      // receives the same adapter object.
      this.recentlyPlayedAdapterProvider =
          DoubleCheck.provider(
              RecentlyPlayedAdapter_Factory.create(
                  provideContextProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      // The three collection presenters below each get their own connectivity object from the
      // unscoped factory.
      this.collectionRecordingsPresenterProvider =
          DoubleCheck.provider(
              CollectionRecordingsPresenter_Factory.create(
                  connectivityManagerProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  downloadServiceProvider));

      this.collectionTracksPresenterProvider =
          DoubleCheck.provider(
              CollectionTracksPresenter_Factory.create(
                  connectivityManagerProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  downloadServiceProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  collectionTracksRepositoryProvider));

      this.collectionPlaylistsPresenterProvider =
          DoubleCheck.provider(
              CollectionPlaylistsPresenter_Factory.create(
                  connectivityManagerProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  downloadServiceProvider));

      this.churnSurveyPresenterProvider =
          DoubleCheck.provider(
              ChurnSurveyPresenter_Factory.create(provideAnalyticsTracker$app_releaseProvider));

      // Cached per view component, though it is built only from the app-level account handler.
      this.subscriptionManagerProvider =
          DoubleCheck.provider(SubscriptionManager_Factory.create(accountHandlerProvider));

      // Cached per component. It combines a download tracks repository with the app-level
      // DownloadService.
      this.playlistDownloadDataProvider =
          DoubleCheck.provider(
              PlaylistDownloadDataProvider_Factory.create(
                  downloadTracksRepositoryProvider, downloadServiceProvider));

      // Takes the data provider above plus feature flags, preferences, scheduler, tracker and
      // application context.
      this.downloadTogglePresenterProvider =
          DoubleCheck.provider(
              DownloadTogglePresenter_Factory.create(
                  provideFeatureFlagRepositoryProvider,
                  preferencesManagerProvider,
                  playlistDownloadDataProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  provideApplicationContext$app_releaseProvider));

      this.geoblockedPresenterProvider = DoubleCheck.provider(GeoblockedPresenter_Factory.create());

      this.albumsPresenterProvider =
          DoubleCheck.provider(
              AlbumsPresenter_Factory.create(
                  provideApiServiceProvider,
                  downloadServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider));

      this.viewAllByCategoryPresenterProvider =
          DoubleCheck.provider(
              ViewAllByCategoryPresenter_Factory.create(
                  provideApiServiceProvider, provideBaseSchedulerProvider$app_releaseProvider));

      // The social sign-up and account validation presenters take the same seven inputs, in the
      // same order.
      this.socialSignUpPresenterProvider =
          DoubleCheck.provider(
              SocialSignUpPresenter_Factory.create(
                  accountHandlerProvider,
                  provideApiServiceProvider,
                  preferencesManagerProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  appConfigRepositoryProvider,
                  provideFeatureFlagRepositoryProvider));

      this.validateAccountPresenterProvider =
          DoubleCheck.provider(
              ValidateAccountPresenter_Factory.create(
                  accountHandlerProvider,
                  provideApiServiceProvider,
                  preferencesManagerProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  appConfigRepositoryProvider,
                  provideFeatureFlagRepositoryProvider));

      this.linkedAccountsPresenterProvider =
          DoubleCheck.provider(
              LinkedAccountsPresenter_Factory.create(
                  provideApiServiceProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  userRepositoryProvider));

      // PromoScreenPresenter and PromoOneMonthPresenter receive the same input list, but each gets
      // its own purchase helper from the unscoped factory.
      this.promoScreenPresenterProvider =
          DoubleCheck.provider(
              PromoScreenPresenter_Factory.create(
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  subscriptionPurchaseHelperProvider,
                  billingRepositoryProvider));

      this.loginPresenterProvider =
          DoubleCheck.provider(
              LoginPresenter_Factory.create(provideAnalyticsTracker$app_releaseProvider));

      this.promoOneMonthPresenterProvider =
          DoubleCheck.provider(
              PromoOneMonthPresenter_Factory.create(
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider,
                  subscriptionPurchaseHelperProvider,
                  billingRepositoryProvider));
    }

    @Override
    public Context context() {
      // Calls the ViewModule method each time instead of caching the result.
      return ViewModule_ProvideContextFactory.proxyProvideContext(viewModule);
    }

    @Override
    public void inject(CompositionsFragment fragment) {
      injectCompositionsFragment(fragment);
    }

    @Override
    public void inject(PlayersLayout view) {
      injectPlayersLayout(view);
    }

    @Override
    public void inject(RecordingsFragment fragment) {
      injectRecordingsFragment(fragment);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(RecordingActivity activity) {
      injectRecordingActivity(activity);
    }

    @Override
    public void inject(RegisterWithEmailActivity activity) {
      injectRegisterWithEmailActivity(activity);
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    @Override
    public void inject(IntroActivityBase activity) {
      injectIntroActivityBase(activity);
    }

    @Override
    public void inject(IntroActivityWithImages activity) {
      injectIntroActivityWithImages(activity);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(BrowseCategoryActivity activity) {
      injectBrowseCategoryActivity(activity);
    }

    @Override
    public void inject(RecordingInformationActivity activity) {
      injectRecordingInformationActivity(activity);
    }

    @Override
    public void inject(CompositionActivity activity) {
      injectCompositionActivity(activity);
    }

    @Override
    public void inject(PlayButton view) {
      injectPlayButton(view);
    }

    @Override
    public void inject(ComposerRadioButton view) {
      injectComposerRadioButton(view);
    }

    @Override
    public void inject(FreemiumRadioButton view) {
      injectFreemiumRadioButton(view);
    }

    @Override
    public void inject(LoginWithEmailActivity activity) {
      injectLoginWithEmailActivity(activity);
    }

    @Override
    public void inject(DebugActivity activity) {
      injectDebugActivity(activity);
    }

    @Override
    public void inject(ForceUpgradeActivity activity) {
      injectForceUpgradeActivity(activity);
    }

    @Override
    public void inject(SubscriptionActivity activity) {
      injectSubscriptionActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(SignUpActivity activity) {
      injectSignUpActivity(activity);
    }

    @Override
    public void inject(ActiveSubscriptionStateActivity activity) {
      injectActiveSubscriptionStateActivity(activity);
    }

    @Override
    public void inject(CanceledSubscriptionStateActivity activity) {
      injectCanceledSubscriptionStateActivity(activity);
    }

    @Override
    public void inject(PlaylistActivity activity) {
      injectPlaylistActivity(activity);
    }

    @Override
    public void inject(BrowseFragment fragment) {
      injectBrowseFragment(fragment);
    }

    @Override
    public void inject(PlaylistDescriptionActivity activity) {
      injectPlaylistDescriptionActivity(activity);
    }

    @Override
    public void inject(FavoriteButton view) {
      injectFavoriteButton(view);
    }

    @Override
    public void inject(CollectionFragment fragment) {
      injectCollectionFragment(fragment);
    }

    @Override
    public void inject(CollectionCategoryActivity activity) {
      injectCollectionCategoryActivity(activity);
    }

    @Override
    public void inject(ChurnSurveyActivity activity) {
      injectChurnSurveyActivity(activity);
    }

    @Override
    public void inject(PlaylistDownloadToggle playlistDownloadToggle) {
      injectPlaylistDownloadToggle(playlistDownloadToggle);
    }

    @Override
    public void inject(GeoblockedActivity activity) {
      injectGeoblockedActivity(activity);
    }

    @Override
    public void inject(AlbumsFragment fragment) {
      injectAlbumsFragment(fragment);
    }

    @Override
    public void inject(ViewAllByCategoryActivity activity) {
      injectViewAllByCategoryActivity(activity);
    }

    @Override
    public void inject(SocialSignUpActivity activity) {
      injectSocialSignUpActivity(activity);
    }

    @Override
    public void inject(ValidateAccountActivity activity) {
      injectValidateAccountActivity(activity);
    }

    @Override
    public void inject(LinkedAccountsActivity activity) {
      injectLinkedAccountsActivity(activity);
    }

    @Override
    public void inject(PromoScreenActivity activity) {
      injectPromoScreenActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(PromoOneMonthActivity activity) {
      injectPromoOneMonthActivity(activity);
    }

    @Override
    public void inject(PlayerSettingsDialog dialog) {
      injectPlayerSettingsDialog(dialog);
    }

    @Override
    public void inject(PaidFeatureAlert paidFeatureAlert) {
      injectPaidFeatureAlert(paidFeatureAlert);
    }

    private CompositionsFragment injectCompositionsFragment(CompositionsFragment instance) {
      CompositionsFragment_MembersInjector.injectCompositionsPresenter(
          instance, compositionsPresenterProvider.get());
      return instance;
    }

    private PlayersLayout injectPlayersLayout(PlayersLayout instance) {
      PlayersLayout_MembersInjector.injectPlayerPresenter(instance, playerPresenterProvider.get());
      // A new connector per injection, while the wrapper set below is the component's shared
      // instance.
      PlayersLayout_MembersInjector.injectMediaControllerConnector(
          instance, new MediaControllerConnector());
      PlayersLayout_MembersInjector.injectMediaControllerWrapper(
          instance, mediaControllerWrapperProvider.get());
      return instance;
    }

    private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
      RecordingsFragment_MembersInjector.injectRecordingsPresenter(
          instance, recordingsPresenterProvider.get());
      // Calls the AppModule method directly on each injection instead of using a cached provider.
      RecordingsFragment_MembersInjector.injectSchedulerProvider(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      RecordingsFragment_MembersInjector.injectPreferencesManager(
          instance, preferencesManagerProvider.get());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectPresenter(instance, searchPresenterProvider.get());
      return instance;
    }

    private RecordingActivity injectRecordingActivity(RecordingActivity instance) {
      RecordingActivity_MembersInjector.injectPresenter(instance, recordingPresenterProvider.get());
      return instance;
    }

    private RegisterWithEmailActivity injectRegisterWithEmailActivity(
        RegisterWithEmailActivity instance) {
      RegisterWithEmailActivity_MembersInjector.injectRegisterWithEmailPresenter(
          instance, registerWithEmailPresenterProvider.get());
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectChangePasswordPresenter(
          instance, changePasswordPresenterProvider.get());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectForgotPasswordPresenter(
          instance, forgotPasswordPresenterProvider.get());
      return instance;
    }

    private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
      IntroActivityBase_MembersInjector.injectPresenter(instance, introPresenterProvider.get());
      return instance;
    }

    private IntroActivityWithImages injectIntroActivityWithImages(IntroActivityWithImages instance) {
      // Gets the same cached IntroPresenter that IntroActivityBase receives from this component.
      IntroActivityWithImages_MembersInjector.injectPresenter(
          instance, introPresenterProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
      return instance;
    }

    private BrowseCategoryActivity injectBrowseCategoryActivity(BrowseCategoryActivity instance) {
      // The tracker is app-level, and the presenter is cached for this view component.
      BrowseCategoryActivity_MembersInjector.injectAnalyticsTracker(
          instance, provideAnalyticsTracker$app_releaseProvider.get());
      BrowseCategoryActivity_MembersInjector.injectPresenter(
          instance, browseCategoryPresenterProvider.get());
      return instance;
    }

    private RecordingInformationActivity injectRecordingInformationActivity(
        RecordingInformationActivity instance) {
      RecordingInformationActivity_MembersInjector.injectPresenter(
          instance, recordingInformationPresenterProvider.get());
      return instance;
    }

    private CompositionActivity injectCompositionActivity(CompositionActivity instance) {
      // Reuses the RecordingsPresenter that RecordingsFragment receives from this component, not a
      // separate one.
      CompositionActivity_MembersInjector.injectPresenter(
          instance, recordingsPresenterProvider.get());
      // Each injection gets a new repository from getRecordingRepository.
      CompositionActivity_MembersInjector.injectRecordingRepository(
          instance, getRecordingRepository());
      CompositionActivity_MembersInjector.injectSchedulerProvider(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      CompositionActivity_MembersInjector.injectPreferencesManager(
          instance, preferencesManagerProvider.get());
      return instance;
    }

    private PlayButton injectPlayButton(PlayButton instance) {
      // The presenter is cached per component, so every PlayButton injected by the same component
      // gets the same presenter object.
      PlayButton_MembersInjector.injectPresenter(instance, playButtonPresenterProvider.get());
      PlayButton_MembersInjector.injectMediaControllerHelper(
          instance, mediaControllerHelperProvider.get());
      PlayButton_MembersInjector.injectMediaControllerWrapper(
          instance, mediaControllerWrapperProvider.get());
      return instance;
    }

    private ComposerRadioButton injectComposerRadioButton(ComposerRadioButton instance) {
      ComposerRadioButton_MembersInjector.injectMediaControllerHelper(
          instance, mediaControllerHelperProvider.get());
      ComposerRadioButton_MembersInjector.injectPresenter(
          instance, composerRadioButtonPresenterProvider.get());
      ComposerRadioButton_MembersInjector.injectMediaControllerWrapper(
          instance, mediaControllerWrapperProvider.get());
      return instance;
    }

    private FreemiumRadioButton injectFreemiumRadioButton(FreemiumRadioButton instance) {
      FreemiumRadioButton_MembersInjector.injectMediaControllerHelper(
          instance, mediaControllerHelperProvider.get());
      FreemiumRadioButton_MembersInjector.injectMediaControllerWrapper(
          instance, mediaControllerWrapperProvider.get());
      FreemiumRadioButton_MembersInjector.injectPresenter(
          instance, freemiumRadioButtonPresenterProvider.get());
      return instance;
    }

    private LoginWithEmailActivity injectLoginWithEmailActivity(LoginWithEmailActivity instance) {
      LoginWithEmailActivity_MembersInjector.injectLoginWithEmailPresenter(
          instance, loginWithEmailPresenterProvider.get());
      return instance;
    }

    private DebugActivity injectDebugActivity(DebugActivity instance) {
      DebugActivity_MembersInjector.injectDebugPresenter(instance, debugPresenterProvider.get());
      return instance;
    }

    private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity instance) {
      ForceUpgradeActivity_MembersInjector.injectPresenter(
          instance, forceUpgradePresenterProvider.get());
      return instance;
    }

    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectSubscriptionPresenter(
          instance, subscriptionPresenterProvider.get());
      return instance;
    }

    /**
     * MainActivity and the player views it hosts share the wrapper when one view component injects
     * them all.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectMediaControllerWrapper(
          instance, mediaControllerWrapperProvider.get());
      return instance;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectPresenter(instance, signUpPresenterProvider.get());
      // The app-level LocaleProvider, not the unscoped locale binding.
      SignUpActivity_MembersInjector.injectLocaleProvider(instance, localeProvider.get());
      return instance;
    }

    private ActiveSubscriptionStateActivity injectActiveSubscriptionStateActivity(
        ActiveSubscriptionStateActivity instance) {
      ActiveSubscriptionStateActivity_MembersInjector.injectPresenter(
          instance, activeSubscriptionStatePresenterProvider.get());
      return instance;
    }

    private CanceledSubscriptionStateActivity injectCanceledSubscriptionStateActivity(
        CanceledSubscriptionStateActivity instance) {
      // Only the tracker is injected; this activity receives no presenter.
      CanceledSubscriptionStateActivity_MembersInjector.injectAnalyticsTracker(
          instance, provideAnalyticsTracker$app_releaseProvider.get());
      return instance;
    }

    private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
      PlaylistActivity_MembersInjector.injectPresenter(instance, playlistPresenterProvider.get());
      // Each injection gets a new connector; the favorites repository is the app-level one.
      PlaylistActivity_MembersInjector.injectMediaControllerConnector(
          instance, new MediaControllerConnector());
      PlaylistActivity_MembersInjector.injectFavoritesRepository(
          instance, favoritesRepositoryProvider.get());
      PlaylistActivity_MembersInjector.injectSchedulerProvider(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      return instance;
    }

    private BrowseFragment injectBrowseFragment(BrowseFragment instance) {
      BrowseFragment_MembersInjector.injectPresenter(instance, browsePresenterProvider.get());
      return instance;
    }

    private PlaylistDescriptionActivity injectPlaylistDescriptionActivity(
        PlaylistDescriptionActivity instance) {
      PlaylistDescriptionActivity_MembersInjector.injectPresenter(
          instance, playlistDescriptionPresenterProvider.get());
      return instance;
    }

    private FavoriteButton injectFavoriteButton(FavoriteButton instance) {
      FavoriteButton_MembersInjector.injectPresenter(instance, favoriteButtonPresenterProvider.get());
      FavoriteButton_MembersInjector.injectLocaleProvider(instance, localeProvider.get());
      return instance;
    }

    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
      CollectionFragment_MembersInjector.injectPresenter(instance, collectionPresenterProvider.get());
      CollectionFragment_MembersInjector.injectAnalyticsTracker(
          instance, provideAnalyticsTracker$app_releaseProvider.get());
      CollectionFragment_MembersInjector.injectSchedulerProvider(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      // The adapter is the component-level cached one, built from the ViewModule context.
      CollectionFragment_MembersInjector.injectAdapter(
          instance, recentlyPlayedAdapterProvider.get());
      return instance;
    }

    private CollectionCategoryActivity injectCollectionCategoryActivity(
        CollectionCategoryActivity instance) {
      // Receives three collection presenters, the app-level favorites repository and a new tracks
      // repository from getCollectionTracksRepository.
      CollectionCategoryActivity_MembersInjector.injectCollectionRecordingsPresenter(
          instance, collectionRecordingsPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectFavoritesRepository(
          instance, favoritesRepositoryProvider.get());
      CollectionCategoryActivity_MembersInjector.injectSchedulerProvider(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      CollectionCategoryActivity_MembersInjector.injectMediaControllerConnector(
          instance, new MediaControllerConnector());
      CollectionCategoryActivity_MembersInjector.injectCollectionTracksPresenter(
          instance, collectionTracksPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectCollectionPlaylistsPresenter(
          instance, collectionPlaylistsPresenterProvider.get());
      CollectionCategoryActivity_MembersInjector.injectCollectionTracksRepository(
          instance, getCollectionTracksRepository());
      return instance;
    }

    private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
      ChurnSurveyActivity_MembersInjector.injectPresenter(
          instance, churnSurveyPresenterProvider.get());
      // The subscription manager is cached per view component.
      ChurnSurveyActivity_MembersInjector.injectSubscriptionManager(
          instance, subscriptionManagerProvider.get());
      return instance;
    }

    private PlaylistDownloadToggle injectPlaylistDownloadToggle(PlaylistDownloadToggle instance) {
      PlaylistDownloadToggle_MembersInjector.injectPresenter(
          instance, downloadTogglePresenterProvider.get());
      return instance;
    }

    private GeoblockedActivity injectGeoblockedActivity(GeoblockedActivity instance) {
      GeoblockedActivity_MembersInjector.injectPresenter(instance, geoblockedPresenterProvider.get());
      return instance;
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
      AlbumsFragment_MembersInjector.injectPresenter(instance, albumsPresenterProvider.get());
      AlbumsFragment_MembersInjector.injectPreferencesManager(
          instance, preferencesManagerProvider.get());
      return instance;
    }

    private ViewAllByCategoryActivity injectViewAllByCategoryActivity(
        ViewAllByCategoryActivity instance) {
      ViewAllByCategoryActivity_MembersInjector.injectViewAllByCategoryPresenter(
          instance, viewAllByCategoryPresenterProvider.get());
      return instance;
    }

    private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
      SocialSignUpActivity_MembersInjector.injectSocialSignUpPresenter(
          instance, socialSignUpPresenterProvider.get());
      return instance;
    }

    private ValidateAccountActivity injectValidateAccountActivity(ValidateAccountActivity instance) {
      ValidateAccountActivity_MembersInjector.injectValidateAccountPresenter(
          instance, validateAccountPresenterProvider.get());
      return instance;
    }

    private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity instance) {
      LinkedAccountsActivity_MembersInjector.injectLinkedAccountsPresenter(
          instance, linkedAccountsPresenterProvider.get());
      // Receives the app-level account handler directly, which its presenter does not take as an
      // input.
      LinkedAccountsActivity_MembersInjector.injectAccountHandler(
          instance, accountHandlerProvider.get());
      return instance;
    }

    private PromoScreenActivity injectPromoScreenActivity(PromoScreenActivity instance) {
      PromoScreenActivity_MembersInjector.injectPromoScreenPresenter(
          instance, promoScreenPresenterProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
      return instance;
    }

    private PromoOneMonthActivity injectPromoOneMonthActivity(PromoOneMonthActivity instance) {
      PromoOneMonthActivity_MembersInjector.injectPromoOneMonthPresenter(
          instance, promoOneMonthPresenterProvider.get());
      return instance;
    }

    private PlayerSettingsDialog injectPlayerSettingsDialog(PlayerSettingsDialog instance) {
      // Receives the app-level feature flag repository and a scheduler from a direct AppModule
      // call; no presenter is involved.
      PlayerSettingsDialog_MembersInjector.injectFeatureFlagsRepository(
          instance, provideFeatureFlagRepositoryProvider.get());
      PlayerSettingsDialog_MembersInjector.injectSchedulers(
          instance,
          AppModule_ProvideBaseSchedulerProvider$app_releaseFactory.proxyProvideBaseSchedulerProvider$app_release(appModule));
      return instance;
    }

    private PaidFeatureAlert injectPaidFeatureAlert(PaidFeatureAlert instance) {
      // Only the app-level tracker is injected.
      PaidFeatureAlert_MembersInjector.injectTracker(
          instance, provideAnalyticsTracker$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Non-static inner class built by plusDiscoverScreenComponent. Its cached providers last as long
   * as this instance, while it reads the outer component's cached services.
   */
  private final class DiscoverComponentImpl implements DiscoverComponent {
    private GetDiscoverContentUseCase_Factory getDiscoverContentUseCaseProvider;
    private Provider<GetDiscoverContent> provideGetDiscoverContentProvider;
    private MemoryUsageObserver_Factory memoryUsageObserverProvider;
    private Provider<DiscoverPresenter> discoverPresenterProvider;

    /**
     * Its only caller is plusDiscoverScreenComponent, and it needs no module.
     */
    private DiscoverComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Unscoped use case factory over the feature flag repository and the API service.
      this.getDiscoverContentUseCaseProvider =
          GetDiscoverContentUseCase_Factory.create(
              provideFeatureFlagRepositoryProvider, provideApiServiceProvider);

      // Wraps the use case factory directly in DoubleCheck, so one content use case serves each
      // Discover component.
      this.provideGetDiscoverContentProvider =
          DoubleCheck.provider(getDiscoverContentUseCaseProvider);

      // A separate unscoped observer factory from the one in ViewComponentImpl, so the two
      // components do not share observer instances.
      this.memoryUsageObserverProvider =
          MemoryUsageObserver_Factory.create(provideBaseSchedulerProvider$app_releaseProvider);

      // DiscoverPresenter receives the cached content use case, the observer factory and four
      // app-level services.
      this.discoverPresenterProvider =
          DoubleCheck.provider(
              DiscoverPresenter_Factory.create(
                  provideGetDiscoverContentProvider,
                  provideApiServiceProvider,
                  memoryUsageObserverProvider,
                  preferencesManagerProvider,
                  provideBaseSchedulerProvider$app_releaseProvider,
                  provideAnalyticsTracker$app_releaseProvider));
    }

    @Override
    public void inject(DiscoverFragment fragment) {
      injectDiscoverFragment(fragment);
    }

    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      DiscoverFragment_MembersInjector.injectPresenter(instance, discoverPresenterProvider.get());
      DiscoverFragment_MembersInjector.injectAnalyticsTracker(
          instance, provideAnalyticsTracker$app_releaseProvider.get());
      DiscoverFragment_MembersInjector.injectFenrenexApiService(
          instance, provideApiServiceProvider.get());
      // Each injection gets a new connector; the presenter is the component's cached one.
      DiscoverFragment_MembersInjector.injectMediaControllerConnector(
          instance, new MediaControllerConnector());
      return instance;
    }
  }

  /**
   * Collects the four modules before build. Only AppModule is required; the others have
   * no-argument defaults.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private FeatureFlagsModule featureFlagsModule;

    private AdModule adModule;

    private AppModule appModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() { }

    /**
     * Builds one component from the modules held at call time. If build is called twice, the
     * second component reuses the same module objects, including the defaults the first call
     * stored.
     */
    public AppComponent build() {
      // AppModule has no default because it supplies the Application, Context and many other
      // bindings. Without it, build throws with the module class name.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing network, feature flag or ad module is replaced by a new default and stored in
      // this builder before the component is made.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (featureFlagsModule == null) {
        this.featureFlagsModule = new FeatureFlagsModule();
      }
      if (adModule == null) {
        this.adModule = new AdModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, so a missing AppModule shows up here rather than at
     * build. Each setter returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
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

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
