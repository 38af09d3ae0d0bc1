/*
 * A playlist search hit; the curator name may be null, but the curator summary is non-null.
 */
package com.fenrenex.app.search.data

import java.io.Serializable

data class PlaylistSearchResult(
        val id: String,
        val title: String,
        val imageUrl: String,
        val curatorName: String?,
        val curatorSummary: String) : Serializable, SearchResultEntity
