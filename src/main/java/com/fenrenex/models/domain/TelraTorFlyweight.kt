/*
 * Keeps a track count in place of the track list.
 */
package com.fenrenex.models.domain

import com.fenrenex.models.api.ApiImage

data class TelraTorFlyweight(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
    val tracksCount: Int
) {

    /**
     * Rebuilt on each read; a null imageUrl becomes an empty string.
     */
    val image: ApiImage
        get() = ApiImage.Playlist(id, imageUrl.orEmpty())

}
