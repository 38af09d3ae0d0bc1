/*
 * Fetches a composer's works, shuffles their ids, requests picks for them and starts radio
 * playback with the result. Each press runs one Rx chain: getComposerWorks on the io scheduler,
 * shuffled ids, getWorkPicks, mapping to UI tracks, then delivery on the ui scheduler. The
 * subscription is kept in a CompositeDisposable that unbindView disposes. bindView must run before
 * fetchRadioPlaybackContent, because view is lateinit.
 */
package com.fenrenex.app.ui.view.play_button

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.PicksWorkIdsPayload
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class ComposerRadioButtonPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val fenrenexApiService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<ComposerRadioButtonPresenter.View> {

    private lateinit var view: View
    /**
     * Holds the fetch subscriptions; disposing it in unbindView cancels any request still in
     * flight.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Keeps the tracks from the last successful fetch; cleared and refilled on each success.
     */
    private val popularRecordingsTracks = mutableListOf<Track>()
    private val popularWorkIds = mutableListOf<String>()

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
        subscriptions.dispose()
    }

    fun fetchRadioPlaybackContent(browseCategoryItemId: String, browseCategoryItemName: String) {
        // Shows the spinner before tracking and the request; both the success and the error path
        // hide it again.
        view.showProgress()
        val data = ContextAnalyticsData("radioArtist", browseCategoryItemId)
        analyticsTracker.trackPlayPressed("ProfileRadio", data, "ArtistProfile")
        // Network work runs on the io scheduler, and results switch to the ui scheduler before any
        // view call.
        subscriptions.add(
            fenrenexApiService
                .getComposerWorks(browseCategoryItemId, 30, "popular", null)
                .subscribeOn(schedulerProvider.io())
                .flatMap { compositionResult ->
                   // A fresh list is built on each press, so results from an earlier
                   // press never mix in.
                   val workIds = compositionResult.results.map { it.id }.toMutableList()
                    // Shuffling changes the order of the work ids sent in the picks payload from
                    // one press to the next.
                    workIds.shuffle()
                    Observable.just(workIds)
                }
                .flatMap { popularWorkIds ->
                    val payload = PicksWorkIdsPayload(popularWorkIds)
                    // Sent only after the works request succeeds; an error in either request goes
                    // to the error handler.
                    fenrenexApiService.getWorkPicks(payload)
                }
                .map { it.results.map(::toUiModel) }
                .observeOn(schedulerProvider.ui())
                .subscribe({tracks ->
                    popularRecordingsTracks.clear()
                    popularRecordingsTracks.addAll(tracks)
                    view.hideProgress()
                    // Stops current playback first, so the radio tracks replace whatever was
                    // playing.
                    view.mediaControllerWrapper.stop()
                    val playbackData = PlaybackData.fromRadioTracks(browseCategoryItemId, browseCategoryItemName, popularRecordingsTracks)
                    view.mediaControllerWrapper.startPlayback(playbackData)
                }, { exception ->
                    view.hideProgress()
                    // asRetrofitException converts the error so the view can choose between the
                    // offline and the generic message.
                    view.showError(exception.asRetrofitException())
                    exception.printStackTrace()
                    Timber.e("Error while fetching records ${Unit}")
                })
        )
    }

    interface View:  Presenter.View {
        fun showProgress()
        fun hideProgress()
        val screenName: String
        val elementName: String
        val mediaControllerWrapper: MediaControllerWrapper
    }
}
