/*
 * Reply to getFlacSource holding one url; @Keep preserves the field name for serialization.
 */
package com.fenrenex.player.systems.syladex.data.model

import androidx.annotation.Keep

@Keep
data class UrlResponse(
    val url: String
)
