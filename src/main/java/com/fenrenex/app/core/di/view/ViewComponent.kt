/*
 * Declares a Dagger subcomponent that injects screens, dialogs and custom views and hands out
 * child screen components. A parent component provides the Builder; the caller passes it a
 * ViewModule wrapping a Context and calls build. The result lives under the PerView scope, so
 * PerView bindings are shared by everything injected through that one component instance. Its
 * entry points return either ready child components or their builders. Its inject overloads fill
 * the @Inject members of objects that Android or a layout created rather than Dagger.
 */
package com.fenrenex.app.core.di.view

import android.content.Context
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.app.features.account.login.email.LoginWithEmailActivity
import com.fenrenex.app.features.account.register.SignUpActivity
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity
import com.fenrenex.app.features.browse.BrowseFragment
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryActivity
import com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.features.collection.CollectionCategoryActivity
import com.fenrenex.app.features.collection.CollectionFragment
import com.fenrenex.app.features.collection.CollectionLimitDialog
import com.fenrenex.app.features.debug.DebugActivity
import com.fenrenex.app.features.discover.DiscoverComponent
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity
import com.fenrenex.app.features.gch.presentation.GchFragment
import com.fenrenex.app.features.geoblocked.GeoblockedActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.playlist.PlaylistDescriptionActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.recording.info.RecordingInformationActivity
import com.fenrenex.app.features.search.SearchComponent
import com.fenrenex.app.features.settings.SettingsFragment
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity
import com.fenrenex.app.subscriptions.promo1month.PromoOneMonthActivity
import com.fenrenex.app.features.work.WorkActivity
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity
import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity
import com.fenrenex.feature.auth.ui.validateaccount.ValidateAccountActivity
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyActivity
import dagger.Subcomponent

@PerView
@Subcomponent(modules = [ViewModule::class])
interface ViewComponent {

    /**
     * Dagger implements this Builder; viewModule must be called before build, because ViewModule
     * has no no-argument constructor and the generated build throws IllegalStateException when
     * such a module is missing.
     */
    @Subcomponent.Builder
    interface Builder {
        /**
         * Returns the Builder so calls can chain; a second call replaces the module set earlier.
         */
        fun viewModule(module: ViewModule): Builder
        fun build(): ViewComponent
    }

    /**
     * Exposes the Context given to ViewModule; the qualifier must match the module's provider or
     * the Dagger graph fails to compile.
     */
    @ViewContext
    fun context(): Context

    /**
     * Returned directly rather than through a builder, so the child's modules must need no
     * constructor arguments; each call creates a new child component.
     */
    fun discoverScreenComponent(): DiscoverComponent
    /**
     * Builder-returning entries let the caller supply the child's modules or bound values before
     * build; each build yields a fresh child under this component.
     */
    fun searchScreenComponent(): SearchComponent.Builder
    fun addToPlaylistScreen(): AddToPlaylistScreenComponent.Builder
    fun browseCategoryScreenComponent(): BrowseCategoryComponent.Builder
    fun telraTorScreen(): TelraTorScreenComponent.Builder
    /**
     * Created directly with no builder, like discoverScreenComponent.
     */
    fun webAppComponent(): WebAppComponent

    fun inject(fragment: WebAppFragmentImpl)

    /**
     * Nothing calls these automatically: each fragment or activity must call its own overload
     * before reading any injected member, or those members stay unset.
     */
    fun inject(browseFragment: BrowseFragment)
    fun inject(recordingsFragment: RecordingsFragment)
    fun inject(compositionsFragment: CompositionsFragment)
    fun inject(albumsFragment: AlbumsFragment)

    fun inject(playerSettingsDialog: PlayerSettingsDialog)
    fun inject(collectionFragment: CollectionFragment)
    fun inject(workActivity: WorkActivity)
    /**
     * Views are injected the same way; they share PerView instances only with objects injected
     * through the same component instance.
     */
    fun inject(playButton: PlayButton)
    fun inject(playersLayout: PlayersLayout)
    fun inject(mainActivity: MainActivity)
    fun inject(collectionLimitDialog: CollectionLimitDialog)
    fun inject(viewAllByCategoryActivity: ViewAllByCategoryActivity)
    fun inject(subscriptionActivity: SubscriptionActivity)
    fun inject(introActivityBase: IntroActivityBase)
    fun inject(introActivity: IntroActivityWithImages)
    fun inject(registerWithEmailActivity: RegisterWithEmailActivity)
    fun inject(loginWithEmailActivity: LoginWithEmailActivity)
    fun inject(signUpActivity: SignUpActivity)
    fun inject(offlinePlaylistActivity: OfflinePlaylistActivity)
    fun inject(changePasswordActivity: ChangePasswordActivity)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(validateAccountActivity: ValidateAccountActivity)
    fun inject(layout: PaidFeatureAlert)
    fun inject(activity: CollectionCategoryActivity)
    fun inject(activity: ActiveSubscriptionStateActivity)
    fun inject(activity: CanceledSubscriptionStateActivity)
    fun inject(activity: LoginActivity)
    fun inject(activity: PlaylistDescriptionActivity)
    fun inject(activity: PromoScreenActivity)
    fun inject(activity: PromoOneMonthActivity)
    fun inject(activity: RecordingInformationActivity)
    fun inject(activity: ForgotPasswordActivity)
    fun inject(activity: LinkedAccountsActivity)
    fun inject(activity: SocialSignUpActivity)
    fun inject(fragment: GchFragment)
    fun inject(activity: RecordingActivity)
    fun inject(button: PlaylistDownloadToggleView)
    fun inject(forceUpgradeActivity: ForceUpgradeActivity)
    fun inject(debugActivity: DebugActivity)
    fun inject(geoblockedActivity: GeoblockedActivity)
    fun inject(favoriteButton: FavoriteButton)
    fun inject(churnSurveyActivity: ChurnSurveyActivity)
    fun inject(button: ComposerRadioButton)
    fun inject(button: FreemiumRadioButton)
}
