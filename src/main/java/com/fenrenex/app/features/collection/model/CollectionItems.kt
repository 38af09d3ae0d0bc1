/*
 * Wraps raw recording or playlist results for a collection and exposes their meta.
 */
package com.fenrenex.app.features.collection.model

import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.Meta
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.recordings.RecordingRaw

data class CollectionItems(
        val recordingsResult: ApiResult<RecordingRaw>? = null,
        val playlistsResult: ApiResult<PlaylistRaw>? = null
) {
    /**
     * Recordings' meta wins when both are set; null when neither is.
     */
    val meta: Meta? = recordingsResult?.meta ?: playlistsResult?.meta
}
