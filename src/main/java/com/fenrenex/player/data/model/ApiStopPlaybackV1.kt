/*
 * Gson-mapped message carrying a type tag and a device-ID pattern string; @Keep stops shrinking
 * from removing it.
 */
package com.fenrenex.player.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ApiStopPlaybackV1(@field:SerializedName("_type") val type: String, @field:SerializedName("target_device_id_regex") val targetDeviceIdRegex: String)
