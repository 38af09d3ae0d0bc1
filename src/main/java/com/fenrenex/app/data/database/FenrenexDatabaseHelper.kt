/*
 * Writes catalogue data from API models into the local database and exposes reactive reads of the
 * user's collection. Bulk writers run inside a transaction and store rows in one fixed order:
 * works, recordings, workparts, pieces, tracks, and then the Tracklist rows that link a list id to
 * track ids. The same Tracklist table serves playlists (keyed by playlist id), recordings (keyed
 * by recording id) and the collection tracks (keyed by "collection-tracks"). Collection rows are
 * built from ids alone, and the getters join them back to stored rows through Rx streams.
 */
package com.fenrenex.app.data.database

import com.fenrenex.app.data.database.model.CollectionPlaylist
import com.fenrenex.app.data.database.model.CollectionRecording
import com.fenrenex.app.data.database.model.RecentlyPlayedItem
import com.fenrenex.app.data.database.model.RecordingWithTracks
import com.fenrenex.app.data.database.model.Tracklist
import com.fenrenex.app.data.database.model.getRecordingsWithTracks
import com.fenrenex.app.data.database.model.toDatabasePiece
import com.fenrenex.app.data.database.model.toDatabasePlaylist
import com.fenrenex.app.data.database.model.toDatabaseRecording
import com.fenrenex.app.data.database.model.toDatabaseTrackList
import com.fenrenex.app.data.database.model.toDatabaseWork
import com.fenrenex.app.data.database.model.toDatabaseWorkpart
import com.fenrenex.app.data.database.model.upsert
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.core.util.DeviceUtil

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

/**
 * Each write method blocks and passes its own label to DeviceUtil.verifyNotUiThread. The read
 * methods return Observables instead.
 */
class FenrenexDatabaseHelper @Inject constructor(val fenrenexDatabase: FenrenexDatabase) {

    fun deleteAllCollectionTracksAndThenInsert(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionTracksAndThenInsert")
        // If any step throws, the error is only logged and setTransactionSuccessful is skipped, so
        // endTransaction rolls back the delete too. The old collection tracks then stay, and the
        // caller gets no exception.
        fenrenexDatabase.beginTransaction()
        try {
            // Clearing the list first makes the new list replace the old one. Track, piece and
            // work rows from earlier runs are not deleted.
            fenrenexDatabase.tracklistDao().deleteByTracklistId("collection-tracks")
            insertTracks(tracks)
            // Links are added after insertTracks, so every linked track row is already written
            // inside this transaction.
            for (track in tracks) {
                fenrenexDatabase.tracklistDao().insert(Tracklist("collection-tracks", track.id))
            }
            fenrenexDatabase.setTransactionSuccessful()
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            fenrenexDatabase.endTransaction()
        }
    }

    fun deleteAllCollectionPlaylistsAndThenInsert(collectionPlaylists: List<com.fenrenex.app.model.discover.Playlist>, type: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionPlaylistsAndThenInsert")
        fenrenexDatabase.beginTransaction()
        try {
            // Only the collection entries of this type are cleared. Playlist rows and their
            // Tracklist rows written before are kept.
            fenrenexDatabase.collectionPlaylistDao().deleteByType(type.name)
            for (playlist in collectionPlaylists) {
                // insertPlaylist dereferences trackIds with !!, so one playlist without ids throws
                // here, and the whole batch rolls back and is logged.
                insertPlaylist(playlist, type)
            }
            for (playlist in collectionPlaylists) {
                fenrenexDatabase.collectionPlaylistDao().insert(CollectionPlaylist(playlist.id))
            }
            fenrenexDatabase.setTransactionSuccessful()
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            fenrenexDatabase.endTransaction()
        }
    }

    fun insertTracksWithTransaction(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracksWithTransaction")
        fenrenexDatabase.beginTransaction()
        try {
            insertTracks(tracks)
            fenrenexDatabase.setTransactionSuccessful()
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            fenrenexDatabase.endTransaction()
        }
    }

