/*
 * Room DAO for Tracklist links. Writes insert or delete links, and reads return Flowables that
 * re-emit when the queried tables change. The download queries keep only tracklists whose ids are
 * in TracklistMarkedAsDownload.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface TracklistDao {

    /**
     * REPLACE means that inserting an existing tracklist and track pair again overwrites its
     * work_order instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracklist: Tracklist)

    @Query("DELETE FROM Tracklist WHERE track_id =:trackId AND tracklist_id =:tracklistId")
    fun deleteByTrackId(trackId: String, tracklistId: String)

    @Query("DELETE FROM Tracklist WHERE tracklist_id =:id")
    fun deleteByTracklistId(id: String)

    /**
     * Returns each track id once, even if it sits in several marked tracklists, and only if it is
     * also in TracksMarkedAsDownload.
     */
    @Query("SELECT DISTINCT Tracklist.track_id FROM Tracklist " +
        "INNER JOIN TracksMarkedAsDownload ON TracksMarkedAsDownload.track_id = Tracklist.track_id " +
        "WHERE tracklist_id IN (SELECT tracklist_id FROM TracklistMarkedAsDownload)")
    fun getTrackIdsFromTracklist(): Flowable<List<String>>

    /**
     * There is no DISTINCT here, so a track in two marked tracklists comes back twice.
     */
    @Query("SELECT * FROM Track " +
        "INNER JOIN Tracklist ON Tracklist.track_id = Track.id " +
        "WHERE tracklist_id IN (SELECT tracklist_id FROM TracklistMarkedAsDownload)")
    fun getTracksMarkedForDownload(): Flowable<List<TrackWithRecordingAndPiece>>

    @Query("SELECT * FROM Track " +
        "INNER JOIN Tracklist ON Tracklist.track_id = Track.id " +
        "WHERE Tracklist.tracklist_id =:id " +
        "ORDER BY work_order ASC")
    fun getTracksByTracklist(id: String): Flowable<List<TrackWithRecordingAndPiece>>

    @Query("SELECT * FROM Track " +
        "INNER JOIN Tracklist ON Tracklist.track_id = Track.id " +
        "INNER JOIN TracklistMarkedAsDownload ON TracklistMarkedAsDownload.tracklist_id = Tracklist.tracklist_id " +
        "WHERE TracklistMarkedAsDownload.tracklist_id =:id")
    fun getTracksMarkedForDownloadByTracklistId(id: String): Flowable<List<TrackWithRecordingAndPiece>>

    /**
     * Removes the links of every tracklist whose id belongs to a Playlist of this type; the
     * Playlist rows themselves remain.
     */
    @Query("DELETE FROM Tracklist " +
        "WHERE tracklist_id IN (SELECT tracklist_id FROM Playlist WHERE Playlist.type =:type)")
    fun deleteTracklistsThatArePlaylistByType(type: String)
}
