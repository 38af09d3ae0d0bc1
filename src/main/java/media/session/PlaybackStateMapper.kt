package media.session

import android.support.v4.media.session.PlaybackStateCompat
import app.playback.PlayerState

/** Reads the player's state back from the state the media session publishes. */
object PlaybackStateMapper {
    fun toPlayerState(state: PlaybackStateCompat?): PlayerState = when (state?.state) {
        PlaybackStateCompat.STATE_PLAYING -> PlayerState.PLAYING
        PlaybackStateCompat.STATE_PAUSED -> PlayerState.PAUSED
        PlaybackStateCompat.STATE_BUFFERING -> PlayerState.BUFFERING
        PlaybackStateCompat.STATE_ERROR -> PlayerState.ERROR
        PlaybackStateCompat.STATE_CONNECTING -> PlayerState.CONNECTING
        else -> PlayerState.STOPPED
    }
}
