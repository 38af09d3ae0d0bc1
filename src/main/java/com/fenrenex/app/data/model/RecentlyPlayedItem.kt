/*
 * UI view of a recently played entry; playlistType and recordingDetails stay null unless the
 * stored entry carries them.
 */
package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.RecentlyPlayedItemType
import com.fenrenex.app.model.discover.DiscoverItemType

data class RecentlyPlayedItem(
        val id: String,
        val imageUrl: String,
        val type: RecentlyPlayedItemType,
        val title: String,
        val playlistType: DiscoverItemType?,
        val recordingDetails: RecordingDetails?)
