/*
 * Gives person and ensemble hits a shared id, name and nullable function list.
 */
package com.fenrenex.app.features.search.data.model

interface ArtistSearchResultRaw : SearchResultMarkerRaw {
    val id: String
    val name: String
    val functions: List<String>?
}
