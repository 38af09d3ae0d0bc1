package com.fenrenex.models.api.playlist

import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.ApiTrack
import java.io.Serializable

/**
 * Mapping uses slug or id depending on playlist type; trackIds is not read by the mapper.
 */
data class ApiPlaylist(
    val id: String,
    val slug: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    val tracks: List<ApiTrack>?,
    val participants: List<ApiParticipant>?,
    val curator: ApiCurator?,
    val trackIds: List<String>?,
    val copyright: String?
) : Serializable {

    /**
     * The image is keyed by id, even for playlists identified by slug.
     */
    fun getImage(): ApiImage {
        return ApiImage.Playlist(id, imageUrl)
    }
}
