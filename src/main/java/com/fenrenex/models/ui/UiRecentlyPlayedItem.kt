/*
 * One recently played entry for display; playlist type and recording details are nullable, so
 * consumers must handle their absence.
 */
package com.fenrenex.models.ui

import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.RecordingDetails

data class UiRecentlyPlayedItem(
    val id: String,
    val imageUrl: String,
    val type: RecentlyPlayedItemType,
    val title: String,
    val playlistType: Playlist.Type?,
    val recordingDetails: RecordingDetails?
)
