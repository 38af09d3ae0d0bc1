/*
 * Describes ad playback as Idle, or as Playing with a snapshot of the current ad's position,
 * elapsed time, buffering and paused state.
 */
package com.fenrenex.app.core.player.ads

import org.threeten.bp.Duration

/**
 * The status of playing ads.
 */
sealed class AdPlaybackStatus {

    data class Playing(
        val currentAd: Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int,
        val elapsedPlaybackDuration: Duration,
        val buffering: Boolean,
        val paused: Boolean,
    ) : AdPlaybackStatus()

    object Idle : AdPlaybackStatus()
}
