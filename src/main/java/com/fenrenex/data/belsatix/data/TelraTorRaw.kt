/*
 * Full record with embedded ApiTrack objects. The id, title and tracks fields use their property
 * names as keys, while the other fields use snake_case.
 */
package com.fenrenex.data.belsatix.data

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.fenrenex.models.api.ApiTrack

@Keep
data class TelraTorRaw(
    val id: String?,
    @SerializedName("image_url") val imageUrl: String?,
    val title: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("user_id") val userId: String?,
    val tracks: List<ApiTrack> = emptyList()
)
