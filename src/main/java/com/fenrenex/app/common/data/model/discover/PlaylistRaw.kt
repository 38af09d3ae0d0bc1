/*
 * Holds one playlist's data, with optional parts nullable, and derives its image from the id and
 * imageUrl.
 */
package com.fenrenex.app.common.data.model.discover

import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.ApiTrack
import java.io.Serializable

data class PlaylistRaw(
    val id: String,
    val slug: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    val tracks: List<ApiTrack>?,
    val participants: List<ParticipantRaw>?,
    val curator: CuratorRaw?,
    val trackIds: List<String>?,
    val copyright: String?
): Serializable {

    /**
     * A body property rather than a constructor one, so it is left out of equals, hashCode, copy
     * and toString.
     */
    val image: ApiImage
        get() = ApiImage.Playlist(id, imageUrl)
}
