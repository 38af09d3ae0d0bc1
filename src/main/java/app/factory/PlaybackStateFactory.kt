/*
 * Builds PlaybackStateCompat snapshots for a media session. createPlaybackState fills a single
 * builder in turn: allowed actions from the state and skip flags, an optional localized error
 * message, the state with its position at speed 1 stamped with the elapsed-realtime clock, and the
 * duration in extras. Each call starts from a fresh builder, so nothing carries over between
 * snapshots.
 */
package app.factory

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.exoplayer.ExoPlaybackException
import app.playback2.StringIds2
import errors.NetworkException

class PlaybackStateFactory(private val context: Context) {

    private fun applyActions(
        builder: PlaybackStateCompat.Builder,
        state: Int,
        canSkipPrevious: Boolean,
        canSkipNext: Boolean,
    ) = when (state) {
        // Only STATE_PLAYING offers pause, and every other state, including buffering or error,
        // offers play.
        PlaybackStateCompat.STATE_PLAYING ->
            builder.setActions(
                buildActions(
                    isPlaying = true,
                    canPlay = false,
                    canSkipPrevious = canSkipPrevious,
                    canSkipNext = canSkipNext,
                )
            )
        else ->
            builder.setActions(
                buildActions(
                    isPlaying = false,
                    canPlay = true,
                    canSkipPrevious = canSkipPrevious,
                    canSkipNext = canSkipNext,
                )
            )
    }

    private fun buildActions(
        isPlaying: Boolean,
        canPlay: Boolean,
        canSkipPrevious: Boolean,
        canSkipNext: Boolean,
    ): Long {
        // Worked example: playing with both skips allowed gives PLAY_PAUSE, PAUSE, SKIP_TO_NEXT
        // and SKIP_TO_PREVIOUS, plus STOP and SEEK_TO. Paused with no skips gives PLAY_PAUSE,
        // PLAY, STOP and SEEK_TO.
        var actions = if (isPlaying) {
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE
        } else {
            PlaybackStateCompat.ACTION_PLAY_PAUSE
        }
        if (canPlay) {
            actions = actions or PlaybackStateCompat.ACTION_PLAY
        }

        if (canSkipNext) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }

        // Stop and seek are always available.
        return PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or if (canSkipPrevious) {
            actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        } else {
            actions
        }
    }

    /**
     * Source errors and NetworkException map to the network message, and all other errors share
     * the generic one. Both use ERROR_CODE_UNKNOWN_ERROR.
     */
    private fun applyErrorMessage(
        builder: PlaybackStateCompat.Builder,
        error: Throwable
    ) = if (isSourceError(error) || error is NetworkException) {
        builder.setErrorMessage(
            PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
            context.getString(StringIds2.playbackNetworkError)
        )
    } else {
        builder.setErrorMessage(
            PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
            context.getString(StringIds2.playbackError)
        )
    }

    /**
     * Only an ExoPlaybackException whose type is 0 counts here. Any other one falls through to the generic message.
     */
    private fun isSourceError(error: Throwable) =
        error is ExoPlaybackException && error.type == 0

    fun createPlaybackState(
        state: Int,
        playbackPosition: Long,
        playbackError: Throwable?,
        duration: Long,
        canSkipPrevious: Boolean,
        canSkipNext: Boolean
    ): PlaybackStateCompat {
        val builder = PlaybackStateCompat.Builder()
        applyActions(builder, state, canSkipPrevious, canSkipNext)

        if (playbackError != null) {
            applyErrorMessage(builder, playbackError)
        }
        // The elapsed-realtime stamp lets clients extrapolate the current position from
        // playbackPosition at speed 1.
        builder.setState(state, playbackPosition, 1f, SystemClock.elapsedRealtime())

        val extras = Bundle()
        // Duration travels in the extras under KEY_DURATION_IN_MS because the builder has no
        // duration field.
        extras.putLong("KEY_DURATION_IN_MS", duration)
        builder.setExtras(extras)

        return builder.build()
    }
}
