/*
 * Holds the details of one playback event and flattens them into a JsonObjectBuilder of analytics
 * properties. Nine keys are always written, while each nullable field adds its key only when it is
 * set, so a missing value leaves the key out instead of writing a null. The history item is packed
 * into one string, and an audio output adds two keys together.
 */
package app.analytics3

import app.device.ContextAnalyticsData
import app.device.JsonObjectBuilder
import audio.device.AudioOutput
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.domain.StreamQuality

data class PlaybackAnalyticsEvent(
    private val trackId: String,
    private val player: String,
    private val currentPlaybackPosition: Long? = null,
    private val contextAnalyticsData: ContextAnalyticsData,
    private val audioQuality: StreamQuality,
    private val audioSource: AudioSource,
    private val duration: Int? = null,
    private val currentPlaybackTime: Float? = null,
    private val timeToPlay: Double? = null,
    private val isWifiLockHeld: Boolean,
    private val isWakeLockHeld: Boolean,

    private val reason: String? = null,

    private val lastIpCountry: String,

    private val historyItem: PlaybackAnalyticsHistoryItem? = null,

    private val outputProperties: AudioOutput? = null
) {

    fun toAnalyticsProperties(): JsonObjectBuilder = JsonObjectBuilder().apply {
        putString("trackId", trackId)
        putString("player", player)
        putString("contextType", contextAnalyticsData.type)
        putString("contextId", contextAnalyticsData.id)
        // The quality goes out as its raw integer, not as a name.
        putInt("audioQuality", audioQuality.raw)
        putString("audioSource", audioSource.label)
        putBoolean("isWifiLockHeld", isWifiLockHeld)
        putBoolean("isWakeLockHeld", isWakeLockHeld)
        putString("last_ip_country", lastIpCountry)
        // Each let block runs only for a non-null value, so every optional key is either present
        // with a real value or absent.
        timeToPlay?.let { putDouble("timeToPlay", it) }
        duration?.let { putInt("duration", it) }
        currentPlaybackTime?.let { putFloat("currentPlaybackTime", it) }
        currentPlaybackPosition?.let { putLong("currentPlaybackPosition", it) }
        reason?.let { putString("reason", it) }
        // Joins the kind's key and the id with a colon; a kind with key k and id 42 gives "k:42".
        historyItem?.let { putString("historyItem", "${it.type.key}:${it.id}") }
        // outputType and outputName are written together or not at all.
        outputProperties?.let {
            putString("outputType", it.type.label)
            putString("outputName", it.name)
        }
    }
}
