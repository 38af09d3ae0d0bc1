package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface PieceDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE
    ) // Pieces can't be modified here, so conflicts are ignored
    /**
     * If a piece id is already stored, that row stays unchanged, and the other pieces are still
     * inserted.
     */
    fun insertAll(pieces: List<Piece>)
}
