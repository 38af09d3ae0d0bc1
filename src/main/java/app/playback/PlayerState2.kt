/*
 * Closed set of player states and events. Plain states are singleton objects, while events that
 * carry tracks or playback data are data classes.
 */
package app.playback

import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData

sealed class PlayerState2 {

    object Idle : PlayerState2()

    object Loading : PlayerState2()

    object Seeking : PlayerState2()

    /**
     * Open so that DeadCastSession can extend it; DeadCastSession always passes a null error.
     */
    open class SessionEvent(val error: Throwable? = null) : PlayerState2()

    data class DeadCastSession(val playbackData: PlaybackData) : SessionEvent()

    data class PlaybackInitiated(val track: PlaybackTrack) : PlayerState2()

    data class PlayedTrackChanged(val newTrack: PlaybackTrack, val oldTrack: PlaybackTrack?) : PlayerState2()

    object Paused : PlayerState2()

    object Playing : PlayerState2()

    object Ended : PlayerState2()

    object Stopped : PlayerState2()

    object Completed : PlayerState2()

}
