/*
 * Fills a playlist description screen from the view's own Playlist, then fetches annotations and
 * shows the one matching the playlist's image. bindView pushes the title, optional curator details
 * and text fields synchronously and records an analytics visit. It then starts one annotation
 * request on the io scheduler, with results delivered on the ui scheduler. unbindView disposes
 * that request so no callback reaches a detached view.
 */
package com.fenrenex.app.features.playlist

import com.fenrenex.models.api.forImage
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@PerView
class PlaylistDescriptionPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
): Presenter<PlaylistDescriptionPresenter.View> {


    interface View: Presenter.View {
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

    private var subscription: Disposable? = null

    override fun bindView(view: View) {
        view.playlist.let { playlist ->
            view.setTitle(playlist.title)
            // When there is no curator, showCurator is never called and no curator fields are set.
            if (playlist.curator != null) {
                view.showCurator()
                view.setCuratorAvatarUrl(playlist.curator.avatarUrl)
                view.setCuratorName(playlist.curator.name)
                view.setCuratorFunctions(playlist.curator.summary)
            }
            // A missing summary or long description is sent as an empty string, so the view always
            // receives text.
            view.setSummary(playlist.description ?: "")
            view.setDescription(playlist.longDescription ?: "")

            analyticsTracker.trackPlaylistDescriptionVisited()

            // Kept so unbindView can cancel the request if the view goes away before it finishes.
            subscription = fenrenexAPIService.getAnnotations()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ result ->
                        val annotation = result.result.annotations.forImage(playlist.getImage())
                        // When no annotation matches the image, setAnnotation is not called and
                        // the view keeps its current state.
                        if (annotation != null) {
                            view.setAnnotation(annotation)
                        }
                    },
                            { e ->
                                val error = e.asRetrofitException()
                                view.showError(error)
                            })
        }
    }

    override fun unbindView() {
        // The safe call lets unbindView run even if bindView never started a request.
        subscription?.dispose()
    }
}
