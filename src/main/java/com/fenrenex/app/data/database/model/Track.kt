/*
 * Stores one track row that belongs to both a recording and a piece; deleting either parent
 * deletes the track.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both foreign-key columns are indexed, so cascades and lookups by recording or piece do not scan
 * the whole table.
 */
@Entity(
    foreignKeys = [
        ForeignKey(entity = Recording::class, parentColumns = ["id"], childColumns = ["recordingId"], onDelete = CASCADE),
        ForeignKey(entity = Piece::class, parentColumns = ["id"], childColumns = ["pieceId"], onDelete = CASCADE)
    ],
    indices = [Index("recordingId"), Index("pieceId")]
)
data class Track(
    @PrimaryKey val id: String,
    val duration: Int,
    val recordingId: String,
    val pieceId: String
)
