/*
 * Room queries and writes for the recently_played table. getAll streams rows newest first and
 * emits again when the table changes; count and deleteLast can keep the list within a size.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface RecentlyPlayedDao {

    /**
     * Sorts by timestamp, most recent first.
     */
    @Query("SELECT * FROM recently_played ORDER BY timestamp DESC")
    fun getAll(): Flowable<List<RecentlyPlayedItemEntity>>

    @Query("SELECT COUNT(*) FROM recently_played")
    fun count(): Int

    /**
     * REPLACE means re-inserting an existing id overwrites that row, including its timestamp, so
     * no duplicate is added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentlyPlayedItem: RecentlyPlayedItemEntity)

    @Query("DELETE FROM recently_played WHERE id = :id")
    fun deleteById(id: String)

    /**
     * Deletes every row with the smallest timestamp, so a tie removes several rows; an empty table
     * is left unchanged.
     */
    @Query("DELETE FROM recently_played WHERE timestamp = (SELECT MIN(timestamp) FROM recently_played)")
    fun deleteLast()

    @Query("DELETE FROM recently_played")
    fun deleteAll()
}
