/*
 * Handles the radio button's click by logging a play event, showing progress, building a
 * PlaybackData for the view's current content and starting it through the view's media wrapper.
 * Playlist content is shuffled locally and played at once. Album and recording content instead
 * fetches radio tracks from the API on the scheduler provider's default schedulers. These requests
 * are held in a CompositeDisposable that unbindView clears, so a late response is dropped.
 * bindView must run before any click, because view is lateinit.
 */
package com.fenrenex.app.ui.view.play_button

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.common.Platform
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.getPlaybackContextOf
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton.FreemiumRadioContent.FromAlbum
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton.FreemiumRadioContent.FromPlaylist
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton.FreemiumRadioContent.FromRecording
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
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
     * Holds the in-flight album and recording requests so that unbinding can dispose them.
     */
    private var subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
        // clear() keeps the container usable if the view is attached again
        subscriptions.clear()
    }

    /**
     * Analytics comes first, then the progress indicator. Each branch then ends in onContentLoaded
     * or onError, and both of those hide the progress again.
     */
    fun onPlayButtonClick() {
        trackStartRadioButtonClick()
        onLoading()

        when (val freemiumRadioContent = view.freemiumRadioContent) {
            is FromPlaylist -> {
                // shuffled returns a new list and leaves the playlist's own tracks untouched; the
                // Random comes from platform rather than a fixed source.
                val shuffledTracks = freemiumRadioContent.playlist.tracks.shuffled(random = platform.getRandom())
                val tracksWithShuffledOrder = freemiumRadioContent.playlist.copy(tracks = shuffledTracks).tracks
                onContentLoaded(createPlaybackDate(freemiumRadioContent.playlist, tracksWithShuffledOrder, DiscoverItemType.PLAYLIST))
            }

            is FromAlbum -> subscriptions.add(
                    fenrenexApiService.getRadioTracksForAlbum(freemiumRadioContent.album.id)
                            .compose(schedulerProvider.applyDefaultSchedulers())
                            .subscribe(
                                    { response ->
                                        val tracks = response.results.map { it.toUiModel() }
                                        // An album goes through the same playlist path as a
                                        // playlist, tagged as ALBUM; each response result is
                                        // mapped to a UI track first.
                                        onContentLoaded(createPlaybackDate(freemiumRadioContent.album, tracks, DiscoverItemType.ALBUM))
                                    },
                                    { onError(it) }
                            )
            )

            is FromRecording -> {
                // Recordings use their own PlaybackData factory, and a failed request reaches
                // onError just like in the album branch.
                subscriptions.add(
                        fenrenexApiService.getRadioTracksForRecording(freemiumRadioContent.recording.id)
                                .compose(schedulerProvider.applyDefaultSchedulers())
                                .subscribe(
                                        { response ->
                                            val tracks = response.results
                                            onContentLoaded(PlaybackData.fromRecordingRadio(freemiumRadioContent.recording, tracks.map { it.toUiModel() }))
                                        },
                                        { onError(it) }
                                )
                )
            }
        }
    }

    private fun trackStartRadioButtonClick() {
        // The context id is the content's own id, so a FromPlaylist reports its playlist's id
        // under the "freemiumRadio" label.
        val contextAnalyticsData = ContextAnalyticsData("freemiumRadio", view.freemiumRadioContent.id)
        val playbackContext = getPlaybackContextOf(view.freemiumRadioContent)
        analyticsTracker.trackPlayPressed(playbackContext, contextAnalyticsData, view.screenName)
    }

    /**
     * Playlists and albums share this factory and differ only in radioType.
     */
    private fun createPlaybackDate(anyPlaylist: Playlist, tracks: List<Track>, radioType: DiscoverItemType) =
            PlaybackData.fromPlaylistRadio(anyPlaylist, tracks, radioType)

    private fun onLoading() {
        view.showProgress()
    }

    /**
     * Whatever the wrapper is playing is stopped before the radio queue is handed to
     * startPlayback.
     */
    private fun onContentLoaded(radioPlaybackData: PlaybackData) {
        view.hideProgress()
        view.mediaControllerWrapper.stop()
        view.mediaControllerWrapper.startPlayback(radioPlaybackData)
    }

    /**
     * Every Throwable is converted with asRetrofitException before being shown; the view decides
     * between the offline message and the generic one.
     */
    private fun onError(exception: Throwable) {
        view.hideProgress()
        view.showError(exception.asRetrofitException())
    }

    /**
     * The view exposes the content, the screen name and the media wrapper as properties, so the
     * presenter reads them at click time instead of holding copies.
     */
    interface View : Presenter.View {
        val mediaControllerWrapper: MediaControllerWrapper

        var freemiumRadioContent: FreemiumRadioButton.FreemiumRadioContent

        fun showProgress()
        fun hideProgress()

        var screenName: String
    }
}
