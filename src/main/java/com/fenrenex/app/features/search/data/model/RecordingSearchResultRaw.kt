/*
 * Recording search result whose composerId throws if work is null or its composers list is empty.
 */
package com.fenrenex.app.features.search.data.model

data class RecordingSearchResultRaw(val id: String, val work: WorkSearchResultRaw? = null,
                                    val interpreterSummary: String? = null) : SearchResultMarkerRaw {
    val composerId get() = work!!.composers[0].id
}
