/*
 * Groups recording, work and piece hits, and any of the three lists may be null.
 */
package com.fenrenex.app.features.search.data.model

import java.util.ArrayList

data class MusicRaw(
    val recordings: ArrayList<RecordingSearchResultRaw>?,
    val works: ArrayList<WorkSearchResultRaw>?,
    val pieces: ArrayList<PieceSearchResultRaw>?
) {
    /**
     * Counts a null list as zero, so 4 recordings, null works and 1 piece give 5.
     */
    val size: Int
        get() = (recordings?.size ?: 0) + (works?.size ?: 0) + (pieces?.size ?: 0)
}
