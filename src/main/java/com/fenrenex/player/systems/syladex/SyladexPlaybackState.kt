/*
 * Closed set of remote playback states. byName turns a raw state name into one of these states.
 */
package com.fenrenex.player.systems.syladex

sealed class SyladexPlaybackState {
    object Buffering : SyladexPlaybackState()
    data class Unknown(val name: String) : SyladexPlaybackState()
    object Idle : SyladexPlaybackState()
    object Playing : SyladexPlaybackState()
    object Paused : SyladexPlaybackState()

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, such as
         * "playback_state_paused", becomes Unknown and keeps the raw name.
         */
        fun byName(name: String): SyladexPlaybackState = when (name) {
            "PLAYBACK_STATE_PAUSED" -> Paused
            "PLAYBACK_STATE_PLAYING" -> Playing
            "PLAYBACK_STATE_BUFFERING" -> Buffering
            "PLAYBACK_STATE_IDLE" -> Idle
            else -> Unknown(name)
        }
    }
}
