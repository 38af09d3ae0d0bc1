/*
 * Describes a profile from stored counts; the has flags compare those counts, and image exists
 * only when imageUrl is non-null.
 */
package com.fenrenex.app.model

import com.fenrenex.models.api.ApiImage

data class Profile(
    val id: String,
    val name: String,
    val functions: List<String>,
    private val imageUrl: String?,
    val numRecordingsAsComposer: Int,
    val numRecordingsAsPerformer: Int,
    val numAlbumsAsParticipant: Int
) {

    val image: ApiImage?
        get() = imageUrl?.let { ApiImage.Avatar(id, it) }

    val hasCompositions: Boolean
        get() = numRecordingsAsComposer > 0

    val hasAlbums: Boolean
        get() = numAlbumsAsParticipant > 0

    /**
     * Strictly greater: equal counts, such as 3 and 3, give false.
     */
    val hasMoreRecordingsThanCompositions: Boolean
        get() = numRecordingsAsPerformer > numRecordingsAsComposer
}
