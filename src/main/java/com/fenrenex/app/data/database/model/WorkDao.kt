/*
 * Room DAO that inserts a batch of Work rows, replacing any row with the same primary key.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface WorkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(works: List<Work>)

}
