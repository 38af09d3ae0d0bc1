/*
 * Gson-mapped message with a type tag and a device-id pattern that names devices whose playback
 * should stop.
 */
package com.fenrenex.app.iep.messages

import com.google.gson.annotations.SerializedName

data class StopPlaybackV1(
    @SerializedName("_type")
    val type: String,
    @SerializedName("target_device_id_regex")
    val targetDeviceIdRegex: String
)
