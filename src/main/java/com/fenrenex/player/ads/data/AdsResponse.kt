package com.fenrenex.player.ads.data

import P9.c_2
import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming so these fields still match the response payload.
 */
@Keep
data class AdsResponse(
    val results: List<Result>
) {
    @Keep
    data class Result(
        val id: String,
        @c_2("audio_url") val audioUrl: String,
        val duration: Long,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val link: String?,
        @c_2("image_url") val imageUrl: String
    )
}
