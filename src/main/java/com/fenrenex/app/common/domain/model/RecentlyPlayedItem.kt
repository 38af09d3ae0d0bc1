/*
 * Holds one recently played entry in domain form; playlistType and recordingDetails are null when
 * the entry lacks them.
 */
package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.RecentlyPlayedItemType

data class RecentlyPlayedItem(
    val id: String,
    val imageUrl: String,
    val type: RecentlyPlayedItemType,
    val title: String,
    val playlistType: Playlist.Type?,
    val recordingDetails: RecordingDetails?,
)
