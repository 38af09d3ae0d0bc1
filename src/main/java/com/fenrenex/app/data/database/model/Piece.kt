/*
 * Room entity for a piece that belongs to a Workpart, plus helpers. One helper reads a piece's
 * workpart from the Room relation, and the other converts the app model piece into this row,
 * keeping only its workpart's id.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.PrimaryKey

@Entity(
        tableName = Piece.TABLE_NAME,
        foreignKeys = [
            (ForeignKey(
                    entity = Workpart::class,
                    parentColumns = ["id"],
                    childColumns = ["workpart_id"],
                    onDelete = CASCADE))])

@Suppress("unused")
data class Piece(

        @PrimaryKey
        @ColumnInfo(name="id")
        val id: String,

        @ColumnInfo(name="combined_title")
        val combinedTitle: String,

        @ColumnInfo(name="workpart_and_piece_title")
        val workpartAndPieceTitle: String,

        // Id of the Workpart this piece belongs to
        @ColumnInfo(name="workpart_id", index = true)
        val workpartId: String

){
    companion object {
        const val TABLE_NAME = "Piece"
    }
}

/**
 * Gives the first related Workpart, or null when the relation list is null or empty.
 */
val PieceWithWorkpart.workpart: Workpart?
    get() = workparts?.firstOrNull()

/**
 * workpart!! throws a NullPointerException if the model piece has no workpart, so callers must set
 * one before converting.
 */
fun com.fenrenex.app.model.Piece.toDatabasePiece(): Piece {
    return Piece(
            id = id,
            combinedTitle = combinedTitle,
            workpartAndPieceTitle = workpartAndPieceTitle,
            workpartId = workpart!!.id
    )
}
