/*
 * One playlist hit with id, title and image URL; it is Serializable and marked as a search result.
 */
package com.fenrenex.app.features.search.data.model

import java.io.Serializable

data class PlaylistSearchResultRaw(
    val id: String,
    val title: String,
    val imageUrl: String
) : Serializable, SearchResultMarkerRaw
