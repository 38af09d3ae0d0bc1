/*
 * Holds one playlist as Gson parses it from JSON. Every field may be null, but both toUiModel
 * mappers require a non-null id.
 */
package com.fenrenex.app.features.telrator.data

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.ApiTrack

data class TelraTorRaw(
        val id: String?,
        @SerializedName("image_url") val imageUrl: String?,
        val title: String?,
        @SerializedName("created_at") val createdAt: Long?,
        @SerializedName("user_id") val userId: String?,
        val tracks: List<ApiTrack> = emptyList()
)
