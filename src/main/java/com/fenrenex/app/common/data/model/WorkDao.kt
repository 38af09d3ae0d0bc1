/*
 * Stores works in Room, replacing rows that share an id. It deletes a work only while no Recording
 * row still names that work in work_id.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WorkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(works: List<WorkEntity>)

    @Query("DELETE FROM " + Tables.DOWNLOADED_WORKS + " WHERE id = :id AND id NOT IN (SELECT work_id FROM Recording)")
    fun deleteById(id: String)

}
