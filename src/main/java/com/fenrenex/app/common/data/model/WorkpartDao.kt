package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WorkpartDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(workpart: WorkpartEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(workparts: List<WorkpartEntity>)

    /**
     * Removes every workpart of one work at once, unless a second stored recording has that work;
     * the workId index keeps this lookup cheap.
     */
    @Query("DELETE FROM " + Tables.DOWNLOADED_WORKPARTS + " WHERE workId = :workId AND (SELECT COUNT(*) FROM Recording WHERE work_id = :workId) < 2")
    fun deleteByWorkId(workId: String)

}
