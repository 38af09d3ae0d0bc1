/*
 * Room queries on the playlists table: getById returns a Flowable of the matching row, while the
 * deletes (by id, by type name or of all rows) and insert run blocking on the caller.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

@Dao
interface PlaylistDao {
    @Transaction
    @Query("SELECT * FROM playlists WHERE id =:id")
    fun getById(id: String): Flowable<Playlist>

    @Query("DELETE FROM playlists WHERE id=:id")
    fun deleteById(id: String)

    @Query("DELETE FROM playlists WHERE type=:type")
    fun deleteByType(type: String)

    @Query("DELETE FROM playlists")
    fun deleteAll()

    @Insert
    fun insert(playlist: Playlist)
}
