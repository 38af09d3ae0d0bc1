/*
 * Manages the download flags: insert sets one, the getters observe them as Flowables, and the
 * deletes clear them one at a time or prune those whose tracklist_id is missing from
 * playlist_marked_as_download.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface TracklistMarkedAsDownloadDao {

    /**
     * REPLACE means flagging an already flagged tracklist still leaves a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracklistMarkedAsDownload: TracklistMarkedAsDownload)

    @Query(
        "SELECT * FROM tracklist_marked_as_download tmad WHERE tmad.tracklist_id = :id"
    )
    /**
     * Emits a list holding at most one flag, or an empty list when the tracklist is not flagged.
     */
    fun getByTracklistId(id: String): Flowable<List<TracklistMarkedAsDownload>>

    @Query(
        "SELECT * FROM tracklist_marked_as_download tmad"
    )
    fun getAll(): Flowable<List<TracklistMarkedAsDownload>>

    /**
     * Removes flags for every tracklist_id absent from playlist_marked_as_download.
     */
    @Query(
        "DELETE FROM tracklist_marked_as_download " +
                "WHERE tracklist_id NOT IN(SELECT tracklist_id FROM playlist_marked_as_download)"
    )
    fun deletePlaylistsThatAreNotInCollection()

    @Query(
        "DELETE FROM tracklist_marked_as_download WHERE tracklist_id = :id"
    )
    fun deleteById(id: String)
}