    fun insertRecordingWithTracks(recording: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingWithTracks")
        // runInTransaction rethrows a failure after rolling back, unlike the try/catch methods
        // that only log it.
        fenrenexDatabase.runInTransaction {
            recording.work?.let { fenrenexDatabase.workDao().insertAll(listOf(it.toDatabaseWork())) }
            fenrenexDatabase.recordingDao().upsert(recording.toDatabaseRecording())
            recording.work?.let { work ->
                work.workparts.map { it.copy(work = work) }.forEach { fenrenexDatabase.workpartDao().insertAll(listOf(it.toDatabaseWorkpart())) }
            }
            recording.piecesWithTracks.forEach { fenrenexDatabase.pieceDao().insertAll(listOf(it.toDatabasePiece())) }
            recording.tracks?.let { fenrenexDatabase.trackDao().insertAll(it.toDatabaseTrackList()) }
            // This upserts the recording a second time and links each track under the recording's
            // id, which getRecording later reads back as the tracklist id.
            insertRecording(recording)
        }
    }

    fun deleteAllCollectionRecordingsAndThenInsert(collectionRecordings: List<ApiRecording>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionRecordingsAndThenInsert")
        fenrenexDatabase.beginTransaction()
        try {
            // All collection recordings are cleared, with no type filter, unlike the playlist
            // variant.
            fenrenexDatabase.collectionRecordingDao().deleteAll()
            for (recording in collectionRecordings) {
                // Each call opens a nested runInTransaction. An exception from it reaches the
                // catch below, so the outer transaction is never marked successful and the whole
                // batch rolls back.
                insertRecordingWithTracks(recording)
            }
            for (recording in collectionRecordings) {
                fenrenexDatabase.collectionRecordingDao().insert(CollectionRecording(recording.id))
            }
            fenrenexDatabase.setTransactionSuccessful()
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            fenrenexDatabase.endTransaction()
        }
    }

    /**
     * This is called only from inside the transactions opened by the two track writers above.
     */
    private fun insertTracks(tracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracks")
        tracks.forEach { it.piece.workpart?.work?.let { fenrenexDatabase.workDao().insertAll(listOf(it.toDatabaseWork())) } }
        // Recordings use insertAllIgnoreOnConflict here, whereas insertRecordingWithTracks uses
        // upsert.
        tracks.forEach { fenrenexDatabase.recordingDao().insertAllIgnoreOnConflict(listOf(it.recording.toDatabaseRecording())) }
        tracks.forEach { it.piece.workpart?.let { fenrenexDatabase.workpartDao().insertAll(listOf(it.toDatabaseWorkpart())) } }
        tracks.forEach { fenrenexDatabase.pieceDao().insertAll(listOf(it.piece.toDatabasePiece())) }
        // Tracks go in as one batch call, after their works, recordings, workparts and pieces.
        fenrenexDatabase.trackDao().insertAll(tracks.toDatabaseTrackList())
    }

    fun insertPlaylistWithTracks(playlist: com.fenrenex.app.model.discover.Playlist, type: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylistWithTracks")
        fenrenexDatabase.runInTransaction {
            // tracks!! throws when the playlist has no tracks, and runInTransaction then rolls
            // back and rethrows to the caller.
            playlist.tracks!!.forEach {
                it.piece.workpart?.work?.let {
                    fenrenexDatabase.workDao().insertAll(listOf(it.toDatabaseWork()))
                }
            }
            playlist.tracks.forEach { fenrenexDatabase.recordingDao().insertAllIgnoreOnConflict(listOf(it.recording.toDatabaseRecording())) }
            playlist.tracks.forEach { it.piece.workpart?.let { fenrenexDatabase.workpartDao().insertAll(listOf(it.toDatabaseWorkpart())) } }
            playlist.tracks.forEach { fenrenexDatabase.pieceDao().insertAll(listOf(it.piece.toDatabasePiece())) }
            fenrenexDatabase.trackDao().insertAll(playlist.tracks.toDatabaseTrackList())
            // The playlist row and its links are written last, after all of its track rows.
            insertPlaylist(playlist, type)
        }
    }

