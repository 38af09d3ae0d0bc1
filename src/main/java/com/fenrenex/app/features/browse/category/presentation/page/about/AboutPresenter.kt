/*
 * Drives the about page of a browse category screen: bind stores the view and records an analytics
 * view for the given id, then onContentLoaded reads the feature flags and passes the content, the
 * individual-track flag and a play-button factory to the view. The view sits in a lateinit field,
 * so bind must run before a flag result reaches the callback in onContentLoaded. Every
 * subscription goes into one CompositeDisposable that unBind empties.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.browse.category.BrowseCategoryScreen
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@BrowseCategoryScreen
class AboutPresenter @Inject constructor(
    private val featureFlags: FeatureFlagsRepository,
    private val aboutScreenTracker: AboutScreenTracker,
    private val buildPlaylistPlayButtonContent: BuildPlaylistPlayButtonContent,
    private val tracker: BaseAnalyticsTracker
) {

    interface View {
        fun loadContent(
            aboutContent: AboutContent,
            playIndividualTracksOn: Boolean,
            playButtonContent: (String, Playlist.Type) -> PlayButton.Content
        )
    }

    private lateinit var view: View
    private val disposables = CompositeDisposable()

    fun bind(view: View, artistId: String) {
        this.view = view
        aboutScreenTracker.trackViewedProfileAboutScreen(artistId)
    }

    fun onContentLoaded(aboutContent: AboutContent) {
        // If the flag lookup fails, the error is only logged and the view gets no content from
        // this call.
        disposables.add(featureFlags.get().subscribe({ flags ->
            view.loadContent(
                aboutContent,
                flags.isPlayIndividualTracksOn,
                buildPlaylistPlayButtonContent::invoke
            )
        }, { Timber.e(it, "Exception while getting feature flags") }))
    }

    fun unBind() {
        // clear, unlike dispose, leaves the composite usable, so a later bind and load can add new
        // subscriptions.
        disposables.clear()
    }

    fun onUserClickedViewAllConcerts() {
        tracker.trackClickedFenrenexLive("profile")
    }
}
