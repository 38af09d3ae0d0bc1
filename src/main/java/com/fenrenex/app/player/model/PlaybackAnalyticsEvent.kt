/*
 * Holds the facts about one playback analytics event and flattens them into a Segment Properties
 * map for tracking. Required fields are always written, and optional ones are added only when set.
 */
package com.fenrenex.app.player.model

import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.player.settings.StreamQuality
import com.segment.analytics.Properties

data class PlaybackAnalyticsEvent(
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
     * Chains putValue calls, each returning the same Properties, so all fixed keys form one
     * expression. Quality and source go in as their raw and label strings, not as the objects
     * themselves.
     */
    fun getTrackingData(): Properties {
        val propertiesToTrack = Properties()
            .putValue("trackId", trackId)
            .putValue("player", player)
            .putValue("contextType", contextAnalyticsData.type)
            .putValue("contextId", contextAnalyticsData.id)
            .putValue("audioQuality", audioQuality.raw)
            .putValue("audioSource", audioSource.label)
            .putValue("isWifiLockHeld", isWifiLockHeld)
            .putValue("isWakeLockHeld", isWakeLockHeld)
            .putValue("last_ip_country", lastIpCountry)

        // Each optional field is skipped when null, so its key is absent from the map rather than
        // present with a null value.
        timeToPlay?.let { time ->
            propertiesToTrack.putValue("timeToPlay", time)
        }

        duration?.let { d ->
            propertiesToTrack.putValue("duration", d)
        }

        currentPlaybackTime?.let { time ->
            propertiesToTrack.putValue("currentPlaybackTime", time)
        }

        currentPlaybackPosition?.let { position ->
            propertiesToTrack.putValue("currentPlaybackPosition", position)
        }

        reason?.let {
            propertiesToTrack.putValue("reason", reason)
        }

        return propertiesToTrack
    }
}
