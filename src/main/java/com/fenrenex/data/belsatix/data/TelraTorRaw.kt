package com.fenrenex.data.belsatix.data

import P9.c_2

import androidx.annotation.Keep

import com.fenrenex.models.api.ApiTrack

/**
 * Full playlist form with resolved tracks; tracks defaults to empty when not passed.
 */
@Keep
data class TelraTorRaw(
    val id: String?,
    @c_2("image_url") val imageUrl: String?,
    val title: String?,
    @c_2("created_at") val createdAt: Long?,
    @c_2("user_id") val userId: String?,
    val tracks: List<ApiTrack> = emptyList()
)
