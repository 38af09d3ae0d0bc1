/*
 * Groups nullable recording, work and piece hit lists; size counts a null list as zero.
 */
package com.fenrenex.app.search.data

data class Music(val recordings: ArrayList<RecordingSearchResult>?,
                 val works: ArrayList<WorkSearchResult>?,
                 val pieces: ArrayList<PieceSearchResult>?) {
    val size: Int
        get() = (recordings?.size ?: 0) + (works?.size ?: 0) + (pieces?.size ?: 0)
}
