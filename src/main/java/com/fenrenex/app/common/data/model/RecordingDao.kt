/*
 * Room access to the Recording table. IGNORE on insert lets upsert detect an existing row and fall
 * back to update.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface RecordingDao {

    /**
     * Returns the new rowid, or -1 when IGNORE skipped a conflicting row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(recording: RecordingEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnoreOnConflict(recordings: List<RecordingEntity>)

    @Update
    fun update(recording: RecordingEntity)

    @Query("DELETE FROM Recording WHERE id = :id")
    fun deleteById(id: String)

    /**
     * Streams the matching RecordingWithWork and emits again on table changes; if no row matches,
     * it emits nothing.
     */
    @Query("SELECT * FROM Recording WHERE id = :id")
    fun getById(id: String): Flowable<RecordingWithWork>

    @Query("SELECT * FROM Recording")
    fun getAll(): Flowable<List<RecordingEntity>>
}
