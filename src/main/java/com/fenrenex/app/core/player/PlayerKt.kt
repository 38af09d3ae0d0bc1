/*
 * Adds checks on where the player's current index sits in its playlist, plus a skip-to-previous
 * gap constant.
 */
@file:JvmName("PlayerKt")

package com.fenrenex.app.core.player

const val SKIP_TO_PREVIOUS_TIME_GAP = 2000


fun Player.isLastTrackInPlaylist(): Boolean {
    val playbackData = currentPlaybackData
    return if (playbackData != null && playbackData.playlist != null) {
        // The last index is size minus one; with no playback data or playlist the answer is false.
        this.currentTrackIndex == playbackData.playlist.size() - 1
    } else {
        false
    }
}

fun Player.isFirstTrackInPlaylist(): Boolean {
    // This checks only the index, so it is true even with no playlist.
    return this.currentTrackIndex == 0
}
