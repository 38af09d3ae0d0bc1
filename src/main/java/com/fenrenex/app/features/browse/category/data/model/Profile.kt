package com.fenrenex.app.features.browse.category.data.model

import com.fenrenex.models.api.ApiImage

/**
 * An artist's page data: the profile counts and the about content the browse-category screen
 * shows.
 */
data class Profile(
    val id: String,
    val name: String,
    val functions: List<String>,
    private val imageUrl: String?,
    val numRecordingsAsComposer: Int,
    val numRecordingsAsPerformer: Int,
    val numAlbumsAsParticipant: Int,
    val about: ArtistAbout
) {
    val image: ApiImage?
        get() = imageUrl?.let { ApiImage.Avatar(id, it) }

    val hasCompositions: Boolean
        get() = numRecordingsAsComposer > 0

    val hasAlbums: Boolean
        get() = numAlbumsAsParticipant > 0

    val hasMoreRecordingsThanCompositions: Boolean
        get() = numRecordingsAsPerformer > numRecordingsAsComposer
}
