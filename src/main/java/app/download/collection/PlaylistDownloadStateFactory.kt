/*
 * Pairs a playlist with the download status that DownloadStatusResolver computes from its id, its
 * tracks and the tracklists marked for download.
 */
package app.download.collection

import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.domain.Playlist
import data.util.DownloadStatusResolver

fun Playlist.create(playlistsMarkedForDownload: List<DatabaseTracklistMarkedAsDownload>): PlaylistWithDownloadState =
    PlaylistWithDownloadState(
        this,
        DownloadStatusResolver.getTracklistDownloadStatus(
            tracklistId = id,
            tracks = tracks,
            playlistsMarkedForDownload = playlistsMarkedForDownload
        )
    )
