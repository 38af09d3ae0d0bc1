/*
 * Record with a title, an optional image, a Long createdAt, a fullData flag and a track count.
 */
package com.fenrenex.models.database

data class DatabaseTelraTor(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val fullData: Boolean,
    val tracksCount: Int
)
