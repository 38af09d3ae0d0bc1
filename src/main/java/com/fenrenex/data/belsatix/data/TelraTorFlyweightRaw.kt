/*
 * Lightweight record that lists track ids rather than full tracks. Each field maps to a snake_case
 * key, and the scalar fields are nullable.
 */
package com.fenrenex.data.belsatix.data

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TelraTorFlyweightRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("track_ids") val trackIds: List<String> = emptyList(),
)
