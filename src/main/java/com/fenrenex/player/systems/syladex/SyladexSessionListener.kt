package com.fenrenex.player.systems.syladex

import app.playback2.PlaybackController
import app.playback2.PlayerControl
import app.di.LocalPlayer

/**
 * Listener to react to Syladex session lifecycle events.
 */
class SyladexSessionListener(
    private val playbackManager: PlaybackController,
    private val localPlayer: LocalPlayer,
) {
    /**
     * Called when the first session has been created.
     */
    fun onSyladexSessionCreated(syladexPlayer: PlayerControl) {
        playbackManager.switchPlayer(syladexPlayer)
    }

    /**
     * Called when the session has been ended.
     */
    fun onSyladexSessionEnded() {
        // An ended session always falls back to the local player.
        playbackManager.switchPlayer(localPlayer)
    }

    /**
     * Called when the session has been resumed.
     */
    fun onSyladexSessionResumed(syladexPlayer: PlayerControl, position: Long) {
        // A resumed session hands over at the given position, whereas onSyladexSessionCreated only
        // switches players.
        playbackManager.transferToSyladex(syladexPlayer, position)
    }
}
