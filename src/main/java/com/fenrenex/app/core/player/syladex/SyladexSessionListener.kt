/*
 * A singleton that forwards Syladex session lifecycle events to PlaybackManager. Creating a
 * session switches playback to that session's player, and resuming passes the track position on.
 * When the session ends, playback switches back to the injected LocalPlayer.
 */
package com.fenrenex.app.core.player.syladex

import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.Player
import com.fenrenex.app.core.player.local.LocalPlayer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyladexSessionListener @Inject constructor(
    private val playbackManager: PlaybackManager,
    private val localPlayer: LocalPlayer
) {

    fun onSyladexSessionCreated(player: Player) {
        playbackManager.switchToPlayer(player)
    }

    fun onSyladexSessionResumed(player: Player, currentTrackPosition: Long) {
        playbackManager.onSyladexSessionResumed(player, currentTrackPosition)
    }

    fun onSyladexSessionEnded() {
        playbackManager.switchToPlayer(localPlayer)
    }
}
