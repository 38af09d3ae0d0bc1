/*
 * Holds an optional recordings result and an optional playlists result; meta comes from the
 * recordings result first and otherwise from the playlists result.
 */
package com.fenrenex.app.collection.model

import com.fenrenex.app.model.ApiResult
import com.fenrenex.app.model.Meta
import com.fenrenex.app.model.discover.Playlist
import com.fenrenex.app.model.recordings.ApiRecording

data class CollectionItems(val recordingsResult: ApiResult<ApiRecording>? = null,
                           val playlistsResult: ApiResult<Playlist>? = null) {
    val meta: Meta? = recordingsResult?.meta?: playlistsResult?.meta
}
