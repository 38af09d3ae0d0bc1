package com.fenrenex.player.data.model

import P9.c_2
import androidx.annotation.Keep

@Keep
data class ApiStopPlaybackV1(@field:c_2("_type") val type: String, @field:c_2("target_device_id_regex") val targetDeviceIdRegex: String)
