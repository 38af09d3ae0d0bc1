/*
 * Room data access for the downloaded_tracks table, keyed by track id.
 */
package com.fenrenex.app.common.data.downloads.repository

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadedTrackDao {

    /**
     * An existing row with the same trackId is replaced, so storing a track again overwrites its
     * quality, url, filename and time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(downloadedTrack: DownloadedTrackEntity)

    @Query("SELECT * FROM downloaded_tracks WHERE trackId = :id")
    suspend fun getByTrackId(id: String): DownloadedTrackEntity?

    @Delete
    suspend fun delete(downloadedTrack: DownloadedTrackEntity)

    /**
     * Room re-runs this query and emits a new list whenever the table changes.
     */
    @Query("SELECT trackId FROM downloaded_tracks")
    fun getAllIdsAsLiveData(): LiveData<List<String>>

    @Query("SELECT * FROM downloaded_tracks")
    suspend fun getAll(): List<DownloadedTrackEntity>
}
