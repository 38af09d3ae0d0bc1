/*
 * Carries the user's locale and a raw audio quality code read by Gson, and exposes that code as a
 * StreamQuality.
 */
package com.fenrenex.app.common.data.model

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.core.player.settings.StreamQuality

data class UserPreferences(
    val locale: String,
    @SerializedName("android_audio_quality") private val qualityValue: Int
) {

    /**
     * This is recomputed on each read. Any code that matches none of the three raw values falls
     * back to Normal.
     */
    val streamQuality
        get() = when(qualityValue) {
            StreamQuality.Normal.raw -> StreamQuality.Normal
            StreamQuality.High.raw -> StreamQuality.High
            StreamQuality.Lossless.raw -> StreamQuality.Lossless
            else -> StreamQuality.Normal
        }
}
