/*
 * Wraps a list of mixed hits, typed only by the shared search-result marker.
 */
package com.fenrenex.app.features.search.data.model

data class PopularSearchResultRaw(
    val results: List<SearchResultMarkerRaw>
)
