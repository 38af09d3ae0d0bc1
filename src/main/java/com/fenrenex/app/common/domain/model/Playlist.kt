/*
 * Domain model of a playlist, album or mix that implements Serializable, with its tracks, curator
 * and participants.
 */
package com.fenrenex.app.common.domain.model

import com.fenrenex.models.api.ApiImage
import java.io.Serializable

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
    val enabled: Boolean = true,
) : Serializable {
    enum class Type { MIX, ALBUM, PLAYLIST }

    /**
     * Builds a new image reference from id and imageUrl on each call.
     */
    fun getImage(): ApiImage = ApiImage.Playlist(id, imageUrl)
}
