/*
 * Gson maps the JSON keys "_type" and "target_device_id_regex" onto the two string properties.
 */
package com.fenrenex.app.core.player.iep.messages

import com.google.gson.annotations.SerializedName

data class StopPlaybackV1(
    @SerializedName("_type")
    val type: String,
    @SerializedName("target_device_id_regex")
    val targetDeviceIdRegex: String
)
