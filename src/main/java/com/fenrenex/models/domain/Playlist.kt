/*
 * Models a playlist as an immutable value that can go through both kotlinx.serialization and Java
 * serialization, and derives its image reference from the stored fields.
 */
package com.fenrenex.models.domain

import com.fenrenex.models.api.ApiImage
import kotlinx.serialization.Serializable

@Serializable
data class Playlist(
    val id: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    val curator: Curator?,
    val tracks: List<Track>,
    val participants: List<Participant>?,
    val type: Type,
    val copyright: String? = "",
    val enabled: Boolean = true
) : java.io.Serializable {
    /**
     * Built anew on each read from id and imageUrl; having no backing field, it is left out of
     * both serialized forms.
     */
    val image: ApiImage get() = ApiImage.Playlist(id, imageUrl)

    enum class Type {
        MIX,
        ALBUM,
        PLAYLIST
    }
}
