/*
 * Models one playable track as a recording plus a piece, and exposes it to collection code through
 * CollectionItem. Most properties are getters that read through recording.work or piece on each
 * access. addedToCollectionIndex is the only mutable state. toPlaybackTrack flattens the same data
 * for the player.
 */
package com.fenrenex.models.domain

import com.fenrenex.models.domain.collection.CollectionItem
import com.fenrenex.models.domain.player.PlaybackTrack
import kotlinx.serialization.Serializable

@Serializable
data class Track(
    val id: String,
    val recording: Recording,
    val piece: Piece,
    val duration: Int,
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
    val workOrder: Int? = null,
): java.io.Serializable, CollectionItem {
    override val defaultId: String
        get() = id

    override val defaultTitle: String
        get() = workTitle

    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and copy; a
     * copied track starts again at 0.
     */
    override var addedToCollectionIndex: Int = 0
    override val category: String?
        get() = null
    override val downloaded: Boolean
        get() = downloadStatus.isOngoingOrFinished()
    /**
     * listOfNotNull drops absent recording fields, so they are skipped rather than joined as the
     * text "null".
     */
    override val searchableMetadata: String
        get() = listOfNotNull(
            recording.work.combinedTitle,
            recording.work.composerName,
            recording.conductorAndEnsembles,
            recording.interpreters,
            recording.soloistsDescription,
            workpartAndPieceTitle
        ).joinToString(" ")

    val workId: String
        get() = recording.work.id
    val workTitle: String
        get() = recording.work.combinedTitle
    val pieceTitle: String
        get() = piece.combinedTitle
    val workpartAndPieceTitle: String
        get() = piece.workpartAndPieceTitle
    val composerId: String
        get() = recording.work.composerId
    val composerName: String
        get() = recording.work.composerName

    fun toPlaybackTrack(playlistId: String): PlaybackTrack = PlaybackTrack(
        id,
        recording.id,
        workId,
        workTitle,
        pieceTitle,
        workpartAndPieceTitle,
        composerId,
        composerName,
        recording.interpreters,
        recording.interpreters,
        recording.conductorAndEnsembles ?: recording.soloistsDescription ?: "",
        duration,
        playlistId
    )

    companion object
}
