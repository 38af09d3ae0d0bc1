/*
 * Fills a playlist details view from the playlist that view exposes, then loads annotations to
 * show the image's photo credit. bindView pushes the title, curator and descriptions synchronously
 * and records an analytics visit. It then starts an annotation request on the io scheduler, whose
 * result is handled on the ui scheduler. unbindView disposes that request through the stored
 * subscription.
 */
package com.fenrenex.app.playlist

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.forImage
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@PerView
class PlaylistDescriptionPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider) : Presenter<PlaylistDescriptionPresenter.View> {

    /**
     * Holds the pending annotation request; it stays null until bindView starts one, and if it is
     * null, unbindView does nothing.
     */
    private var subscription: Disposable? = null

    override fun bindView(view: View) {
        val playlist = view.playlist
        view.setTitle(playlist.title)

        playlist.curator?.let {
            view.showCurator()
            view.setCuratorAvatarUrl(it.avatarUrl)
            view.setCuratorName(it.name)
            view.setCuratorFunctions(it.summary)
        }

        // Missing descriptions become empty strings, so the view is always given text.
        view.setSummary(playlist.description ?: "")

        view.setDescription(playlist.longDescription ?: "")

        analyticsTracker.trackPlaylistDescriptionVisited()

        // Show the photo credit for the playlist image, if there is one
        subscription = fenrenexAPIService.getAnnotations()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // When forImage yields null for this playlist's image, setAnnotation is not called
                // and no credit is shown.
                it.result.annotations.forImage(playlist.image)?.let { annotation ->
                    view.setAnnotation(annotation)
                }
            }, {
                // Request failures are converted to RetrofitException and shown through the view.
                view.showError(it.asRetrofitException())
            })
    }

    override fun unbindView() {
        subscription?.dispose()
    }

    interface View : Presenter.View {

        val playlist: Playlist

        fun setTitle(title: String)
        fun showCurator()
        fun setCuratorAvatarUrl(avatarUrl: String)
        fun setCuratorName(name: String)
        fun setCuratorFunctions(curatorFunctions: String)
        fun setSummary(summary: String)
        fun setDescription(description: String)
        fun setAnnotation(annotation: String)
    }
}
