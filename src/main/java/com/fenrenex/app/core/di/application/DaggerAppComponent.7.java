package com.fenrenex.app.core.di.application;

import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView_MembersInjector;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.repository.FavoritesRepository;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButtonPresenter;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton_MembersInjector;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton_MembersInjector;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsActivity_MembersInjector;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsPresenter;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.login.LoginActivity_MembersInjector;
import com.fenrenex.app.features.account.login.LoginPresenter;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity_MembersInjector;
import com.fenrenex.app.features.account.login.email.LoginWithEmailPresenter;
import com.fenrenex.app.features.account.register.SignUpActivity;
import com.fenrenex.app.features.account.register.SignUpActivity_MembersInjector;
import com.fenrenex.app.features.account.register.SignUpPresenter;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity_MembersInjector;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountPresenter;
import com.fenrenex.app.features.account.socialauth.SocialSignUpActivity;
import com.fenrenex.app.features.account.socialauth.SocialSignUpActivity_MembersInjector;
import com.fenrenex.app.features.account.socialauth.SocialSignUpPresenter;
import com.fenrenex.app.features.browse.BrowseFragment;
import com.fenrenex.app.features.browse.BrowseFragment_MembersInjector;
import com.fenrenex.app.features.browse.BrowsePresenter;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsPresenter;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModelFactory;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity_MembersInjector;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyPresenter;
import com.fenrenex.app.features.collection.CollectionCategoryActivity;
import com.fenrenex.app.features.collection.CollectionCategoryActivity_MembersInjector;
import com.fenrenex.app.features.collection.CollectionFragment;
import com.fenrenex.app.features.collection.CollectionFragment_MembersInjector;
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter;
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.features.debug.DebugActivity;
import com.fenrenex.app.features.debug.DebugActivity_MembersInjector;
import com.fenrenex.app.features.debug.DebugPresenter;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity_MembersInjector;
import com.fenrenex.app.features.forceupgrade.ForceUpgradePresenter;
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity_MembersInjector;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.main.MainActivity_MembersInjector;
import com.fenrenex.app.features.main.MainPresenter;
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy;
import com.fenrenex.app.features.playlist.PlaylistActivity;
import com.fenrenex.app.features.playlist.PlaylistActivity_MembersInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity_MembersInjector;
import com.fenrenex.app.features.playlist.PlaylistDescriptionPresenter;
import com.fenrenex.app.features.playlist.PlaylistPresenter;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStatePresenter;
import com.fenrenex.app.features.subscriptions.CanceledSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.CanceledSubscriptionStateActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.SubscriptionActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.SubscriptionManager;
import com.fenrenex.app.features.subscriptions.SubscriptionPresenter;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity_MembersInjector;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenPresenter;

import javax.inject.Provider;

