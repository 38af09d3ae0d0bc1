/*
 * Holds one album search hit; participants may be null, and the class is Serializable and marked
 * as a search result.
 */
package com.fenrenex.app.features.search.data.model

import com.fenrenex.app.common.data.model.discover.ParticipantRaw
import java.io.Serializable

data class AlbumSearchResultRaw(
    val id: String,
    val title: String,
    val imageUrl: String,
    val participants: List<ParticipantRaw>?
) : Serializable, SearchResultMarkerRaw
