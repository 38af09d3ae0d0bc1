/*
 * Room DAO that writes and deletes rows of the tracks table. It declares no read queries.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackDao {

    /**
     * REPLACE overwrites any existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tracks: List<TrackEntity>)

    @Query("DELETE FROM tracks WHERE id = :trackId")
    fun deleteById(trackId: String)

    @Query("DELETE FROM tracks")
    fun deleteAll()
}
