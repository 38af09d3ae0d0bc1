/*
 * Room queries on the recently_played table; getAll streams every row as a Flowable, while count,
 * the deletes and insert run blocking.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface RecentlyPlayedDao {

    @Query("SELECT * FROM recently_played")
    fun getAll(): Flowable<List<RecentlyPlayedItem>>

    @Query("SELECT COUNT(*) FROM recently_played")
    fun count(): Int

    @Query("DELETE FROM recently_played WHERE id=:id")
    fun deleteById(id: String)

    /**
     * Removes the one row whose id compares smallest as text; on an empty table nothing is
     * deleted.
     */
    @Query("DELETE FROM recently_played WHERE id=(SELECT MIN(id) FROM recently_played)")
    fun deleteLast()

    @Insert
    fun insert(recentlyPlayedItem: RecentlyPlayedItem)
}
