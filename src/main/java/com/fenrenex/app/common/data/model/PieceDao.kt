/*
 * Declares inserting one or many pieces and deleting a piece by id.
 */
package com.fenrenex.app.common.data.model

interface PieceDao {
    fun insert(pieces: PieceEntity)

    fun deleteById(pieceId: String)

    fun insertAll(pieces: List<PieceEntity>)
}
