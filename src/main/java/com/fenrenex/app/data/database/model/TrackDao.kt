/*
 * Writes and deletes track rows; insertAll throws on a duplicate id instead of skipping or
 * replacing the row.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(tracks: List<Track>)

    @Query("DELETE FROM track WHERE id=:trackId")
    fun deleteById(trackId: String)

    @Query("DELETE FROM track")
    fun deleteAll()
}
