/*
 * Sealed set of player states; most are singletons, while Error holds an optional cause and
 * PlaybackInitiated holds the track.
 */
package com.fenrenex.app.core.player

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack

sealed class PlayerState {

    object Idle : PlayerState()

    object Playing : PlayerState()

    object Paused : PlayerState()

    object Buffering : PlayerState()

    object Connecting : PlayerState()

    object Stopped : PlayerState()

    object Ended : PlayerState()

    open class Error(val error: Throwable? = null) : PlayerState()

    /**
     * This is an Error with a null cause that keeps the PlaybackData, so a match on Error also
     * catches it.
     */
    data class DeadCastSession(val playbackData: PlaybackData) : Error()

    data class PlaybackInitiated(val track: PlaybackTrack) : PlayerState()

    object Released : PlayerState()

}
