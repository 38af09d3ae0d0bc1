/*
 * Gives UI code one command and query surface over a MediaControllerCompat. Plain commands go
 * straight to the transport controls. App-specific requests (start with PlaybackData, seek by
 * percent, change stream quality) are sent as custom actions whose Bundle keys are the companion
 * constants. Queries read the controller's current playback state and metadata.
 * bindMediaControllerCompat must run before any other call because the controller is lateinit, and
 * it also registers with PreferencesManager so that audio-quality changes are forwarded as
 * stream-quality actions.
 */
package com.fenrenex.app.core.player.ui.controller

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.common.data.prefs.OnAudioQualityChangeListener
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.PlaybackState
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import javax.inject.Inject

@PerView
class MediaControllerWrapper @Inject constructor(
    private val mediaControllerHelper: MediaControllerHelper,
    private val preferencesManager: PreferencesManager,
    @AppContext private val context: Context
) : OnAudioQualityChangeListener {

    companion object {
        const val ACTION_START_PLAYBACK = "ACTION_START_PLAYBACK"
        const val ACTION_SEEK_PERCENT = "ACTION_SEEK_PERCENT"
        const val ACTION_CHANGE_STREAM_QUALITY = "ACTION_CHANGE_STREAM_QUALITY"

        const val KEY_SEEK_PERCENT = "KEY_SEEK_PERCENT"
        const val KEY_PLAYBACK_DATA = "KEY_PLAYBACK_DATA"
        const val KEY_STREAM_QUALITY = "KEY_STREAM_QUALITY"

        /**
         * This key is only read, from the extras of the playback state the session publishes.
         */
        const val KEY_DURATION_IN_MS = "KEY_DURATION_IN_MS"
    }

    /**
     * Using any method before bindMediaControllerCompat throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: MediaControllerCompat

    fun bindMediaControllerCompat(controller: MediaControllerCompat) {
        this.controller = controller
        // The preference value is mapped to StreamQuality by enum name, and a name with no
        // matching StreamQuality constant makes valueOf throw IllegalArgumentException.
        preferencesManager.setOnAudioQualityChangeListener { onAudioQualityChanged(StreamQuality.valueOf(it.name)) }
    }

    fun startPlayback(playbackData: PlaybackData) {
        controller.transportControls.sendCustomAction(
            ACTION_START_PLAYBACK, Bundle().apply {
                putSerializable(KEY_PLAYBACK_DATA, playbackData)
            }
        )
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

    fun seekPercent(percent: Double) {
        controller.transportControls.sendCustomAction(
            ACTION_SEEK_PERCENT, Bundle().apply {
                // The percent is passed on unchanged, with no clamping or scaling.
                putDouble(KEY_SEEK_PERCENT, percent)
            }
        )
    }

    /**
     * Calculates the current playback position based on
     * [PlaybackStateCompat.getLastPositionUpdateTime] and
     * [PlaybackStateCompat.getPlaybackSpeed].
     */
    fun getCurrentPosition(): Long {
        val playbackState = controller.playbackState
        // With no playback state yet, the position is 0.
        var currentPosition = 0L

        if (playbackState != null) {
            val position = playbackState.position
            currentPosition = position

            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // While playing, the position advances by the time since the last update
                // multiplied by the speed: position 10000 ms, last updated 2000 ms ago at speed
                // 1.0 gives 12000, and at speed 2.0 gives 14000. In any other state the last
                // reported position is returned unchanged.
                currentPosition += ((SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime).toInt() * playbackState.playbackSpeed).toLong()
            }
        }

        return currentPosition
    }

    fun getErrorMessage(): CharSequence {
        // Falls back to the generic error string when there is no playback state or the state
        // carries no message.
        return controller.playbackState?.errorMessage ?: context.getString(R.string.error_generic)
    }

    fun getTrackDuration(): Long {
        val playbackState = controller.playbackState
        return if (playbackState != null) {
            // Requires the session to attach extras to every playback state it publishes, since
            // missing extras throw here. A state with extras but no duration key yields 0.
            playbackState.extras!!.getLong(KEY_DURATION_IN_MS)
        } else 0L
    }

    fun getCurrentTrackMetaData(): TrackMetaData? {
        return mediaControllerHelper.getTrackMetaDataFromSessionMetadata(controller.metadata)
    }

    fun getPlaybackInfo(): PlaybackInfo {
        return PlaybackInfo.fromPlaybackState(controller.playbackState)
    }

    fun isActive(): Boolean {
        // A null playback state also maps to STOPPED, so it counts as inactive.
        return getCurrentPlaybackState() != PlaybackState.STOPPED
    }

    fun getCurrentPlaybackState(): PlaybackState {
        return controller.playbackState.toPlaybackState()
    }

    override fun onAudioQualityChanged(streamQuality: StreamQuality) {
        controller.transportControls.sendCustomAction(
            ACTION_CHANGE_STREAM_QUALITY,
            Bundle().apply {
                putString(KEY_STREAM_QUALITY, streamQuality.name)
            }
        )
    }
}
