package com.fenrenex.app.player

import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState

import io.reactivex.Flowable

/**
 * Common interface for all players.
 */
interface Player {

    /**
     * Initializes the player.
     */
    fun initPlayer()

    fun start()

    fun stop()

    /**
     * Method of the player which starts playback for the specific list of tracks.
     *
     * @param playbackData data for playback preparing.
     * @param authToken authentication token.
     */
    fun play(playbackData: PlaybackData, authToken: String, forcePlay: Boolean, fromPlayer: Boolean = false)

    /**
     * Method of the player which repeats current playback list.
     */
    fun restartPlaylist()

    /**
     * Method of the player which starts playback for the specific list of tracks staring from
     * some track which has [startingTrackIndex] index.
     *
     * @param playbackData data for playback preparing.
     * @param authToken authentication token.
     * @param startingTrackIndex index of the track from which we want to start the playback.
     * @param position start position of a track
     */
    fun playFromTrackIndex(playbackData: PlaybackData, authToken: String, startingTrackIndex: Int, position: Long)

    /**
     * Method of the player to pause current playback.
     */
    fun pause()

    fun isConnected(): Boolean

    fun changeTrack(delta: Int)

    fun isReady(): Boolean

    /**
     * Method which changes the current position in [positionMs] ms to the track's timeline.
     *
     * @param positionMs position in milliseconds.
     */
    fun seekTo(positionMs: Long)

    /**
     * Method which gives current player's state.
     *
     * @return current player's state.
     */
    fun currentPlaybackState(): PlaybackState

    /**
     * The progress tracker compares this with != between samples. A change flushes the pending
     * playback time, so PlaybackTrack equality decides what counts as a new track.
     */
    val currentTrack: PlaybackTrack?

    val currentPlaybackPosition: Long

    /**
     * The position is in milliseconds, like seekTo. The progress tracker also reads
     * currentPlaybackPosition as milliseconds.
     */
    fun setCurrentPlaybackPosition(positionMs: Long)

    /**
     * Method which gives current playback duration.
     */
    fun getCurrentPlaybackDuration(): Long

    /**
     * Progress events need the contextAnalyticsData from this value. While it is null, the tracker
     * sends nothing and keeps counting.
     */
    val currentPlaybackData: PlaybackData?

    var currentTrackIndex: Int

    /**
     * A change in quality or audio source flushes pending playback time in the tracker. A null
     * value holds back sending.
     */
    val currentStreamQuality: StreamQuality?

    val currentAudioSource: AudioSource?

    fun changeStreamQuality(streamQuality: StreamQuality)

    fun updateLastKnownStreamPosition()

    fun getPlaybackStateObservable(): Flowable<PlaybackState>

    fun setCurrentPlaybackPercent(percent: Double)

    /**
     * Sets the player volume.
     */
    fun setVolume(audioVolume: Float)

    fun isPlaying(): Boolean

    fun stopAndRelease()

    var pauseLocked: Boolean

    fun setPlayerEventListener(eventListener: EventListener)

    fun isPlayingFromRemoteSource(): Boolean

    fun getPlayerType(): String?

    /**
     * Interface which uses as a listener for the player.
     */
    interface EventListener {

        fun onPlayerStateChanged(state: PlaybackState)

        fun onPlayerError(error: Throwable)

        fun onPlaybackInitiated(track: PlaybackTrack)
    }
}
