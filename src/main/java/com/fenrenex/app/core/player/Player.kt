/*
 * Sets what a playback engine provides: start and stop, loading PlaybackData, transport controls,
 * track and quality changes, and a stream of PlayerState. PlaybackProgressTracker reads isPlaying,
 * currentPlaybackPosition, the current track, quality, audio source and playerType on every tick.
 */
package com.fenrenex.app.core.player

import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import io.reactivex.Observable

interface Player {

    fun start()

    fun stop()

    var currentPlaybackData: PlaybackData?

    var currentTrackIndex: Int

    val currentTrack: PlaybackTrack?

    val currentAudioSource: AudioSource

    val currentStreamQuality: StreamQuality

    fun state(): Observable<PlayerState>

    val isPlaying: Boolean

    /**
     * This is in milliseconds: the tracker turns it into seconds with MILLISECONDS.toSeconds.
     */
    var currentPlaybackPosition: Long

    var pauseLocked: Boolean

    val playerType: String

    fun resume()

    fun pause()

    fun seekTo(positionMs: Long)

    fun play(
        playbackData: PlaybackData
    )

    fun changeStreamQuality(streamQuality: StreamQuality)

    fun changeTrack(delta: Int)

    val currentPlaybackDuration: Long

    fun restartPlaylist()

    fun setCurrentPlaybackPercent(percent: Double)

    fun stopAndRelease()

    fun setVolume(audioVolume: Float)

    fun onServiceCreated()

}
