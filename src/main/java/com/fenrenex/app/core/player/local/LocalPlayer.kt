package com.fenrenex.app.core.player.local

import com.google.android.exoplayer2.Player
import com.fenrenex.app.core.player.PlayerState

/**
 * Maps an ExoPlayer state to PlayerState; idle and ready depend on playWhenReady, and unknown
 * states throw.
 */
internal fun Int.toPlayerState(playWhenReady: Boolean): PlayerState = when(this) {
	Player.STATE_IDLE -> if (!playWhenReady) PlayerState.Paused else PlayerState.Stopped
	Player.STATE_BUFFERING -> PlayerState.Buffering
	Player.STATE_READY -> if (playWhenReady) PlayerState.Playing else PlayerState.Paused
	Player.STATE_ENDED -> PlayerState.Ended
	else -> throw RuntimeException("ExoPlayer PlaybackState $this not handled")
}
