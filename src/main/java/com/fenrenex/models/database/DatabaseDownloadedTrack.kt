/*
 * Database record of a downloaded track: quality, URL, filename and download time.
 */
package com.fenrenex.models.database

data class DatabaseDownloadedTrack(
    val trackId: String,
    val quality: Int,
    val url: String,
    val filename: String,
    val downloadedAt: Long,
)
