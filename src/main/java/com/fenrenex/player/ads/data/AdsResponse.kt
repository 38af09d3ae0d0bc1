/*
 * Gson-mapped shape of the ads API response, which AdsLoader converts into Ad items; @Keep keeps
 * the names that reflection matches.
 */
package com.fenrenex.player.ads.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AdsResponse(
    val results: List<Result>
) {
    /**
     * SerializedName maps the snake_case JSON keys onto these fields.
     */
    @Keep
    data class Result(
        val id: String,
        @SerializedName("audio_url") val audioUrl: String,
        val duration: Long,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val link: String?,
        @SerializedName("image_url") val imageUrl: String
    )
}
