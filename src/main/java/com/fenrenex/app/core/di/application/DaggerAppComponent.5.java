package com.fenrenex.app.core.di.application;

import android.app.Application;
import android.content.Context;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider;
import com.fenrenex.app.common.data.downloads.DownloadDataProvider_Factory;
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository;
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus;
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter;
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter_Factory;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository_Factory;
import com.fenrenex.app.common.data.repository.FavoritesRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository_Factory;
import com.fenrenex.app.common.data.repository.RecordingRepository;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.common.presentation.utils.ConnectivityManager_Factory;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver_Factory;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter_Factory;
import com.fenrenex.app.common.presentation.views.play_button.GetComposerRadioPlaybackData_Factory;
import com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter_Factory;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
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
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetTelraTorPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetPlaylistPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesGetRecordingPlaybackDataFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesPlayerControllerFactory;
import com.fenrenex.app.core.di.view.ViewModule_ProvidesTrackingControllerFactory;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.ads.AdCoordinator;
import com.fenrenex.app.core.player.ui.PlayerPresenter_Factory;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper_Factory;
import com.fenrenex.app.core.player.ui.settings.LosslessAccessHelper_Factory;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.core.utils.MoneyFormatter;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.core.utils.SimpleTimer_Factory;
import com.fenrenex.app.core.utils.device.IsDeviceOffline;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider_Factory;
import com.fenrenex.app.core.utils.share.Shareable_Factory_Factory;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter_Factory;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordPresenter_Factory;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsPresenter_Factory;
import com.fenrenex.app.features.account.login.LoginPresenter_Factory;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter_Factory;
import com.fenrenex.app.features.account.register.SignUpPresenter_Factory;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter_Factory;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountPresenter_Factory;
import com.fenrenex.app.features.account.socialauth.SocialSignUpPresenter_Factory;
import com.fenrenex.app.features.browse.BrowsePresenter;
import com.fenrenex.app.features.browse.BrowsePresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory_Factory;
import com.fenrenex.app.features.capacitor.data.DataProviderReal;
import com.fenrenex.app.features.capacitor.data.DataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal;
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.PlayerDataProviderReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackDataReal_Factory;
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl;
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.download.DownloadEntityFetcher;
import com.fenrenex.app.features.capacitor.domain.download.DownloadEntityFetcher_Factory;
import com.fenrenex.app.features.capacitor.domain.player.PlayerControllerImpl_Factory;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl;
import com.fenrenex.app.features.capacitor.domain.util.IsOnline_Factory;
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager;
import com.fenrenex.app.features.capacitor.presentation.android.OnboardingMessageManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel;
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager_Factory;
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel;
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins;
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter;
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.NavigationPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.PlayerPluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.StatePluginPresenter_Factory;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.TrackingPluginPresenter_Factory;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter_Factory;
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter_Factory;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter_Factory;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter_Factory;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess_Factory;
import com.fenrenex.app.features.collection.usecase.GetCollectionLimitDialogParams_Factory;
import com.fenrenex.app.features.debug.DebugPresenter;
import com.fenrenex.app.features.debug.DebugPresenter_Factory;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter_Factory;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter_Factory;
import com.fenrenex.app.features.main.MainPresenter_Factory;
import com.fenrenex.app.features.onboarding.IntroPresenter_Factory;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter_Factory;
import com.fenrenex.app.features.playlist.PlaylistPresenter_Factory;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentUseCase_Factory;
import com.fenrenex.app.features.recording.GetRecordingContentUseCase_Factory;
import com.fenrenex.app.features.recording.RecordingPresenter_Factory;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter_Factory;
import com.fenrenex.app.features.settings.SettingsPresenter_Factory;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter_Factory;
import com.fenrenex.app.features.subscriptions.SubscriptionManager_Factory;
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter_Factory;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper_Factory;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<Billing> provideBillingInstanceProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  private Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private Provider<BillingRepository> billingRepositoryProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<TelraTorRepository> provideRepositoryProvider;

  private Provider<IsDeviceOffline> provideIsDeviceOfflineProvider;

  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  private Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private Provider<DownloadsRepository> providesDownloadsRepositoryProvider;

  private Provider<MoneyFormatter> moneyFormatterProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<AdCoordinator> adCoordinatorProvider;

  private Provider<BenchmarkManager> benchmarkManagerProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  private Provider<WebEventChannel> webEventChannelProvider;

  private Provider<AndroidEventChannel> androidEventChannelProvider;

  private Provider<TrackingControllerImpl> trackingControllerImplProvider;

  private Provider<GetPlaylistsWithDownloadStatus> getPlaylistsWithDownloadStatusProvider;

  private Provider<GetRecordingsWithDownloadStatus> getRecordingsWithDownloadStatusProvider;

  private Provider<GetTracksWithDownloadStatus> getTracksWithDownloadStatusProvider;

  /**
   * Non-static on purpose: each ViewComponentImpl reaches the app-wide providers through
   * DaggerAppComponent.this, so those outer fields must already be assigned before initialize
   * runs, or a null is captured into every factory built here. Providers wrapped in DoubleCheck
   * below are stored on this instance, so each view component gets its own scoped presenters,
   * while outer providers stay shared across all view components.
   */
  private final class ViewComponentImpl implements ViewComponent {
    private Provider<FetchTelraTorReal> fetchTelraTorRealProvider;

    private Provider<DataProviderReal> dataProviderRealProvider;

    private Provider<DownloadDataProviderReal> downloadDataProviderRealProvider;

    private Provider<DownloadEntityFetcher> downloadEntityFetcherProvider;

    private Provider<DownloadControllerImpl> downloadControllerImplProvider;

    private Provider<ErrorReporter> errorReporterProvider;

    private Provider<EventChannelPluginPresenter> eventChannelPluginPresenterProvider;

    private Provider<CompositionsPresenter> compositionsPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;

    private Provider<DownloadPluginPresenter> downloadPluginPresenterProvider;

    private Provider<AllPlugins> allPluginsProvider;

    private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

    /**
     * This field shadows the outer collectionTracksRepositoryProvider, so the bare name used in
     * the settings and collection-tracks presenters refers to the per-view provider assigned in
     * initialize, not the app-level one.
     */
    private Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

    private Provider<DebugPresenter> debugPresenterProvider;

    private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;

    private Provider<ActiveSubscriptionStatePresenter> activeSubscriptionStatePresenterProvider;

    private Provider<BrowsePresenter> browsePresenterProvider;

    private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

    private Provider<com.fenrenex.app.common.presentation.utils.ConnectivityManager> connectivityManagerProvider;

    private Provider<CollectionPresenter> collectionPresenterProvider;

    private Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;

    private Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;

    private Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;

    private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;

    private Provider<DownloadDataProvider> downloadDataProvider;

    private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

    private Provider<AlbumsPresenter> albumsPresenterProvider;

    /**
     * Assignment order is a rule, not style: every create call keeps the Provider reference it is
     * handed, so a field must be assigned before any later statement passes it on. A field that is
     * read too early leaves a null inside the factory, which only fails on the first get().
     * Calling initialize twice would replace every scoped provider and drop the instances already
     * cached.
     */
    private void initialize(final ViewModule viewModuleParam) {
      // DoubleCheck.provider caches the first instance and returns it on later get() calls, so
      // each presenter wrapped this way is created once per view component.
      this.compositionsPresenterProvider =
          DoubleCheck.provider(
              CompositionsPresenter_Factory.create(
                  DaggerAppComponent.this.provideApiServiceProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider));

      this.playerPresenterProvider =
          DoubleCheck.provider(
              PlayerPresenter_Factory.create(
                  SimpleTimer_Factory.create(),
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.adCoordinatorProvider,
                  DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                  DaggerAppComponent.this.provideBaseSchedulerProvider,
                  DaggerAppComponent.this.providePlatformProvider));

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

      // The use-case provider is assigned inside the argument list, so
      // getRecordingContentUseCaseProvider and the module-backed
      // provideGetRecordingContentProvider are both set by this one statement. Both must exist
      // before RecordingPresenter below and GetRecordingPlaybackDataReal further down read
      // provideGetRecordingContentProvider. Neither is wrapped in DoubleCheck, so nothing here
      // caches the content use case between those two consumers.
      this.provideGetRecordingContentProvider =
          ViewModule_ProvideGetRecordingContentFactory.create(
              viewModuleParam,
              this.getRecordingContentUseCaseProvider =
                  GetRecordingContentUseCase_Factory.create(
                      DaggerAppComponent.this.provideApiServiceProvider,
                      DaggerAppComponent.this.recordingRepositoryProvider,
                      DaggerAppComponent.this.provideFeatureFlagRepositoryProvider,
                      DaggerAppComponent.this.getTracksWithDownloadStatusProvider));

      // Reads provideGetRecordingContentProvider, which is why the statement above must run first.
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

      // Takes SchedulerProvider_Factory directly instead of provideBaseSchedulerProvider, so
      // rebinding the app-level BaseSchedulerProvider does not change the schedulers this
      // presenter uses; the same holds for SettingsPresenter.
      this.introPresenterProvider =
          DoubleCheck.provider(
              IntroPresenter_Factory.create(
                  DaggerAppComponent.this.userRepositoryProvider,
                  SchedulerProvider_Factory.create(),
                  DaggerAppComponent.this.provideAnalyticsTrackerProvider,
                  DaggerAppComponent.this.appConfigRepositoryProvider,
                  DaggerAppComponent.this.accountHandlerProvider));

      // Unscoped and assigned here rather than at app level, so settings and the playlist content
      // use case each get their own PlaylistRepository per get(). Must precede both consumers
      // below.
      this.playlistRepositoryProvider =
          PlaylistRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceProvider,
              DaggerAppComponent.this.fenrenexDatabaseHelperProvider);

      // Unscoped: SettingsPresenter and CollectionTracksPresenter each receive a new
      // CollectionTracksRepository on every get(); nothing is cached between them. Must be
      // assigned before both of those presenters.
      this.collectionTracksRepositoryProvider =
          CollectionTracksRepository_Factory.create(
              DaggerAppComponent.this.provideApiServiceProvider,
              DaggerAppComponent.this.fenrenexDatabaseHelperProvider);

      // Fifteen dependencies in a fixed positional order that must match the factory's create
      // signature; playlistRepositoryProvider and collectionTracksRepositoryProvider here are the
      // per-view fields set just above.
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

      this.forceUpgradePresenterProvider =
          DoubleCheck.provider(ForceUpgradePresenter_Factory.create());

      // Unscoped helper shared by reference only: SubscriptionPresenter and PromoScreenPresenter
      // each get their own instance on every get(). Must be assigned before both.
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

      // Reads subscriptionPurchaseHelperProvider, so it must stay after the helper's assignment.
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

      // Unscoped: MainPresenter is scoped, so it is built once here, but any other reader of this
      // provider would get a new observer.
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

      // Unscoped helper consumed only by ActiveSubscriptionStatePresenter below, which must follow
      // it.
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

      // Same inline pattern as the recording use case: both getPlaylistContentUseCaseProvider and
      // provideGetPlaylistContentProvider are set here, and PlaylistPresenter and
      // GetPlaylistPlaybackDataReal read the module-backed one.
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

      // Uses the application context, so the dialog parameters do not hold on to the view module's
      // context.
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

      // Unscoped; must precede FavoriteButtonPresenter, its only reader here.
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

      // Application context, not the view module's, and unscoped; CollectionPresenter below must
      // follow it.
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

      // Context comes from the view module, not the application; RecentlyPlayedAdapter below is
      // the only consumer here and must follow this line. ConnectivityManager,
      // MediaControllerWrapper and GetCollectionLimitDialogParams use the application context
      // instead.
      this.provideContextProvider = ViewModule_ProvideContextFactory.create(viewModuleParam);

      // Scoped to this view component, so the adapter and the view-module context it holds live as
      // long as the component does.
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

      this.subscriptionManagerProvider =
          DoubleCheck.provider(
              SubscriptionManager_Factory.create(DaggerAppComponent.this.accountHandlerProvider));

      // Scoped so DownloadTogglePresenter reuses one DownloadDataProvider within this view
      // component; must precede it.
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

      // Shares subscriptionPurchaseHelperProvider with SubscriptionPresenter, but since that
      // provider is unscoped each presenter gets its own helper instance.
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

      // Wraps the app-level TrackingControllerImpl through the view module; not cached here, so
      // each get() goes back to the module. Both the tracking plugin presenter and
      // WebAppFragmentPresenter read it, so it must come before them.
      this.providesTrackingControllerProvider =
          ViewModule_ProvidesTrackingControllerFactory.create(
              viewModuleParam, DaggerAppComponent.this.trackingControllerImplProvider);

      // DoubleCheck makes one ErrorReporter per view component, shared by the event-channel,
      // player and download plugin presenters; it must be assigned before all three.
      this.errorReporterProvider =
          DoubleCheck.provider(
              ErrorReporter_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider));

      // Unscoped: a new EventChannelPluginPresenter each time AllPlugins is built.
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

      // Reuses provideGetRecordingContentProvider from above, so recording playback data goes
      // through the same module binding as RecordingPresenter.
      this.getRecordingPlaybackDataRealProvider =
          GetRecordingPlaybackDataReal_Factory.create(provideGetRecordingContentProvider);

      this.providesGetRecordingPlaybackDataProvider =
          ViewModule_ProvidesGetRecordingPlaybackDataFactory.create(
              viewModuleParam, getRecordingPlaybackDataRealProvider);

      // Reuses provideGetPlaylistContentProvider, which must already be assigned above for
      // PlaylistPresenter.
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

      this.fetchTelraTorRealProvider =
          FetchTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider);

      this.providesFetchTelraTorProvider =
          ViewModule_ProvidesFetchTelraTorFactory.create(
              viewModuleParam, fetchTelraTorRealProvider);

      this.getTelraTorPlaybackDataRealProvider =
          GetTelraTorPlaybackDataReal_Factory.create(
              DaggerAppComponent.this.provideRepositoryProvider,
              DaggerAppComponent.this.provideIsDeviceOfflineProvider);

      // Kept in a local so the very same factory object is both stored in the field and handed to
      // DataProviderReal. Replacing only the field, or only the argument, would leave the two
      // consumers on different bindings.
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

      // DataProviderReal is bound through the view module; both PlayerDataProviderReal and
      // DownloadDataProviderReal take provideDataProvider, so it must be set before either.
      this.provideDataProvider =
          ViewModule_ProvideDataProviderFactory.create(viewModuleParam, dataProviderRealProvider);

      // Chain order: data provider, then player data provider, then player controller, then player
      // plugin presenter; each link captures the previous field.
      this.playerDataProviderRealProvider =
          PlayerDataProviderReal_Factory.create(
              provideDataProvider, DaggerAppComponent.this.provideIsDeviceOfflineProvider);

      this.providePlayerDataProvider =
          ViewModule_ProvidePlayerDataProviderFactory.create(
              viewModuleParam, playerDataProviderRealProvider);

      // Combines the per-view player data provider with the app-wide PlaybackManager; unscoped, so
      // each get() builds a new controller around the same app-level dependencies.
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

      // Download chain order: data provider, download data provider, entity fetcher, controller,
      // plugin presenter; each step reads the field set in the step before it.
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

      // Scoped and built from the Application, not a Context, so it is one IsOnline per view
      // component regardless of the view module's context.
      this.isOnlineProvider =
          DoubleCheck.provider(
              IsOnline_Factory.create(DaggerAppComponent.this.provideApplicationProvider));

      // Reads providesDownloadControllerProvider, isOnlineProvider and errorReporterProvider, so
      // it must stay after all three.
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

      // Scoped so NavigationPluginPresenter and WebAppFragmentPresenter share one
      // StartLocationManager; must be assigned before both.
      this.startLocationManagerProvider =
          DoubleCheck.provider(StartLocationManager_Factory.create());

      // Reads startLocationManagerProvider from the line above; the same scoped instance also
      // reaches WebAppFragmentPresenter.
      this.navigationPluginPresenterProvider =
          NavigationPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.androidEventChannelProvider,
              DaggerAppComponent.this.webEventChannelProvider,
              startLocationManagerProvider);

      // Kept in a local so the field and the AllPlugins argument below hold the same factory
      // object; change both together.
      TrackingPluginPresenter_Factory trackingPluginPresenterFactory =
          TrackingPluginPresenter_Factory.create(
              DaggerAppComponent.this.provideBaseSchedulerProvider, providesTrackingControllerProvider);
      this.trackingPluginPresenterProvider = trackingPluginPresenterFactory;

      // Every plugin presenter passed here is unscoped, so each get() on allPluginsProvider builds
      // a new AllPlugins with new presenter instances. Only errorReporterProvider and
      // startLocationManagerProvider, which are DoubleCheck-wrapped, are shared between those
      // builds within one view component. The last argument is the local
      // trackingPluginPresenterFactory, identical to trackingPluginPresenterProvider.
      this.allPluginsProvider =
          AllPlugins_Factory.create(
              eventChannelPluginPresenterProvider,
              statePluginPresenterProvider,
              playerPluginPresenterProvider,
              downloadPluginPresenterProvider,
              helperPluginPresenterProvider,
              navigationPluginPresenterProvider,
              trackingPluginPresenterFactory);

      // Unscoped: each get() builds a new OnboardingMessageManager over the shared preferences
      // manager.
      this.onboardingMessageManagerProvider =
          OnboardingMessageManager_Factory.create(
              DaggerAppComponent.this.preferencesManagerProvider,
              DaggerAppComponent.this.provideBaseSchedulerProvider,
              DaggerAppComponent.this.provideAnalyticsTrackerProvider);

      // Scoped, so the first get() fixes the presenter for this view component. It receives
      // allPluginsProvider, trackingController and startLocationManager, all of which must already
      // be assigned above.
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
  }
}
