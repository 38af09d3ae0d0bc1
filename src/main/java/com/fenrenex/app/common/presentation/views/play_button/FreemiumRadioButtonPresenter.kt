/*
 * Turns a tap on the radio button into a playback queue. It records an analytics event and shows
 * progress. Then, depending on the view's FreemiumRadioContent, it either fetches radio tracks
 * from the API on the schedulers from applyDefaultSchedulers or shuffles a playlist's tracks
 * locally, and hands the PlaybackData to the view's MediaControllerWrapper. Failures hide progress
 * and reach the view as a RetrofitException. bindView must run before any click, since view is
 * lateinit.
 */
package com.fenrenex.app.common.presentation.views.play_button

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton.FreemiumRadioContent
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.FREEMIUM_RADIO_ELEMENT
import com.fenrenex.app.core.player.model.getPlaybackContextOf
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class FreemiumRadioButtonPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val fenrenexApiService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val platform: Platform
) : Presenter<FreemiumRadioButtonPresenter.View> {

    private lateinit var view: View
    /**
     * Holds the request of each click; clear disposes them but leaves the composite usable, so a
     * re-attached view can load again.
     */
    private var subscriptions: CompositeDisposable = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * The view reference is kept; only pending requests are disposed, so their callbacks,
     * including hideProgress, no longer run.
     */
    override fun unbindView() {
        subscriptions.clear()
    }

    /**
     * Analytics is recorded before loading, so a click counts even if the request fails. Clicks
     * are not deduplicated: tapping while a request is pending starts another, and each success
     * restarts playback.
     */
    fun onPlayButtonClick() {
        trackStartRadioButtonClick()

        onLoading()
        // Four of the five sealed variants finish asynchronously through the API; FromPlaylist
        // completes within this call.
        when (val content = view.freemiumRadioContent) {
            is FreemiumRadioContent.FromRecording -> {
                val subscription = fenrenexApiService.getRadioTracksForRecording(content.recording.id)
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe({
                                   // Every result item is mapped with toUiModel; an empty results
                                   // list is passed on as is.
                                   val mappedTracks = it.results.map { track -> track.toUiModel() }
                                   val recordingRadioData =
                                       PlaybackData.fromRecordingRadio(content.recording, mappedTracks)
                                   onContentLoaded(recordingRadioData)
                               }, {
                                   onError(it)
                               })
                subscription?.let { subscriptions.add(it) }
            }
            is FreemiumRadioContent.FromAlbum -> {
                val subscription = fenrenexApiService.getRadioTracksForAlbum(content.album.id)
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe({
                                   val mappedTracks = it.results.map { track -> track.toUiModel() }
                                   val radioData = createPlaybackDate(content.album, mappedTracks, Playlist.Type.ALBUM)
                                   onContentLoaded(radioData)
                               }, {
                                   onError(it)
                               })
                subscription?.let { subscriptions.add(it) }
            }
            is FreemiumRadioContent.FromPlaylist -> {
                // No request here: the tracks are shuffled with the Random from platform, so [A,
                // B, C] might become [C, A, B], and a Random with the same seed gives the same
                // order. The progress shown by onLoading is hidden again in this same call.
                val shuffledTracks = content.playlist.tracks.shuffled(platform.getRandom())
                val shuffledPlaylist = content.playlist.copy(tracks = shuffledTracks)
                // The original playlist is passed as the source, while the tracks come from the
                // shuffled copy.
                val radioData = createPlaybackDate(
                    content.playlist,
                    shuffledPlaylist.tracks,
                    Playlist.Type.PLAYLIST
                )
                onContentLoaded(radioData)
            }
            is FreemiumRadioContent.FromCollectionTracks -> {
                val subscription = fenrenexApiService.getRadioForCollectionTracks()
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe({
                                   val mappedTracks = it.results.map { track -> track.toUiModel() }
                                   val radioData = PlaybackData.fromCollectionRadioTrack(mappedTracks, 0)
                                   onContentLoaded(radioData)
                               }, {
                                   onError(it)
                               })
                subscription?.let { subscriptions.add(it) }
            }
            is FreemiumRadioContent.FromCollectionRecordings -> {
                val subscription = fenrenexApiService.getRadioForCollectionRecordings()
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe({
                                   val mappedTracks = it.results.map { track -> track.toUiModel() }
                                   val radioData = PlaybackData.fromCollectionRecordingTrack(mappedTracks, 0)
                                   onContentLoaded(radioData)
                               }, {
                                   onError(it)
                               })
                subscription?.let { subscriptions.add(it) }
            }
        }
    }

    private fun trackStartRadioButtonClick() {
        val playbackContext = getPlaybackContextOf(view.freemiumRadioContent)
        val data = ContextAnalyticsData(playbackContext, view.freemiumRadioContent.id)
        analyticsTracker.trackPlayPressed(FREEMIUM_RADIO_ELEMENT, data, view.screenName)
    }

    private fun createPlaybackDate(playlist: Playlist, tracks: List<Track>, type: Playlist.Type): PlaybackData {
        return PlaybackData.fromPlaylistRadio(playlist, tracks, type)
    }

    private fun onLoading() {
        view.showProgress()
    }

    /**
     * Progress is hidden first, then the wrapper gets stop and startPlayback in that order.
     */
    private fun onContentLoaded(radioPlaybackData: PlaybackData) {
        view.hideProgress()
        view.mediaControllerWrapper.stop()
        view.mediaControllerWrapper.startPlayback(radioPlaybackData)
    }

    /**
     * Every Throwable is converted with asRetrofitException, including ones that are not network
     * failures; the view picks the toast from isNetworkError.
     */
    private fun onError(exception: Throwable) {
        view.hideProgress()
        view.showError(exception.asRetrofitException())
    }

    /**
     * The presenter reads content and screen name from this contract on each click rather than
     * caching them.
     */
    interface View : Presenter.View {
        val mediaControllerWrapper: MediaControllerWrapper
        var screenName: String
        var freemiumRadioContent: FreemiumRadioContent

        fun showProgress()
        fun hideProgress()
    }
}
