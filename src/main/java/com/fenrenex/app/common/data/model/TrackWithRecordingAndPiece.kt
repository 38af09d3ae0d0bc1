/*
 * Holds a track row plus its recording and piece, which Room loads by matching the track's
 * recording_id and piece_id to their id columns, and the work_order taken from a joined tracklist
 * row.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Relation

data class TrackWithRecordingAndPiece(
    @Embedded
    var track: TrackEntity? = null,
    @Relation(
        entity = RecordingEntity::class,
        parentColumn = "recording_id",
        entityColumn = "id"
    ) var recordings: List<RecordingWithWork>? = null,
    @Relation(
        entity = PieceEntity::class,
        parentColumn = "piece_id",
        entityColumn = "id"
    ) var pieces: List<PieceWithWorkpart>? = null,
    @ColumnInfo(name = "work_order")
    var workOrder: Int? = null
) {
    /**
     * Throws if recordings or works is null or empty; only the first element of each is read.
     */
    fun getComposer(): ComposerEntity = recordings!!.first().works!!.first().composer

    fun getRecording(): RecordingWithWork = recordings!!.first()

    fun getPiece(): PieceWithWorkpart = pieces!!.first()

    fun getWorkpart(): WorkpartEntity? = pieces!!.first().workparts?.firstOrNull()
}
