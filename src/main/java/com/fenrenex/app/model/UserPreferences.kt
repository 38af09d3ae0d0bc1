/*
 * Gson model of user preferences that exposes the raw audio quality code as a StreamQuality.
 */
package com.fenrenex.app.model

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.player.settings.StreamQuality

data class UserPreferences(
    val locale: String,
    @SerializedName("android_audio_quality") private val qualityValue: Int
) {
    /**
     * Any code that matches none of the Normal, High or Lossless raw values falls back to Normal.
     */
    val streamQuality: StreamQuality get() = when (qualityValue) {
        StreamQuality.Normal.raw -> StreamQuality.Normal
        StreamQuality.High.raw -> StreamQuality.High
        StreamQuality.Lossless.raw -> StreamQuality.Lossless
        else -> StreamQuality.Normal
    }
}
