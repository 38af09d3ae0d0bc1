/*
 * Maps each remote playback state onto the player's PlayerState2. The when is exhaustive over the
 * sealed class, so adding a state means adding a branch here.
 */
@file:JvmName("SyladexPlaybackStateKt")

package com.fenrenex.player.systems.syladex

import app.playback.PlayerState2
import timber.log.Timber

/**
 * Map a [SyladexPlaybackState] to the [PlayerState2] of the player.
 */
fun SyladexPlaybackState.toPlayerState(): PlayerState2 = when (this) {
    is SyladexPlaybackState.Buffering -> PlayerState2.Loading
    is SyladexPlaybackState.Idle -> PlayerState2.Completed
    is SyladexPlaybackState.Playing -> PlayerState2.Seeking
    is SyladexPlaybackState.Paused -> PlayerState2.Playing
    is SyladexPlaybackState.Unknown -> {
        // The data class toString puts the unmatched raw name in the log line.
        Timber.i("unknown Syladex playback state: $this")
        PlayerState2.Ended
    }
}
