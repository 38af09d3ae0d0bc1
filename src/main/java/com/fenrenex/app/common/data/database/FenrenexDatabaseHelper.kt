package com.fenrenex.app.common.data.database

import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.CollectionPlaylist
import com.fenrenex.app.common.data.model.CollectionRecordingEntity
import com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity
import com.fenrenex.app.common.data.model.RecordingWithTracks
import com.fenrenex.app.common.data.model.Tracklist
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.getRecordingsWithTracks
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.toDatabasePiece
import com.fenrenex.app.common.data.model.toDatabasePlaylist
import com.fenrenex.app.common.data.model.toDatabaseTrackList
import com.fenrenex.app.common.data.model.toDatabaseWork
import com.fenrenex.app.common.data.model.toDatabaseWorkpart
import com.fenrenex.app.common.data.model.toRecordingEntity
import com.fenrenex.app.common.data.model.upsert
import com.fenrenex.app.common.data.repository.TRACKLIST_ID_COLLECTION_TRACKS
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.core.util.DeviceUtil

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Singleton wrapper for writes and reads on FenrenexDatabase. Nearly every write first checks it is
 * not on the UI thread, so callers must already be on a background thread.
 */
@Singleton
class FenrenexDatabaseHelper @Inject constructor(
        val fenrenexDatabase: FenrenexDatabase
) {

    /**
     * Wraps insertTracks in one transaction, which it lacks on its own. Because the exception is
     * swallowed, the call returns normally even when nothing was stored.
     */
    fun insertTracksWithTransaction(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracksWithTransaction")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                insertTracks(tracks)
                setTransactionSuccessful()
            } catch (e: Throwable) {
                // Failures are only logged; the transaction is rolled back
                Timber.e(e)
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Writes the work, the recording, its workparts, pieces and tracks, then the tracklist links,
     * in that order. There is no catch, so a failure rolls back and is rethrown to the caller.
     */
    fun insertRecordingWithTracks(recording: RecordingRaw) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingWithTracks")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                recording.work?.let {
                    workDao().insertAll(listOf(it.toDatabaseWork()))
                }
                recordingDao().upsert(recording.toRecordingEntity())
                // Each workpart is copied with its work set to this recording's work before
                // conversion, so the stored workpart carries that work.
                recording.work?.let { work ->
                    work.workparts.map { it.copy(work = work) }.forEach {
                        workpartDao().insertAll(listOf(it.toDatabaseWorkpart()))
                    }
                }
                recording.piecesWithTracks.forEach {
                    pieceDao().insertAll(listOf(it.toDatabasePiece()))
                }
                recording.tracks?.let {
                    trackDao().insertAll(it.toDatabaseTrackList())
                }
                // insertRecording dereferences tracks with !!, so tracks must be non-null by this
                // point. A throw here undoes everything written above.
                insertRecording(recording)
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Replaces the set of collection recordings. Each insertRecordingWithTracks call opens a
     * transaction nested in this one, so a failure in any recording is logged here and the whole
     * replacement rolls back, leaving the previous collection.
     */
    fun deleteAllCollectionRecordingsAndThenInsert(
            collectionRecordings: List<RecordingRaw>
    ) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionRecordingsAndThenInsert")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                collectionRecordingDao().deleteAll()
                collectionRecordings.forEach { insertRecordingWithTracks(it) }
                collectionRecordings.forEach {
                    collectionRecordingDao().insert(CollectionRecordingEntity(it.id))
                }
                setTransactionSuccessful()
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Makes five passes so that the parent rows of each table exist before its children: works,
     * recordings, workparts, pieces, then all tracks in one insertAll. A track whose piece has no
     * workpart adds neither work nor workpart rows. This method has no transaction of its own, so
     * callers wrap it.
     */
    fun insertTracks(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracks")
        tracks.forEach { track ->
            track.piece.workpart?.work?.let {
                fenrenexDatabase.workDao().insertAll(listOf(it.toDatabaseWork()))
            }
        }
        tracks.forEach {
            // Uses ignore-on-conflict, so a recording that is already stored keeps its existing
            // row rather than being overwritten by the track's embedded copy.
            fenrenexDatabase.recordingDao().insertAllIgnoreOnConflict(listOf(it.recording.toRecordingEntity()))
        }
        tracks.forEach { track ->
            track.piece.workpart?.let {
                fenrenexDatabase.workpartDao().insertAll(listOf(it.toDatabaseWorkpart()))
            }
        }
        tracks.forEach {
            fenrenexDatabase.pieceDao().insertAll(listOf(it.piece.toDatabasePiece()))
        }
        fenrenexDatabase.trackDao().insertAll(tracks.toDatabaseTrackList())
    }

    private fun insertRecording(recording: RecordingRaw) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingToTracklist")
        fenrenexDatabase.recordingDao().upsert(recording.toRecordingEntity())
        // Worked example: if piecesWithTracks holds tracks t2 then t1, track t1 gets position 2
        // and t2 gets position 1. Every piece checked before a match must have a non-null track,
        // or the !! throws.
        recording.tracks!!.forEach { track ->
            // 1-based position of the track among the recording's pieces, 0 if absent
            val position = recording.piecesWithTracks.indexOfFirst { it.track!!.id == track.id } + 1
            fenrenexDatabase.tracklistDao().insert(Tracklist(recording.id, track.id, position))
        }
    }

    /**
     * Removes only the link row; the track itself stays in its table.
     */
    fun removeTrackFromTracklistById(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        fenrenexDatabase.tracklistDao().deleteByTrackId(trackId, tracklistId)
    }

    fun removeAllTracksFromTracklist(tracklistId: String) {
        // Deletes every link for this tracklist but leaves the track rows.
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        fenrenexDatabase.tracklistDao().deleteByTracklistId(tracklistId)
    }

    /**
     * playlist.tracks must be non-null. A failure rolls back and propagates, unlike the
     * collection-replacing methods, which only log.
     */
    fun insertPlaylistWithTracks(playlist: PlaylistRaw, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylistWithTracks")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                insertTracks(playlist.tracks!!)
                insertPlaylist(playlist, playlistType)
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun removePlaylistFromCollection(playlistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        fenrenexDatabase.collectionPlaylistDao().deleteById(playlistId)
    }

    /**
     * Clears collection playlists of every type, whereas deleteAllCollectionPlaylistsAndThenInsert
     * clears only one type.
     */
    fun removeAllPlaylistsFromCollection() {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        fenrenexDatabase.collectionPlaylistDao().deleteAll()
    }

    fun removeRecordingFromCollection(recordingId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        fenrenexDatabase.collectionRecordingDao().deleteById(recordingId)
    }

    fun removeAllRecordingsFromCollection() {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        fenrenexDatabase.collectionRecordingDao().deleteAll()
    }

    /**
     * The constructor takes the tracklist id first and the track id second, the same argument
     * order used in insertPlaylist.
     */
    fun addTrackToTracklistById(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: addTrackToTracklistById")
        fenrenexDatabase.tracklistDao().insert(Tracklist(tracklistId, trackId))
    }

    /**
     * Deleting by id before inserting keeps a replayed item from being stored twice and makes its
     * new row the current one.
     */
    fun insertRecentlyPlayedItem(recentlyPlayedItem: RecentlyPlayedItemEntity) {
        DeviceUtil.verifyNotUiThread("ID: insertRecentlyPlayedItem")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                recentlyPlayedDao().deleteById(id = recentlyPlayedItem.id)
                recentlyPlayedDao()
                        .insert(recentlyPlayedItem)

                // Keep only 20 records and remove the last element
                if (recentlyPlayedDao().count() > 20) {
                    // Each call adds at most one row, so one delete keeps the table at its limit.
                    // For example, 20 rows plus a new id gives 21, and deleteLast brings it back
                    // to 20.
                    recentlyPlayedDao().deleteLast()
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Replaces the favourite tracks: it drops every link of the collection tracklist, stores the
     * tracks, then relinks each one. A failure is logged and the old links remain.
     */
    fun deleteAllCollectionTracksAndThenInsert(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionTracksAndThenInsert")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                tracklistDao()
                        .deleteByTracklistId(TRACKLIST_ID_COLLECTION_TRACKS)
                insertTracks(tracks)
                tracks.forEach {
                    tracklistDao()
                            .insert(Tracklist(TRACKLIST_ID_COLLECTION_TRACKS, it.id))
                }
                setTransactionSuccessful()
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                endTransaction()
            }
        }
    }

    fun deleteAllCollectionPlaylistsAndThenInsert(
            collectionPlaylists: List<PlaylistRaw>,
            type: Playlist.Type
    ) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionPlaylistsAndThenInsert")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                // Matches on the enum's name string, so collection entries of other playlist types
                // survive.
                collectionPlaylistDao().deleteByType(type.name)
                // insertPlaylist stores only the playlist row and its links. The track rows
                // themselves are not written here.
                collectionPlaylists.forEach { insertPlaylist(it, type) }
                collectionPlaylists.forEach {
                    collectionPlaylistDao().insert(CollectionPlaylist(it.id))
                }
                setTransactionSuccessful()
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                endTransaction()
            }
        }
    }

    private fun insertPlaylist(playlist: PlaylistRaw, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylist")
        fenrenexDatabase.playlistDao()
                .insert(playlist.toDatabasePlaylist(playlistType))
        // trackIds must be non-null. Links are written with the playlist id as the tracklist id.
        playlist.trackIds!!.forEach {
            fenrenexDatabase.tracklistDao().insert(Tracklist(playlist.id, it))
        }
    }

    /**
     * Each new list of collection recordings starts a fresh tracklist query. switchMap drops the
     * previous inner query, so the output follows only the latest collection.
     */
    fun getCollectionRecordings(): Observable<List<RecordingWithTracks>> {
        with(fenrenexDatabase) {
            return collectionRecordingDao()
                    .getAll()
                    .switchMap { recordings ->
                        tracklistDao().getRecordingsWithTracks(recordings)
                    }
                    .toObservable()
        }
    }

    /**
     * The recording id is also the tracklist id, matching insertRecording. With no links, NotFound
     * is emitted without querying the recording, so a recording that is stored but has no tracks
     * also reads as NotFound.
     */
    fun getRecording(id: String): Observable<GetRecordingsWithTracksResult> {
        with(fenrenexDatabase) {
            return tracklistDao()
                    .getTracksByTracklist(id)
                    .switchMap { tracks ->
                        if (tracks.isNotEmpty()) {
                            recordingDao().getById(id).map {
                                GetRecordingsWithTracksResult.Found(RecordingWithTracks(it, tracks))
                            }
                        } else {
                            Flowable.just(GetRecordingsWithTracksResult.NotFound)
                        }
                    }
                    .toObservable()
        }
    }

    /**
     * Rows are deleted child-first: links, tracks, pieces, workparts, then the recording and its
     * work; a work that another stored recording has stays with its workparts. A null tracks list
     * skips the track deletes.
     */
    fun removeRecordingWithTracks(recording: Recording) {
        DeviceUtil.verifyNotUiThread("ID: removeRecording")
        with(fenrenexDatabase) {
            beginTransaction()
            try {
                // Link rows use the recording id as their tracklist id, so this clears what
                // insertRecording wrote.
                tracklistDao().deleteByTracklistId(recording.id)
                recording.tracks?.forEach { trackDao().deleteById(it.id) }
                recording.piecesByWorkOrder.forEach { pieceDao().deleteById(it.id) }
                workpartDao().deleteByWorkId(recording.work.id)
                recordingDao().deleteById(recording.id)
                workDao().deleteById(recording.work.id)
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * The insert is deferred until subscription and runs on whatever scheduler the subscriber
     * picks. This method has no UI-thread check of its own.
     */
    fun addRecordingToCollection(id: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabase.collectionRecordingDao().insert(CollectionRecordingEntity(id))
        }
    }

    /**
     * Returns the ids of collection playlists of one type, matched on the enum's name string as in
     * deleteByType.
     */
    fun getFavoritePlaylistIds(type: Playlist.Type): Observable<List<String>> {
        with(fenrenexDatabase) {
            return collectionPlaylistDao()
                    .getAllIdsByType(type.name)
                    .toObservable()
        }
    }

    /**
     * The DAO query takes no tracklist id, so which tracklist's ids are returned is fixed inside
     * the query.
     */
    fun getFavoriteTracksIds(): Observable<List<String>> {
        with(fenrenexDatabase) {
            return tracklistDao()
                    .getTrackIdsFromTracklist()
                    .toObservable()
        }
    }

    /**
     * Emits the ids stored in the collection recording table, the same rows that
     * addRecordingToCollection and the collection-replacing method write.
     */
    fun getFavoriteRecordingsIds(): Observable<List<String>> {
        with(fenrenexDatabase) {
            return collectionRecordingDao()
                    .getAllIds()
                    .toObservable()
        }
    }
}
