package app.di

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.playback.PlaybackEventRelay
import app.playback.PlayerState2

/**
 * Passes the local player's ExoPlayer states on to [PlaybackEventRelay], in the player states the
 * other players report: buffering is Loading, playing Seeking, paused Playing, ended Stopped; idle
 * counts as paused, or as stopped (Ended) when play was requested.
 */
class PlayerEventListener : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            post(
                when (player.playbackState) {
                    Player.STATE_BUFFERING -> PlayerState2.Loading
                    Player.STATE_READY -> if (player.playWhenReady) PlayerState2.Seeking else PlayerState2.Playing
                    Player.STATE_ENDED -> PlayerState2.Stopped
                    else -> if (player.playWhenReady) PlayerState2.Ended else PlayerState2.Playing
                }
            )
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        post(PlayerState2.SessionEvent(error))
    }

    fun post(state: PlayerState2) {
        with(PlaybackEventRelay) { state.post() }
    }
}
