/*
 * Describes ad playback: either idle, or playing one ad with its position among all ads, its
 * elapsed time and its buffering and pause state.
 */
package app.playback

import java.time.Duration

sealed class PlaybackState {

    object Idle : PlaybackState()

    data class Playing(
        val currentAd: Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int,
        val elapsedPlaybackDuration: Duration,
        val buffering: Boolean,
        val paused: Boolean,
    ) : PlaybackState()
}
