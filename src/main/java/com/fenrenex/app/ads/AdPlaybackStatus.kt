/*
 * Ad player states for UI and tracking: Idle, or Playing with the current ad, its position in the
 * break, progress, and buffering or paused flags.
 */
package com.fenrenex.app.ads

import org.threeten.bp.Duration

sealed class AdPlaybackStatus {
    data class Playing(
            val currentAd: Ad,
            val currentAdIndex: Int,
            val totalAdCount: Int,
            val elapsedPlaybackDuration: Duration,
            val buffering: Boolean,
            val paused: Boolean
    ) : AdPlaybackStatus()

    object Idle : AdPlaybackStatus()
}
