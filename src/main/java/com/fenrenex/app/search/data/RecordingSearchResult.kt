package com.fenrenex.app.search.data

data class RecordingSearchResult(
    val id: String,
    val work: WorkSearchResult? = null,
    val interpreterSummary: String? = null,
    val recordingDate: RecordingDate? = null
) : SearchResultEntity {
    /**
     * Also throws if the work's composers list is empty; check both before reading this.
     */
    val composerId: String?
        // Assumes the first composer of the work is the relevant one; the work must be present.
        get() = work!!.composers[0].id

    data class RecordingDate(
        val from: String? = null,
        val fromKeyword: String? = null,
        val to: String? = null,
        val toKeyword: String? = null
    )
}
