/*
 * Room data access for the playlists table: it stores playlists, observes one by id, and deletes
 * by id, by type or all at once.
 */
package com.fenrenex.app.common.data.model

import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Flowable

@android.arch.persistence.room.Dao
interface PlaylistDao {

    /**
     * With REPLACE, inserting a playlist whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playlist: PlaylistEntity)

    @Query("SELECT * FROM playlists WHERE id = :arg0")
    fun getById(id: String): Flowable<PlaylistEntity?>

    @Query("DELETE FROM playlists WHERE id = :arg0")
    fun deleteById(id: String)

    @Query("DELETE FROM playlists WHERE type = :arg0")
    fun deleteByType(type: String)

    @Query("DELETE FROM playlists")
    fun deleteAll()
}