/**
 * Root component. It holds the app-wide providers that every ViewComponentImpl reads through
 * DaggerAppComponent.this. Because the inner class is not static, each view component stays bound
 * to the one root instance that created it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These provider fields must be assigned before any inject method runs. Calling get() on an
   * unassigned field throws NullPointerException at injection time, not when the component is
   * built.
   */
  private Provider<AccountHandler> accountHandlerProvider;

  private Provider<DeepLinkHelper> deepLinkHelperProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  /**
   * Final, so every scheduler lookup below goes to the same module object for the whole life of
   * this component.
   */
  private final AppModule appModule;

  // Member injection helpers that push dependencies into view instances.
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * These providers belong to one ViewComponentImpl instance. Two view components built from the
     * same root hold separate provider fields, while they share the root's fields.
     */
    private Provider<ActiveSubscriptionStatePresenter> activeSubscriptionStatePresenterProvider;

    private Provider<AlbumsPresenter> albumsPresenterProvider;

    private Provider<BrowsePresenter> browsePresenterProvider;

    private Provider<ChurnSurveyPresenter> churnSurveyPresenterProvider;

    private Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;

    private Provider<CollectionPresenter> collectionPresenterProvider;

    private Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;

    private Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;

    private Provider<DebugPresenter> debugPresenterProvider;

    private Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

    private Provider<FavoriteButtonPresenter> favoriteButtonPresenterProvider;

    private Provider<ForceUpgradePresenter> forceUpgradePresenterProvider;

    private Provider<FreemiumRadioButtonPresenter> freemiumRadioButtonPresenterProvider;

    private Provider<GeoblockedPresenter> geoblockedPresenterProvider;

    private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<LoginWithEmailPresenter> loginWithEmailPresenterProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The wrapper is requested from this one provider by both FreemiumRadioButton and
     * MainActivity. Whether they receive the same object depends on how the provider is bound, not
     * on these methods.
     */
    private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

    private Provider<PlaylistDescriptionPresenter> playlistDescriptionPresenterProvider;

    private Provider<PlaylistPresenter> playlistPresenterProvider;

    private Provider<PromoScreenPresenter> promoScreenPresenterProvider;

    private Provider<RecentlyPlayedAdapter> recentlyPlayedAdapterProvider;

    private Provider<SignUpPresenter> signUpPresenterProvider;

    private Provider<SocialSignUpPresenter> socialSignUpPresenterProvider;

    private Provider<SubscriptionManager> subscriptionManagerProvider;

    private Provider<SubscriptionPresenter> subscriptionPresenterProvider;

    private Provider<ValidateAccountPresenter> validateAccountPresenterProvider;

    private Provider<ViewAllByCategoryViewModelFactory> viewAllByCategoryViewModelFactoryProvider;

    /**
     * Each inject method sets fields on the instance it receives and returns that same instance,
     * so a caller can inject and use the result in one expression. Dependencies are fetched with
     * get() at the moment of injection, in the order written.
     */
    private FreemiumRadioButton injectFreemiumRadioButton(FreemiumRadioButton instance) {
      // The media controller helper comes from the root component. The wrapper and presenter on
      // the next lines come from this view component.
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

    /**
     * MainActivity gets its presenter before its media controller wrapper. Each comes from a
     * separate get() call.
     */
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
      // This activity receives only the analytics tracker and no presenter, so nothing else is set
      // on it here.
      CanceledSubscriptionStateActivity_MembersInjector.injectAnalyticsTracker(instance,
          DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      return instance;
    }

    /**
     * PlaylistActivity mixes three sources. The presenter comes from this view component, the
     * favorites repository from the root, and the connector and scheduler provider are created or
     * fetched directly.
     */
    private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
      PlaylistActivity_MembersInjector.injectPresenter(instance, playlistPresenterProvider.get());
      // A new MediaControllerConnector is constructed for every injected activity. Two playlist
      // screens never share a connector through this path.
      PlaylistActivity_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
      PlaylistActivity_MembersInjector.injectFavoritesRepository(instance,
          DaggerAppComponent.this.favoritesRepositoryProvider.get());
      // The scheduler provider is fetched by calling the module's factory method directly each
      // time, not through a stored provider field. Any reuse therefore depends entirely on what
      // that module method returns.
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

    /**
     * CollectionFragment takes the analytics tracker from the root component, together with its
     * presenter and its recently played adapter.
     */
    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
      CollectionFragment_MembersInjector.injectPresenter(instance, collectionPresenterProvider.get());
      CollectionFragment_MembersInjector.injectAnalyticsTracker(instance,
          DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      CollectionFragment_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      // The adapter is requested last, after the presenter, tracker and scheduler provider have
      // been set.
      CollectionFragment_MembersInjector.injectAdapter(instance, recentlyPlayedAdapterProvider.get());
      return instance;
    }

    /**
     * Three collection presenters are injected side by side, each from its own provider. The
     * activity picks which one to use.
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
      // Same pattern as PlaylistActivity: this activity gets its own fresh connector, not a shared
      // one.
      CollectionCategoryActivity_MembersInjector.injectMediaControllerConnector(instance,
          new MediaControllerConnector());
      // This dependency comes from getCollectionTracksRepository() on every injection rather than
      // from a provider field.
      CollectionCategoryActivity_MembersInjector.injectCollectionTracksRepository(instance,
          getCollectionTracksRepository());
      CollectionCategoryActivity_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      // A new title length policy is built for every injected activity.
      CollectionCategoryActivity_MembersInjector.injectMaxPlaylistTitleLengthPolicy(instance,
          new MaxPlaylistTitleLengthPolicy());
      return instance;
    }

    private ChurnSurveyActivity injectChurnSurveyActivity(ChurnSurveyActivity instance) {
      ChurnSurveyActivity_MembersInjector.injectPresenter(instance, churnSurveyPresenterProvider.get());
      // The subscription manager comes from this view component's provider, not from the root,
      // unlike the tracker and repositories elsewhere.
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

    /**
     * The scheduler provider is set before the view model factory. Both are plain field writes, so
     * neither reads the other during injection.
     */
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
      // The account handler is taken from the root component's provider.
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
  }
}
