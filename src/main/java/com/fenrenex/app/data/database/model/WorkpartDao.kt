/*
 * Room DAO that inserts a batch of Workpart rows, replacing any row with the same id.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface WorkpartDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(workparts: List<Workpart>)

}
