/*
 * Wraps a bound MediaControllerCompat so views can drive playback and read its state.
 * bindMediaControllerCompat must run before any other call, because every method reads the
 * lateinit controller. Binding also registers this object as the audio-quality listener, so
 * quality changes are forwarded to PlaybackService. Starting a playlist goes through a
 * PlaybackService helper, while play, pause, skip and stop use the controller's transport
 * controls.
 */
package com.fenrenex.app.player

import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.PlaybackInfo
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.util.OnAudioQualityChangeListener
import com.fenrenex.app.util.PreferencesManager

import javax.inject.Inject

@PerView
class MediaControllerWrapper @Inject constructor(private val mediaControllerHelper: MediaControllerHelper,
                                                 private val preferencesManager: PreferencesManager,
                                                 @AppContext private val context: Context) : OnAudioQualityChangeListener {
    lateinit var controller: MediaControllerCompat

    override fun onAudioQualityChanged(streamQuality: StreamQuality) {
        PlaybackService.changeStreamingQuality(controller, streamQuality)
    }

    fun bindMediaControllerCompat(controller: MediaControllerCompat) {
        this.controller = controller
        preferencesManager.setOnAudioQualityChangeListener(this)
    }

    fun startPlayback(playbackData: PlaybackData) {
        PlaybackService.startPlaylist(controller, playbackData)
    }

    fun play() {
        controller.transportControls.play()
    }

    fun pause() {
        controller.transportControls.pause()
    }

    fun skipToNext() {
        controller.transportControls.skipToNext()
    }

    fun skipToPrevious() {
        controller.transportControls.skipToPrevious()
    }

    fun stop() {
        controller.transportControls.stop()
    }

    /**
     * While playing, the position is extrapolated: the last reported position plus the real time
     * elapsed since that report, multiplied by the playback speed. For example, 10000 ms reported
     * 2000 ms ago at speed 1.5 gives 13000 ms. Any other state returns the reported position
     * unchanged, and a missing state returns 0.
     */
    fun getCurrentPosition(): Long {
        val playbackState = controller.playbackState
        if (playbackState == null) {
            return 0L
        }

        var currentPosition = playbackState.position
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = (SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime).toInt()
            currentPosition += (timeDelta.toFloat() * playbackState.playbackSpeed).toLong()
        }

        return currentPosition
    }

    fun getErrorMessage(): CharSequence {
        // Falls back to the generic error string when there is no playback state or it carries no
        // error message.
        return controller.playbackState?.errorMessage ?: context.getString(R.string.error_generic)
    }

    fun getTrackDuration(): Long {
        return when {
            // Returns 0 while no playback state exists yet.
            controller.playbackState != null -> mediaControllerHelper.getDurationFromPlaybackState(controller.playbackState!!)
            else -> 0L
        }
    }

    fun getCurrentTrackMetaData(): TrackMetaData? = mediaControllerHelper.getTrackMetaDataFromSessionMetadata(controller.metadata)

    fun getPlaybackInfo() = PlaybackInfo.fromPlaybackState(controller.playbackState)

    /**
     * Every state that PlaybackState.fromPlaybackStateCompat yields, other than STOPPED, counts as
     * active.
     */
    fun isActive() = getCurrentPlaybackState() != PlaybackState.STOPPED

    fun getCurrentPlaybackState(): PlaybackState = PlaybackState.fromPlaybackStateCompat(controller.playbackState)
}
