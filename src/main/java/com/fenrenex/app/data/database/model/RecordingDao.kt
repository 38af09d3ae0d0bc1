/*
 * Room queries and writes for the recording table: reads come back as Flowable streams, and
 * inserts skip any row whose id already exists.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Flowable

@Dao
interface RecordingDao {
    @Query("SELECT * FROM recording")
    fun getAll(): Flowable<List<Recording>>

    /**
     * The transaction makes the recording row and its related work load together, as one
     * consistent read.
     */
    @Transaction
    @Query("SELECT * FROM recording WHERE id=:id")
    fun getById(id: String): Flowable<RecordingWithWork>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(recording: Recording): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnoreOnConflict(recordings: List<Recording>)

    @Update
    fun update(recording: Recording)
}
