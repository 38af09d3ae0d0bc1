/*
 * Work search result; composers is required, and RecordingSearchResultRaw reads its first entry.
 */
package com.fenrenex.app.features.search.data.model

import com.fenrenex.app.common.data.model.Person

data class WorkSearchResultRaw(
    val id: String,
    val title: Title? = null,
    var composers: List<Person>
) : SearchResultMarkerRaw {
    data class Title(val title: String? = null)
}
