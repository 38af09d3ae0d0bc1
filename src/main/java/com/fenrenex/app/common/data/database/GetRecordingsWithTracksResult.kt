/*
 * Lookup result for a recording with its tracks: Found carries the data, NotFound none.
 */
package com.fenrenex.app.common.data.database

import com.fenrenex.app.common.data.model.RecordingWithTracks

sealed class GetRecordingsWithTracksResult {
    data class Found(val recordingsWithTracks: RecordingWithTracks) : GetRecordingsWithTracksResult()
    object NotFound : GetRecordingsWithTracksResult()
}