    private fun insertPlaylist(playlist: com.fenrenex.app.model.discover.Playlist, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylist")
        fenrenexDatabase.playlistDao().insert(playlist.toDatabasePlaylist(playlistType))
        // Links use the playlist id as the tracklist id, in trackIds order, without the position
        // argument that insertRecording passes.
        playlist.trackIds!!.forEach {
            fenrenexDatabase.tracklistDao().insert(Tracklist(playlist.id, it))
        }
    }

    private fun insertRecording(recording: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingToTracklist")
        fenrenexDatabase.recordingDao().upsert(recording.toDatabaseRecording())
        recording.tracks!!.forEach { track ->
            // 1-based position of the track's piece; 0 when no piece matches
            val trackPosition = recording.piecesWithTracks.indexOfFirst { it.track!!.id == track.id }
            fenrenexDatabase.tracklistDao().insert(Tracklist(recording.id, track.id, trackPosition + 1))
        }
    }

    fun removeTrackFromTracklistById(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        fenrenexDatabase.tracklistDao().deleteByTrackId(trackId, tracklistId)
    }

    fun removePlaylistFromCollection(playlistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        fenrenexDatabase.collectionPlaylistDao().deleteById(playlistId)
    }

    fun removeRecordingFromCollection(recordingId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        fenrenexDatabase.collectionRecordingDao().deleteById(recordingId)
    }

    /**
     * This passes no position, like insertPlaylist. removeTrackFromTracklistById takes the same
     * pair of ids to undo it.
     */
    fun addTrackToTracklistById(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: addTrackToTracklistById")
        fenrenexDatabase.tracklistDao().insert(Tracklist(tracklistId, trackId))
    }

    fun insertRecentlyPlayedItem(recentlyPlayedItem: RecentlyPlayedItem) {
        DeviceUtil.verifyNotUiThread("ID: insertRecentlyPlayedItem")
        // Deleting by id first moves an item that is played again to a fresh row instead of
        // duplicating it.
        fenrenexDatabase.runInTransaction {
            fenrenexDatabase.recentlyPlayedDao().deleteById(recentlyPlayedItem.id)
            fenrenexDatabase.recentlyPlayedDao().insert(recentlyPlayedItem)
            // Example: with 20 rows, a new id makes 21, so one row is removed through deleteLast
            // and 20 remain. Replaying an existing id goes 20→19→20, so nothing is trimmed.
            if (fenrenexDatabase.recentlyPlayedDao().count() > 20) {
                fenrenexDatabase.recentlyPlayedDao().deleteLast()
            }
        }
    }

    fun getCollectionRecordings(): Observable<List<RecordingWithTracks>> {
        // switchMap drops the previous recordings query whenever the collection list emits again.
        return fenrenexDatabase.collectionRecordingDao().getAll().switchMap {
            fenrenexDatabase.tracklistDao().getRecordingsWithTracks(it)
        }.toObservable()
    }

    fun getRecording(id: String): Observable<RecordingWithTracks> {
        // The id serves both as the tracklist id and as the recording id, which matches how
        // insertRecording stores the links. A new track list resubscribes to the recording.
        return fenrenexDatabase.tracklistDao().getTracksByTracklist(id).switchMap { tracks ->
            fenrenexDatabase.recordingDao().getById(id).map { recording ->
                RecordingWithTracks(recording, tracks)
            }
        }.toObservable()
    }

    fun addRecordingToCollection(id: String): Completable {
        // Nothing is written until subscription, and no thread check runs here, so the
        // subscriber's scheduler decides the thread.
        return Completable.fromCallable {
            fenrenexDatabase.collectionRecordingDao().insert(CollectionRecording(id))
        }
    }

    fun getFavoritePlaylistIds(type: Playlist.Type): Observable<List<String>> {
        // type.name is the same key that deleteByType uses when the collection is replaced.
        return fenrenexDatabase.collectionPlaylistDao().getAllIdsByType(type.name).toObservable()
    }

    fun getFavoriteTracksIds(): Observable<List<String>> {
        return fenrenexDatabase.tracklistDao().getTrackIdsFromTracklist().toObservable()
    }

    fun getFavoriteRecordingsIds(): Observable<List<String>> {
        return fenrenexDatabase.collectionRecordingDao().getAllIds().toObservable()
    }

}
