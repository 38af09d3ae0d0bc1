/*
 * Declares a Dagger subcomponent that does member injection into activities, fragments, dialogs
 * and custom views. Instances come from the application component's viewComponent() builder, which
 * must receive a ViewModule before build(). That module supplies the Context exposed through
 * context() and the bindings for recording and playlist content. Because the component carries the
 * PerView scope, a PerView-scoped binding reached from it is created once per built ViewComponent.
 * All objects injected through that same instance then share it.
 */
package com.fenrenex.app.di.view

import android.content.Context

import com.fenrenex.app.account.changepassword.ChangePasswordActivity
import com.fenrenex.app.account.forgotpassword.ForgotPasswordActivity
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.app.account.login.LoginActivity
import com.fenrenex.app.account.login.email.LoginWithEmailActivity
import com.fenrenex.app.account.register.SignUpActivity
import com.fenrenex.app.account.register.email.RegisterWithEmailActivity
import com.fenrenex.app.account.register.validateaccount.ValidateAccountActivity
import com.fenrenex.app.account.socialauth.SocialSignUpActivity
import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.app.churnsurvey.ChurnSurveyActivity
import com.fenrenex.app.collection.CollectionCategoryActivity
import com.fenrenex.app.collection.CollectionFragment
import com.fenrenex.app.debug.DebugActivity
import com.fenrenex.app.downloads.PlaylistDownloadToggle
import com.fenrenex.app.forceupgrade.ForceUpgradeActivity
import com.fenrenex.app.geoblocked.GeoblockedActivity
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.onboarding.IntroActivityBase
import com.fenrenex.app.onboarding.IntroActivityWithImages
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.page.composer.albums.AlbumsFragment
import com.fenrenex.app.page.composer.compositions.CompositionsFragment
import com.fenrenex.app.page.composer.recordings.RecordingsFragment
import com.fenrenex.app.page.composition.CompositionActivity
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.page.recording.info.RecordingInformationActivity
import com.fenrenex.app.page.viewall.ViewAllByCategoryActivity
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.playlist.PlaylistDescriptionActivity
import com.fenrenex.app.search.SearchActivity
import com.fenrenex.app.settings.SettingsFragment
import com.fenrenex.app.subscriptions.ActiveSubscriptionStateActivity
import com.fenrenex.app.subscriptions.CanceledSubscriptionStateActivity
import com.fenrenex.app.subscriptions.PaidFeatureAlert
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthActivity
import com.fenrenex.app.subscriptions.promo3months.PromoScreenActivity
import com.fenrenex.app.ui.view.favorite_button.FavoriteButton
import com.fenrenex.app.ui.view.play_button.ComposerRadioButton
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton
import com.fenrenex.app.ui.view.play_button.PlayButton

import dagger.Subcomponent

/**
 * PerView ties scoped bindings to this component instance, so each component built by
 * createViewComponent starts with fresh scoped objects.
 */
@PerView
@Subcomponent(
    modules = [
        ViewModule::class
    ]
)
interface ViewComponent {

    /**
     * Returns the Context handed to ViewModule, which is the host activity on the fragment path of
     * createViewComponent. The ViewContext qualifier keeps it apart from any unqualified Context
     * binding.
     */
    @ViewContext
    fun context(): Context

    /**
     * Each inject overload fills the injectable fields and methods of the target and its
     * supertypes. Dagger picks the overload from the argument's static type, so a subclass passed
     * as its supertype gets only the supertype's members injected.
     */
    fun inject(changePasswordActivity: ChangePasswordActivity)
    fun inject(forgotPasswordActivity: ForgotPasswordActivity)
    fun inject(linkedAccountsActivity: LinkedAccountsActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(loginWithEmailActivity: LoginWithEmailActivity)
    fun inject(signUpActivity: SignUpActivity)
    fun inject(registerWithEmailActivity: RegisterWithEmailActivity)
    fun inject(validateAccountActivity: ValidateAccountActivity)
    fun inject(socialSignUpActivity: SocialSignUpActivity)

    /**
     * Fragments normally obtain this component via createViewComponent(fragment), which builds it
     * from the host activity rather than from the fragment.
     */
    fun inject(fragment: BrowseFragment)

    fun inject(churnSurveyActivity: ChurnSurveyActivity)
    fun inject(collectionCategoryActivity: CollectionCategoryActivity)
    fun inject(collectionFragment: CollectionFragment)

    fun inject(debugActivity: DebugActivity)
    /**
     * Custom views and toggles are injected here as well, so they share the PerView-scoped
     * instances of the component they are handed.
     */
    fun inject(playlistDownloadToggle: PlaylistDownloadToggle)


    fun inject(forceUpgradeActivity: ForceUpgradeActivity)
    fun inject(geoblockedActivity: GeoblockedActivity)
    fun inject(mainActivity: MainActivity)
    fun inject(introActivityBase: IntroActivityBase)
    fun inject(introActivity: IntroActivityWithImages)

    fun inject(artistCategoryActivity: BrowseCategoryActivity)
    fun inject(fragment: AlbumsFragment)
    fun inject(fragment: CompositionsFragment)
    fun inject(fragment: RecordingsFragment)
    fun inject(compositionActivity: CompositionActivity)
    fun inject(recordingActivity: RecordingActivity)
    fun inject(recordingInformationActivity: RecordingInformationActivity)
    fun inject(viewAllByCategoryActivity: ViewAllByCategoryActivity)

    fun inject(layout: PlayersLayout)
    fun inject(dialog: PlayerSettingsDialog)

    fun inject(playlistActivity: PlaylistActivity)
    fun inject(playlistDescriptionActivity: PlaylistDescriptionActivity)

    fun inject(searchActivity: SearchActivity)
    fun inject(settingsFragment: SettingsFragment)

    fun inject(activeSubscriptionStateActivity: ActiveSubscriptionStateActivity)
    fun inject(canceledSubscriptionStateActivity: CanceledSubscriptionStateActivity)
    fun inject(paidFeatureAlert: PaidFeatureAlert)
    fun inject(activity: SubscriptionActivity)
    fun inject(activity: PromoOneMonthActivity)
    fun inject(promoScreenActivity: PromoScreenActivity)

    fun inject(favoriteButton: FavoriteButton)
    fun inject(composerRadioButton: ComposerRadioButton)
    fun inject(freemiumRadioButton: FreemiumRadioButton)
    fun inject(playButton: PlayButton)

    /**
     * The parent component creates this subcomponent through this builder. viewModule must be
     * called before build because ViewModule needs a constructor argument and Dagger cannot create
     * it on its own.
     */
    @Subcomponent.Builder
    interface Builder {
        // Returns the builder so that calls chain, as createViewComponent does.
        fun viewModule(module: ViewModule): Builder
        // Each call yields a new component with its own PerView-scoped instances.
        fun build(): ViewComponent
    }
}
