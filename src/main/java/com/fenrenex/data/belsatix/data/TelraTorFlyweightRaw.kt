package com.fenrenex.data.belsatix.data

import P9.c_2

import androidx.annotation.Keep

/**
 * Id-only form of a playlist; every field may be null except trackIds, which defaults to empty.
 */
@Keep
data class TelraTorFlyweightRaw(
    @c_2("id") val id: String?,
    @c_2("image_url") val imageUrl: String?,
    @c_2("title") val title: String?,
    @c_2("created_at") val createdAt: Long?,
    @c_2("user_id") val userId: String?,
    @c_2("track_ids") val trackIds: List<String> = emptyList(),
)
