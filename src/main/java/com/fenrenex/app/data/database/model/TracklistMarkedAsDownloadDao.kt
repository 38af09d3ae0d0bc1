/*
 * Room DAO for the tracklist ids marked for download. insert marks a tracklist, deleteById unmarks
 * it, and the reads return Flowables that re-emit whenever the table changes.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface TracklistMarkedAsDownloadDao {

    /**
     * REPLACE means that marking a tracklist that is already marked still leaves exactly one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracklistMarkedAsDownload: TracklistMarkedAsDownload)

    @Query("DELETE FROM TracklistMarkedAsDownload WHERE tracklist_id =:id")
    fun deleteById(id: String)

    @Query("SELECT * FROM TracklistMarkedAsDownload")
    fun getAll(): Flowable<List<TracklistMarkedAsDownload>>

    @Query("SELECT * FROM TracklistMarkedAsDownload WHERE tracklist_id =:id")
    fun getByTracklistId(id: String): Flowable<List<TracklistMarkedAsDownload>>

    /**
     * Clears marks whose tracklist id matches no Playlist id.
     */
    @Query("DELETE FROM TracklistMarkedAsDownload " +
            "WHERE tracklist_id NOT IN (SELECT id FROM Playlist)")
    fun deletePlaylistsThatAreNotInCollection()
}
