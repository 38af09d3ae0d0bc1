/*
 * Room access to the collection_recording marks. The read methods are Flowables, and getAll joins
 * the marks with Recording to return the full recording with its work.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

@Dao
interface CollectionRecordingDao {

    /**
     * Marking an already marked recording is ignored rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(collectionRecording: CollectionRecording)

    @Query("SELECT * FROM collection_recording WHERE recording_id=:id")
    fun getById(id: String): Flowable<CollectionRecording>

    @Query("SELECT recording_id FROM collection_recording")
    fun getAllIds(): Flowable<List<String>>

    @Transaction
    @Query("SELECT Recording.* FROM Recording INNER JOIN collection_recording ON Recording.id = collection_recording.recording_id")
    fun getAll(): Flowable<List<RecordingWithWork>>

    @Query("DELETE FROM collection_recording")
    fun deleteAll()

    @Query("DELETE FROM collection_recording WHERE recording_id=:id")
    fun deleteById(id: String)
}
