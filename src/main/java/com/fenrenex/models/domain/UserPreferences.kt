/*
 * Gson-mapped preferences that turn the raw audio quality number into a StreamQuality, treating
 * any unmatched value as Normal.
 */
package com.fenrenex.models.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPreferences(
    val locale: String,
    @SerializedName("android_audio_quality") private val qualityValue: Int
) {
    val streamQuality: StreamQuality
        get() = when(qualityValue) {
            StreamQuality.High.raw -> StreamQuality.High
            StreamQuality.Lossless.raw -> StreamQuality.Lossless
            else -> StreamQuality.Normal
        }
}
