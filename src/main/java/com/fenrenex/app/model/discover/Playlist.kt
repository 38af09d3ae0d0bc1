/*
 * Holds a playlist with its tracks, participants, curator and texts, and can be serialized and
 * used as a search result.
 */
package com.fenrenex.app.model.discover

import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.search.data.SearchResultEntity
import java.io.Serializable

data class Playlist(
    val id: String,
    val slug: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    val tracks: List<ApiTrack>?,
    val participants: List<Participant>?,
    val curator: Curator?,
    val trackIds: List<String>?,
    val copyright: String?
) : Serializable, SearchResultEntity {

    /**
     * Builds a new ApiImage.Playlist from id and imageUrl on each access instead of storing one.
     */
    val image: ApiImage
        get() = ApiImage.Playlist(id, imageUrl)
}
