/*
 * Room access to the recent_searches table: inserts replace any row with the same id, reads stream
 * the ten newest rows, and count plus deleteLast trim the table.
 */
package com.fenrenex.app.features.search.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface RecentSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearchItem: RecentSearchEntity)

    @Query("DELETE from recent_searches WHERE id = :id")
    fun deleteById(id: String)

    @Query("SELECT * from recent_searches ORDER BY timestamp DESC LIMIT 10")
    fun getAll(): Observable<List<RecentSearchEntity>>

    @Query("SELECT count(*) FROM recent_searches")
    fun count(): Int

    /**
     * Deletes every row that is not among the ten newest by timestamp.
     */
    @Query("DELETE from recent_searches WHERE id NOT IN (SELECT id FROM recent_searches ORDER BY timestamp DESC LIMIT 10)")
    fun deleteLast()
}
