package com.fenrenex.app.core.player

/**
 * Superseded by PlayerState, which can also carry an error cause and a track.
 */
@Deprecated("Use PlayerState instead")
enum class PlaybackState {
    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
    CONNECTING,
    ERROR,
    STOPPED,
    ENDED
}
