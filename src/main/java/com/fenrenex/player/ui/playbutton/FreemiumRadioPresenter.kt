/*
 * Starts freemium radio playback for whatever radio content its view exposes. play() records a
 * play-pressed analytics event and shows loading. It then either fetches recommended tracks from
 * RadioApi (album, favourite tracks, favourite recordings) or shuffles a playlist locally, and
 * passes the built PlaybackData to startPlayback, which hides loading and drives the view's player
 * wrapper. Request failures hide loading and report the error through the view. attachView must
 * run before play, because view is lateinit, and dispose cancels pending requests.
 */
package com.fenrenex.player.ui.playbutton

import io.reactivex.disposables.CompositeDisposable
import app.device.AnalyticsTracker
import app.device.ContextAnalyticsData
import network.api.RadioApi
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Track
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.player.model.PlaybackData
import app.base.RetrofitErrorCallback
import media.session.MediaControllerPlayer
import app.playback.FreemiumRadioContent
import app.playback.radioTypeName

class FreemiumRadioPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val radioApi: RadioApi,
    private val analyticsTracker: AnalyticsTracker,
    private val platform: Platform
) {


    /**
     * Holds in-flight recommendation requests; clear() in dispose cancels them and leaves the
     * container usable for later play calls.
     */
    private val disposables = CompositeDisposable()
    private lateinit var view: FreemiumRadioView

    fun attachView(view: FreemiumRadioView) {
        this.view = view
    }

    private fun trackFreemiumRadio() {
        val type = radioTypeName(view.freemiumRadioContent)
        val id = view.freemiumRadioContent.id
        analyticsTracker.trackPlayPressed(
            element = "Radio",
            context = ContextAnalyticsData(
                type = type,
                id = id
            ),
            screen = view.screenName
        )
    }

    fun dispose() {
        disposables.clear()
    }

    fun play() {
        trackFreemiumRadio()
        beginLoading()
        when (val content = view.freemiumRadioContent) {
            is FreemiumRadioContent.AlbumRadio -> {
                // The album id selects the recommendations, and the results are mapped to domain
                // tracks and wrapped as album-typed playlist radio.
                val disposable = radioApi.getAlbumRecommendations(content.album.id)
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe(
                        { res ->
                            val tracks = res.results.map { it.mapApiTrackToDomainTrack() }
                            startPlayback(buildPlaybackData(content.album, tracks, Playlist.Type.ALBUM))
                        }, ::showError
                    )
                disposable?.let { disposables.add(it) }
            }
            is FreemiumRadioContent.PlaylistRadio -> {
                // The shuffle uses the Random supplied by platform. Only the copy's track order
                // changes, and the original playlist is still passed as associated data. No
                // request is made, so startPlayback runs synchronously within play.
                val shuffledTracks = content.playlist.tracks.shuffled(platform.getRandom())
                val playlist = content.playlist.copy(tracks = shuffledTracks)
                startPlayback(buildPlaybackData(content.playlist, playlist.tracks, Playlist.Type.PLAYLIST))
            }
            is FreemiumRadioContent.FavouriteTracksRadio -> {
                val disposable = radioApi.getFavoriteTrackRecommendations()
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe(
                        { res ->
                            val tracks = res.results.map { it.mapApiTrackToDomainTrack() }
                            // Collection radios start at index 0 of the returned track list.
                            startPlayback(PlaybackData.createTrackCollectionRadio(tracks, 0))
                        }, ::showError
                    )
                disposable?.let { disposables.add(it) }
            }
            is FreemiumRadioContent.FavouriteRecordingsRadio -> {
                val disposable = radioApi.getFavoriteRecordingRecommendations()
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe(
                        { res ->
                            val tracks = res.results.map { it.mapApiTrackToDomainTrack() }
                            startPlayback(PlaybackData.createRecordingCollectionRadio(tracks, 0))
                        }, ::showError
                    )
                disposable?.let { disposables.add(it) }
            }
        }
    }

    private fun buildPlaybackData(
        associatedData: Playlist,
        tracks: List<Track>,
        type: Playlist.Type
    ): PlaybackData {
        return PlaybackData.createPlaylistRadio(associatedData, tracks, type)
    }

    /**
     * Any throwable is converted with asRetrofitException so the view's RetrofitErrorCallback
     * always receives one error type.
     */
    private fun showError(throwable: Throwable) {
        view.hideLoading()
        view.onError(throwable.asRetrofitException())
    }

    private fun beginLoading() {
        view.showLoading()
    }

    /**
     * Loading is hidden first, then the current playback is stopped through stop2 before the new
     * data is started.
     */
    private fun startPlayback(playbackData: PlaybackData) {
        view.hideLoading()
        view.mediaControllerWrapper.stop2()
        view.mediaControllerWrapper.startPlayback(playbackData)
    }

    /**
     * Contract the presenter needs from its view; onError comes from RetrofitErrorCallback, and
     * mediaControllerWrapper is read on every successful start.
     */
    interface FreemiumRadioView : RetrofitErrorCallback {

        fun showLoading()

        fun hideLoading()

        val screenName: String
        val mediaControllerWrapper: MediaControllerPlayer
        val freemiumRadioContent: FreemiumRadioContent
    }
}
