package com.fenrenex.app.core.di.application;
import android.content.Context;
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton_MembersInjector;
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton;
import com.fenrenex.app.common.presentation.views.play_button.PlayButtonPresenter;
import com.fenrenex.app.common.presentation.views.play_button.PlayButton_MembersInjector;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.di.view.ViewModule;
import com.fenrenex.app.core.di.view.ViewModule_ProvideContextFactory;
import com.fenrenex.app.core.player.ui.PlayerPresenter;
import com.fenrenex.app.core.player.ui.PlayersLayout;
import com.fenrenex.app.core.player.ui.PlayersLayout_MembersInjector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity;
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity_MembersInjector;
import com.fenrenex.app.features.account.changepassword.ChangePasswordPresenter;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordActivity;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordPresenter;
import com.fenrenex.app.features.account.linkedaccounts.LinkedAccountsActivity;
import com.fenrenex.app.features.account.login.LoginActivity;
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity;
import com.fenrenex.app.features.account.register.SignUpActivity;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity_MembersInjector;
import com.fenrenex.app.features.account.register.email.RegisterWithEmailPresenter;
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity;
import com.fenrenex.app.features.account.socialauth.SocialSignUpActivity;
import com.fenrenex.app.features.browse.BrowseFragment;
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent;
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsPresenter;
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl;
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity;
import com.fenrenex.app.features.collection.CollectionCategoryActivity;
import com.fenrenex.app.features.collection.CollectionFragment;
import com.fenrenex.app.features.debug.DebugActivity;
import com.fenrenex.app.features.discover.DiscoverComponent;
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.app.features.gch.presentation.GchFragment;
import com.fenrenex.app.features.geoblocked.GeoblockedActivity;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroActivityBase_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.onboarding.IntroActivityWithImages_MembersInjector;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent;
import com.fenrenex.app.features.playlist.PlaylistActivity;
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity;
import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.recording.RecordingActivity_MembersInjector;
import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.features.recording.info.RecordingInformationActivity;
import com.fenrenex.app.features.recording.info.RecordingInformationActivity_MembersInjector;
import com.fenrenex.app.features.recording.info.RecordingInformationPresenter;
import com.fenrenex.app.features.search.SearchComponent;
import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.SettingsFragment_MembersInjector;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.app.features.subscriptions.ActiveSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.CanceledSubscriptionStateActivity;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.features.subscriptions.SubscriptionActivity;
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity;
import com.fenrenex.app.features.work.WorkActivity;
import com.fenrenex.app.features.work.WorkActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Application-wide component. The providers held here are shared by every ViewComponentImpl it
 * creates, so a dependency read through one of these fields comes from the same provider on every
 * screen.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<DeepLinkHelper> deepLinkHelperProvider;
    private Provider<MediaControllerHelper> mediaControllerHelperProvider;
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;
    /**
     * Passed directly to AppModule factory methods, such as the scheduler provider used below,
     * rather than being wrapped in a stored provider.
     */
    private final AppModule appModule;

    /**
     * Non-static inner class, so each view component can read the outer providers and appModule
     * without copies of its own. Every instance is tied to the DaggerAppComponent that created it.
     */
    private final class ViewComponentImpl implements ViewComponent {
        private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

        private Provider<CompositionsPresenter> compositionsPresenterProvider;

        private Provider<PlayerPresenter> playerPresenterProvider;

        private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

        private Provider<RecordingsPresenter> recordingsPresenterProvider;

        private Provider<RecordingPresenter> recordingPresenterProvider;

        private Provider<RegisterWithEmailPresenter> registerWithEmailPresenterProvider;

        private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

        private Provider<IntroPresenter> introPresenterProvider;

        private Provider<SettingsPresenter> settingsPresenterProvider;

        private Provider<RecordingInformationPresenter> recordingInformationPresenterProvider;

        private Provider<PlayButtonPresenter> playButtonPresenterProvider;

        private Provider<ComposerRadioButtonPresenter> composerRadioButtonPresenterProvider;

        private final ViewModule viewModule;

        /**
         * The ViewModule is fixed for the lifetime of this component. Everything built from it,
         * such as context(), reflects the single module passed in here.
         */
        private ViewComponentImpl(ViewModule viewModule) {
            this.viewModule = viewModule;
        }

        /**
         * Asks the ViewModule on every call instead of caching the result. Two calls return
         * whatever the module yields each time.
         */
        @Override
        public Context context() {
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

        /**
         * Java picks an inject overload from the static type of the argument. A screen held as
         * IntroActivityBase goes through this method even when it is really an
         * IntroActivityWithImages, and then uses IntroActivityBase_MembersInjector.
         */
        @Override
        public void inject(IntroActivityBase introActivityBase) {
            injectIntroActivityBase(introActivityBase);
        }

        /**
         * Chosen only when the argument's static type is IntroActivityWithImages. It sets the same
         * two members as the base overload, but through that class's own injector.
         */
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
         * Builds a new DiscoverComponentImpl on every call. Callers that need one shared discover
         * component must keep the returned object themselves.
         */
        @Override
        public DiscoverComponent discoverScreenComponent() {
            return new DiscoverComponentImpl();
        }

        /**
         * Same rule as discoverScreenComponent: each call gives a fresh WebAppComponentImpl.
         */
        @Override
        public WebAppComponent webAppComponent() {
            return new WebAppComponentImpl();
        }

        /**
         * Each inject helper sets the members and returns the same instance it received. The
         * public inject overloads ignore that return value.
         */
        private CompositionsFragment injectCompositionsFragment(CompositionsFragment instance) {
            CompositionsFragment_MembersInjector.injectCompositionsPresenter(instance, compositionsPresenterProvider.get());
            return instance;
        }

        /**
         * Members are set in this order: presenter, connector, wrapper. Any side effects of the
         * providers' get() calls happen in the same order.
         */
        private PlayersLayout injectPlayersLayout(PlayersLayout instance) {
            PlayersLayout_MembersInjector.injectPlayerPresenter(instance, playerPresenterProvider.get());
            // A MediaControllerConnector is created with new on every injection. Two PlayersLayout
            // instances never share a connector, unlike the wrapper, which comes from a provider.
            PlayersLayout_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
            PlayersLayout_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        /**
         * The scheduler provider is obtained by calling the AppModule factory method on each
         * injection. It does not go through the stored provideBaseSchedulerProvider field. The
         * preferences manager does come from the app-level provider.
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

        /**
         * This screen needs both its presenter and the app-level DeepLinkHelper. The helper is
         * read through the outer component's provider.
         */
        private RegisterWithEmailActivity injectRegisterWithEmailActivity(RegisterWithEmailActivity instance) {
            RegisterWithEmailActivity_MembersInjector.injectRegisterWithEmailPresenter(instance, registerWithEmailPresenterProvider.get());
            RegisterWithEmailActivity_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
            return instance;
        }

        /**
         * Sets the presenter and the DeepLinkHelper for screens injected as IntroActivityBase.
         */
        private IntroActivityBase injectIntroActivityBase(IntroActivityBase instance) {
            IntroActivityBase_MembersInjector.injectPresenter(instance, introPresenterProvider.get());
            IntroActivityBase_MembersInjector.injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
            return instance;
        }

        /**
         * Mirrors injectIntroActivityBase, member for member. Keep the two in step when a member
         * is added to either intro screen.
         */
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
         * WorkActivity is given its presenter from recordingsPresenterProvider, the same provider
         * RecordingsFragment uses. Changing what that provider builds affects both screens.
         */
        private WorkActivity injectWorkActivity(WorkActivity instance) {
            WorkActivity_MembersInjector.injectPresenter(instance, recordingsPresenterProvider.get());
            // The recording repository comes from getRecordingRepository() on each injection, not
            // from a stored provider field.
            WorkActivity_MembersInjector.injectRecordingRepository(instance, getRecordingRepository());
            // As in injectRecordingsFragment, the scheduler provider comes from a fresh call to
            // the AppModule factory method.
            WorkActivity_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(appModule));
            WorkActivity_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
            return instance;
        }

        /**
         * Order: presenter, then MediaControllerHelper from the app-level provider, then the
         * wrapper from this component.
         */
        private PlayButton injectPlayButton(PlayButton instance) {
            PlayButton_MembersInjector.injectPresenter(instance, playButtonPresenterProvider.get());
            PlayButton_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
            PlayButton_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        /**
         * Same three kinds of member as PlayButton, but the helper is set before the presenter.
         * Any provider side effects happen in that order.
         */
        private ComposerRadioButton injectComposerRadioButton(ComposerRadioButton instance) {
            ComposerRadioButton_MembersInjector.injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
            ComposerRadioButton_MembersInjector.injectPresenter(instance, composerRadioButtonPresenterProvider.get());
            ComposerRadioButton_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
            return instance;
        }

        /**
         * Returns a new builder on every call. The search component is created only when the
         * caller builds it, and each build is separate.
         */
        @Override
        public SearchComponent.Builder searchScreenComponent() {
            return new SearchComponentBuilder();
        }

        /**
         * A fresh builder per call, as with searchScreenComponent.
         */
        @Override
        public TelraTorScreenComponent.Builder telraTorScreen() {
            return new TelraTorScreenComponentBuilder();
        }

        /**
         * A fresh builder per call, as with searchScreenComponent.
         */
        @Override
        public AddToPlaylistScreenComponent.Builder addToPlaylistScreen() {
            return new AddToPlaylistScreenComponentBuilder();
        }

        /**
         * A fresh builder per call, as with searchScreenComponent.
         */
        @Override
        public BrowseCategoryComponent.Builder browseCategoryScreenComponent() {
            return new BrowseCategoryComponentBuilder();
        }
    }
}
