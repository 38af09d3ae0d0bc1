/*
 * Reads and edits tracklist rows and joins them to tracks; the read queries return Flowables that
 * emit again whenever the queried tables change, and @Transaction has Room load each result's
 * relations together with its main rows.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

@Dao
interface TracklistDao {

    /**
     * Returns every track of one tracklist; LIMIT -1 means no row limit in SQLite.
     */
    @Transaction
    @Query(
        "SELECT * FROM track t INNER JOIN tracklist tl ON t.track_id = tl.track_id WHERE tl.tracklist_id = :id " +
                "ORDER BY tl.rowId LIMIT -1 OFFSET 0"
    )
    fun getTracksByTracklist(id: String): Flowable<List<TrackWithRecordingAndPiece>>

    /**
     * Selects the tracklist's tracks whose download_status is none of downloaded, downloading or
     * queued, sorted by track id.
     */
    @Transaction
    @Query(
        "SELECT * FROM track t INNER JOIN tracklist tl ON t.track_id = tl.track_id WHERE tl.tracklist_id = :id " +
                "AND t.download_status <> 'downloaded' AND t.download_status <> 'downloading' AND t.download_status <> 'queued'  " +
                "ORDER BY tl.track_id LIMIT -1 OFFSET 0"
    )
    fun getTracksMarkedForDownloadByTracklistId(id: String): Flowable<List<TrackWithRecordingAndPiece>>

    /**
     * Covers every flagged tracklist at once; a track in two flagged tracklists comes back twice,
     * once per tracklist row.
     */
    @Transaction
    @Query(
        "SELECT * FROM tracklist_marked_as_download  tmad " +
                "INNER JOIN tracklist tl ON tl.tracklist_id = tmad.tracklist_id " +
                "INNER JOIN track t ON tl.track_id = t.track_id where " +
                "t.download_status <> 'downloaded' AND t.download_status <> 'downloading' AND t.download_status <> 'queued'  " +
                "ORDER BY tl.track_id LIMIT -1 OFFSET 0"
    )
    fun getTracksMarkedForDownload(): Flowable<List<TrackWithRecordingAndPiece>>

    @Query("SELECT * FROM tracklist WHERE tracklist_id = :tracklistId")
    fun getTracklistsById(tracklistId: String): Flowable<List<Tracklist>>

    @Query(
        "DELETE FROM tracklist WHERE track_id = :trackId AND tracklist_id = :tracklistId"
    )
    fun deleteByTrackId(trackId: String, tracklistId: String)

    /**
     * Because row_id is also unique, REPLACE removes any other row holding the same row_id as
     * well.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracklist: Tracklist)

    @Query("DELETE FROM tracklist WHERE tracklist_id = :id")
    fun deleteByTracklistId(id: String)

    /**
     * Rows of 'external' playlists are deleted whatever type is passed.
     */
    @Query(
        "DELETE FROM tracklist WHERE tracklist_id " +
                "IN(SELECT tracklist_id FROM playlist WHERE (type = :type OR type = 'external'))"
    )
    fun deleteTracklistsThatArePlaylistByType(type: String)

    /**
     * Ids can repeat when a track belongs to more than one editorPlaylist or user tracklist.
     */
    @Query(
        "SELECT track_id " +
                "FROM tracklist " +
                "WHERE tracklist_id " +
                "IN(SELECT tracklist_id FROM playlist WHERE (type = 'editorPlaylist' OR type = 'user'))"
    )
    fun getTrackIdsFromTracklist(): Flowable<List<String>>
}
