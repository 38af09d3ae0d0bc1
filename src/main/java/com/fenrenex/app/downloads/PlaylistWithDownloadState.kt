/*
 * Pairs a playlist with its download state so both travel as one value.
 */
package com.fenrenex.app.downloads

import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.downloads.service.DownloadState

data class PlaylistWithDownloadState(
    val playlist: Playlist,
    val downloadState: DownloadState
)
