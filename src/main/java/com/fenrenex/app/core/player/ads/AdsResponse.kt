/*
 * Gson-mapped ads response: a list of results whose snake_case URL keys map to camelCase
 * properties, with the text fields nullable.
 */
package com.fenrenex.app.core.player.ads

import com.google.gson.annotations.SerializedName

data class AdsResponse(
    val results: List<Result>
) {
    data class Result(
        val id: String,
        @SerializedName("audio_url")
        val audioUrl: String,
        val duration: Long,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val link: String?,
        @SerializedName("image_url")
        val imageUrl: String
    )
}
