/*
 * Builds the PlaybackStateCompat published to the media session from a state, a position, an
 * optional error and a duration. Playing and non-playing states advertise different fixed action
 * masks. The duration travels in the extras, and errors map to one of two localized messages.
 */
package com.fenrenex.app.core.player.service

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.AppContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeneratePlaybackState @Inject constructor(
    @AppContext private val context: Context
) {

    operator fun invoke(@PlaybackStateCompat.State state: Int, position: Long, error: Throwable? = null, currentPlaybackDuration: Long): PlaybackStateCompat {
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        // Only STATE_PLAYING gets the first mask; every other state, including paused, buffering
        // and error, gets the second.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackStateBuilder.setActions(563L)
        } else {
            playbackStateBuilder.setActions(565L)
        }

        val bundle = Bundle()
        // The standard playback state has no duration field, so the duration is carried in the
        // extras under this key.
        bundle.putLong("KEY_DURATION_IN_MS", currentPlaybackDuration)

        if (error != null) {
            // Only source-type ExoPlayer failures are reported as a connection problem. All other
            // errors, including non-ExoPlayer throwables, get the generic message, and both cases
            // use the unknown error code.
            if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                playbackStateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, context.getString(R.string.error_internet_connection))
            } else {
                playbackStateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, context.getString(R.string.error_generic))
            }
        }

        // Speed is fixed at 1 and the update time is elapsedRealtime, so clients extrapolate the
        // position from this moment at normal speed.
        playbackStateBuilder
            .setState(state, position, 1f, SystemClock.elapsedRealtime())
            .setExtras(bundle)

        return playbackStateBuilder.build()
    }

}
