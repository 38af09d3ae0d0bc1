package com.fenrenex.app.core.di.application;

import android.content.Context;
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.GetComposerRadioPlaybackData;
import com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.di.view.ViewModule;
import com.fenrenex.app.core.player.ui.PlayerPresenter;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.player.ui.settings.LosslessAccessHelper;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.core.utils.share.Shareable;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordPresenter;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.app.features.account.login.LoginPresenter;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter;
import com.fenrenex.app.features.account.register.SignUpPresenter;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountPresenter;
import com.fenrenex.app.features.account.socialauth.SocialSignUpPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory;
import com.fenrenex.app.features.capacitor.data.DataProvider;
import com.fenrenex.app.features.capacitor.data.PlayerDataProvider;
import com.fenrenex.app.features.capacitor.data.PlayerDataProviderReal;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTor;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackDataReal;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackData;
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackDataReal;
import com.fenrenex.app.features.capacitor.domain.download.DownloadController;
import com.fenrenex.app.features.capacitor.domain.player.PlayerController;
import com.fenrenex.app.features.capacitor.domain.player.PlayerControllerImpl;
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingController;
import com.fenrenex.app.features.capacitor.domain.util.IsOnline;
import com.fenrenex.app.features.capacitor.presentation.android.OnboardingMessageManager;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter;
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.NavigationPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.PlayerPluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.StatePluginPresenter;
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.TrackingPluginPresenter;
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter;
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess;
import com.fenrenex.app.features.collection.usecase.GetCollectionLimitDialogParams;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter;
import com.fenrenex.app.features.gch.GchScreenTracker;
import com.fenrenex.app.features.gch.presentation.GchPresenter;
import com.fenrenex.app.features.main.MainPresenter;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.features.playlist.PlaylistPresenter;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContent;
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentUseCase;
import com.fenrenex.app.features.recording.GetRecordingContent;
import com.fenrenex.app.features.recording.GetRecordingContentUseCase;
import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.app.features.subscriptions.SubscriptionManager;
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter;
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter;

import javax.inject.Provider;

/**
 * Application-level component. ViewComponentImpl is a non-static inner class so that it can read
 * these providers through DaggerAppComponent.this. Every provider field must be assigned before a
 * view component calls get() on it, or that call throws a NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept because getGchPresenter passes the module straight to the scheduler factory method
   * instead of going through a provider field.
   */
  private final AppModule appModule;

  /**
   * Non-final like the other provider fields here, so it can be assigned after the field
   * declarations rather than at construction. Read from ViewComponentImpl as
   * DaggerAppComponent.this.provideApiServiceProvider.
   */
  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * Paired with provideApiServiceProvider in getCollectionTracksRepository; both must be set
   * before that method runs.
   */
  private Provider<FenrenexDatabaseHelper> fenrenexDatabaseHelperProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * get() is called on every getGchPresenter call, so each presenter receives whatever instance
   * this provider returns at that moment.
   */
  private Provider<AccountHandler> accountHandlerProvider;

  /** View-scoped component holding the providers for presenters and use cases. */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * Held for the lifetime of this view component; the constructor assigns it before initialize
     * runs.
     */
    private final ViewModule viewModule;

    private Provider<RecordingPresenter> recordingPresenterProvider;

    private Provider<GetRecordingContentUseCase> getRecordingContentUseCaseProvider;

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
     * Same name as the outer component's playlistRepositoryProvider, so it hides that field here.
     * An unqualified playlistRepositoryProvider inside ViewComponentImpl means this one; the outer
     * one needs DaggerAppComponent.this.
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
     */
    private ViewComponentImpl(ViewModule viewModuleParam) {
      this.viewModule = viewModuleParam;
      initialize(viewModuleParam);
    }

    /**
     * Builds a new repository on every call with no caching. Two callers therefore never share an
     * instance, although both get whatever the outer providers return.
     */
    private CollectionTracksRepository getCollectionTracksRepository() {
      return new CollectionTracksRepository(
          DaggerAppComponent.this.provideApiServiceProvider.get(),
          DaggerAppComponent.this.fenrenexDatabaseHelperProvider.get());
    }

    /**
     * A fresh tracker per call, each wrapping the analytics tracker from the outer provider.
     */
    private GchScreenTracker getGchScreenTracker() {
      return new GchScreenTracker(DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
    }

    /**
     * Builds a new GchPresenter, with a new tracker and a new Shareable.Factory, on every call.
     * The argument order has to match the GchPresenter constructor: account handler, tracker,
     * share factory, scheduler, preferences, environment. The scheduler comes from a direct call
     * to the AppModule factory method rather than from the provideBaseSchedulerProvider field. A
     * change to how that field supplies schedulers therefore does not reach this presenter.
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
  }
}
