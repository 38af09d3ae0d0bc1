/*
 * Holds the facts about one playback event and turns them into a Segment Properties map under
 * fixed key names. Nested values are flattened on the way: the context data gives its type and id,
 * the quality gives its raw value and the source gives its label.
 */
package com.fenrenex.app.core.player.model

import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.settings.StreamQuality
import com.segment.analytics.Properties

/**
 * Playback event data sent to analytics.
 */
data class PlaybackAnalyticsEvent constructor(
    val trackId: String,
    val player: String,
    val currentPlaybackPosition: Long? = null,
    val contextAnalyticsData: ContextAnalyticsData,
    val audioQuality: StreamQuality,
    val audioSource: AudioSource,
    val duration: Int? = null,
    val currentPlaybackTime: Float? = null,
    val timeToPlay: Double? = null,
    val isWifiLockHeld: Boolean,
    val isWakeLockHeld: Boolean,
    val reason: String? = null,
    val lastIpCountry: String
) {

    /**
     * Builds a fresh Properties on each read. The nine required keys are always present, and the
     * country is stored under the snake_case key last_ip_country while the other keys are
     * camelCase.
     */
    val trackingData: Properties get() {
        val data = Properties()
            .putValue("trackId", trackId)
            .putValue("player", player)
            .putValue("contextType", contextAnalyticsData.type)
            .putValue("contextId", contextAnalyticsData.id)
            .putValue("audioQuality", audioQuality.raw)
            .putValue("audioSource", audioSource.label)
            .putValue("isWifiLockHeld", isWifiLockHeld)
            .putValue("isWakeLockHeld", isWakeLockHeld)
            .putValue("last_ip_country", lastIpCountry)
        // optional values are only added when present
        timeToPlay?.let { data.putValue("timeToPlay", it) }
        // Example: an event with duration = 180 and reason = null gets a duration key of 180 and
        // no reason key at all, rather than a key holding null.
        duration?.let { data.putValue("duration", it) }
        currentPlaybackTime?.let { data.putValue("currentPlaybackTime", it) }
        currentPlaybackPosition?.let { data.putValue("currentPlaybackPosition", it) }
        reason?.let { data.putValue("reason", it) }
        return data
    }

}
