/*
 * Room result row that embeds one Track and attaches its Recording and Piece rows through
 * recordingId and pieceId. Each getter unwraps the first related row, so it throws
 * NullPointerException if a list is null and NoSuchElementException if it is empty.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class TrackWithRecordingAndPiece(
        @Embedded
        var track: Track? = null,

        @Relation(entity = Recording::class, entityColumn = "id", parentColumn = "recordingId")
        var recordings: List<RecordingWithWork>? = null,

        @Relation(entity = Piece::class, entityColumn = "id", parentColumn = "pieceId")
        var pieces: List<PieceWithWorkpart>? = null,

        var workOrder: Int? = null
) {

    /**
     * Takes the composer of the first work of the first recording.
     */
    fun getComposer(): Composer {
        return recordings.let {
            it!!.first().works.let {
                it!!.first().composer
            }
        }
    }

    fun getRecording(): RecordingWithWork {
        return recordings.let {
            it!!.first()
        }
    }

    fun getPiece(): PieceWithWorkpart {
        return pieces.let {
            it!!.first()
        }
    }

    fun getWorkpart(): Workpart {
        return pieces.let {
            it!!.first().workparts.let {
                it!!.first()
            }
        }
    }
}
