/*
 * Holds a playlist together with its download status. The type is deprecated.
 */
package com.fenrenex.app.common.data.downloads

import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.downloads.repository.DownloadStatus

@Deprecated("It's gonna be removed https://code.example/project/issues/2072")
data class PlaylistWithDownloadState(
    val playlist: Playlist,
    val downloadStatus: DownloadStatus
)
