/*
 * Writes server models for works, recordings, workparts, pieces, tracks and playlists into the
 * local database, deletes them again, and exposes database queries as RxJava Observables.
 * Tracklist rows link a track id to a tracklist id, which can be a recording id, a playlist id or
 * the fixed "collection-tracks" id. Collection tables hold only ids, marking which recordings and
 * playlists belong to the collection. The "replace" methods clear and refill inside one
 * transaction and only log failures. Most write methods run the DeviceUtil thread check before
 * touching a DAO.
 */
package app.database

import app.database.dao.insertIfMissing
import app.database.dao.recordingsWithTracks

import io.reactivex.Flowable

import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.database.FenrenexDatabase
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.database.DatabaseCollectionPlaylist
import com.fenrenex.models.database.DatabaseCollectionRecording
import com.fenrenex.models.database.DatabaseRecordingWithTracks
import com.fenrenex.models.database.DatabaseRecordingWithWork
import com.fenrenex.models.database.DatabaseTracklist
import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece
import com.fenrenex.models.database.mapper.apiPieceToDatabasePiece
import com.fenrenex.models.database.mapper.apiPlaylistToDatabasePlaylist
import com.fenrenex.models.database.mapper.apiRecordingWorkPartToDatabaseWorkpart
import com.fenrenex.models.database.mapper.apiRecordingWorkToDatabaseWork
import com.fenrenex.models.database.mapper.apiToDatabaseRecording
import com.fenrenex.models.database.mapper.listApiTrackToListDatabaseTrack
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording

import io.reactivex.Completable
import io.reactivex.Observable

import timber.log.Timber

class DatabaseWriter(val database: FenrenexDatabase) {
    // Deletions

    fun removeRecording(recording: Recording) {
        // The thread check comes before the transaction opens, so no row is touched until it has
        // run.
        DeviceUtil.verifyNotUiThread("ID: removeRecording")
        // All six deletes share one transaction, so they commit together; the work row is deleted
        // last, after the recording that carries it.
        database.runInTransaction {
            database.getTracklistDao().deleteById(recording.id)
            // Tracks may be null, in which case no track rows are deleted but the recording's
            // tracklist rows above still are.
            recording.tracks?.forEach { database.getTrackDao().deleteById(it.id) }
            recording.piecesByWorkOrder.forEach { database.getPieceDao().deleteById(it.id) }
            database.getWorkpartDao().deleteById(recording.work.id)
            database.getRecordingDao().deleteById(recording.id)
            database.getWorkDao().deleteById(recording.work.id)
        }
    }

    /**
     * Empties the whole collection-recordings table; the recording rows themselves stay.
     */
    fun clearCollectionRecordings() {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        database.getCollectionRecordingDao().clear()
    }

    fun clearCollectionPlaylists() {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        database.getCollectionDao().clear()
    }

    /**
     * Drops only the collection marker for this id; the recording, its tracks and its tracklist
     * rows remain.
     */
    fun removeRecordingFromCollectionById(recordingId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        database.getCollectionRecordingDao().deleteById(recordingId)
    }

    fun removePlaylistFromCollectionById(playlistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        database.getCollectionDao().deleteByPlaylistId(playlistId)
    }

    fun removeTrackFromTracklistById(tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        database.getTracklistDao().deleteById(tracklistId)
    }

    fun removeTrackFromTracklist(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        database.getTracklistDao().updateNameById(trackId, tracklistId)
    }

    // Insertions

    fun insertRecordingWithTracks(apiRecordingWithTracks: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingWithTracks")
        database.runInTransaction {
            // Writes run in this order: work, recording, workparts, pieces, tracks, then tracklist
            // rows, all inside one transaction.
            apiRecordingWithTracks.work?.also {
                database.getWorkDao().insertAll(listOf(it.apiRecordingWorkToDatabaseWork()))
            }
            // insertIfMissing is used here instead of insertAll, which the track insert path below
            // uses for recordings.
            database.getRecordingDao().insertIfMissing(apiRecordingWithTracks.apiToDatabaseRecording())
            apiRecordingWithTracks.work?.also { work ->
                work.workparts.map { it.copy(work = work) }.forEach {
                    database.getWorkpartDao().insertAll(listOf(it.apiRecordingWorkPartToDatabaseWorkpart()))
                }
            }
            apiRecordingWithTracks.piecesWithTracks.forEach { pieceApi ->
                database.getPieceDao().insertAll(listOf(pieceApi.apiPieceToDatabasePiece()))
            }
            apiRecordingWithTracks.tracks?.also { database.getTrackDao().insertAll(it.listApiTrackToListDatabaseTrack()) }
            // This helper dereferences tracks with !!, so a recording whose tracks are null throws
            // here and the whole transaction fails.
            insertRecordingTracklist(apiRecordingWithTracks)
        }
    }

    /**
     * Tracks are linked to the fixed tracklist id "collection-tracks": its old rows are deleted,
     * the track graph is inserted, then one tracklist row per track is added. An exception inside
     * the block ends up in the catch, where it is only logged, so the caller is not told.
     */
    fun replaceCollectionTracks(apiTracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionTracksAndThenInsert")
        try {
            database.runInTransaction {
                database.getTracklistDao().deleteById("collection-tracks")
                insertTracks(apiTracks)
                apiTracks.forEach {
                    database.getTracklistDao().insert(
                        DatabaseTracklist(
                            tracklistId = "collection-tracks",
                            trackId = it.id))
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun replaceCollectionRecordings(collectionRecordings: List<ApiRecording>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionRecordingsAndThenInsert")
        try {
            database.runInTransaction {
                database.getCollectionRecordingDao().clear()
                // Each call opens its own transaction nested in this one; a single recording with
                // null tracks throws and aborts the entire replacement.
                collectionRecordings.forEach(this::insertRecordingWithTracks)
                collectionRecordings.forEach {
                    database.getCollectionRecordingDao().insert(DatabaseCollectionRecording(it.id))
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun replaceCollectionPlaylists(collectionPlaylists: List<ApiPlaylist>, type: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionPlaylistsAndThenInsert")
        try {
            database.runInTransaction {
                // Only collection rows of the given type are deleted, so collections of other
                // playlist types survive the refill.
                database.getCollectionDao().deleteByType(type.name)
                // Only the playlist row and its tracklist links are written here; the tracks
                // themselves are not inserted.
                collectionPlaylists.forEach { insertPlaylistEntries(it, type) }
                collectionPlaylists.forEach { database.getCollectionDao().insert(DatabaseCollectionPlaylist(it.id)) }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * The insert runs on subscription, on whatever scheduler the subscriber picks, and skips the
     * thread check the other writers do.
     */
    fun addRecordingToCollection(id: String) = Completable.fromCallable { insertCollectionRecording(database, id) }

    fun addTrackToTracklist(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: addTrackToTracklistById")
        database.getTracklistDao().insert(DatabaseTracklist(tracklistId = tracklistId, trackId = trackId))
    }

    /**
     * No transaction of its own: callers wrap it, as insertTracksWithTransaction and
     * insertPlaylistWithTracks do. Works, recordings, workparts and pieces are written one track
     * at a time in separate passes, then all tracks in one batch. Two tracks from the same work
     * send that work to insertAll twice.
     */
    fun insertTracks(apiTracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracks")
        apiTracks.forEach { apiTrack ->
            apiTrack.piece.workpart?.work?.also { work ->
                database.getWorkDao().insertAll(listOf(work.apiRecordingWorkToDatabaseWork()))
            }
        }
        apiTracks.forEach { apiTrack ->
            database.getRecordingDao().insertAll(listOf(apiTrack.recording.apiToDatabaseRecording()))
        }
        apiTracks.forEach { apiTrack ->
            apiTrack.piece.workpart?.also { workpart ->
                database.getWorkpartDao().insertAll(listOf(workpart.apiRecordingWorkPartToDatabaseWorkpart()))
            }
        }
        apiTracks.forEach { apiTrack ->
            database.getPieceDao().insertAll(listOf(apiTrack.piece.apiPieceToDatabasePiece()))
        }
        database.getTrackDao().insertAll(apiTracks.listApiTrackToListDatabaseTrack())
    }

    /**
     * Same writes as insertTracks, made atomic; a failure is logged and not rethrown.
     */
    fun insertTracksWithTransaction(apiTracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracksWithTransaction")
        try {
            database.runInTransaction {
                insertTracks(apiTracks)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun insertPlaylistWithTracks(apiPlaylistWithTracks: ApiPlaylist, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylistWithTracks")
        database.runInTransaction {
            // A playlist with null tracks throws here, and unlike the replace methods nothing
            // catches it.
            insertTracks(apiPlaylistWithTracks.tracks!!)
            insertPlaylistEntries(apiPlaylistWithTracks, playlistType)
        }
    }

    /**
     * Writes the playlist row, then one tracklist row per id in trackIds, keyed by the playlist
     * id; null trackIds throws.
     */
    private fun insertPlaylistEntries(apiPlaylistWithTracks: ApiPlaylist, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylist")
        database.getPlaylistDao().insertPlaylist(apiPlaylistWithTracks.apiPlaylistToDatabasePlaylist(playlistType))
        apiPlaylistWithTracks.trackIds!!.forEach { trackId ->
            database.getTracklistDao().insert(
                DatabaseTracklist(
                    tracklistId = apiPlaylistWithTracks.id,
                    trackId = trackId))
        }
    }

    private fun insertRecordingTracklist(apiRecordingWithTracks: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingToTracklist")
        database.getRecordingDao().insertIfMissing(apiRecordingWithTracks.apiToDatabaseRecording())
        // Example: with piecesWithTracks holding tracks t2 then t1, track t1 is found at index 1
        // and gets workOrder 2. Any piece with a null track throws inside indexOfFirst.
        apiRecordingWithTracks.tracks!!.forEach { track ->
            // Order is the 1-based position of the track among the pieces, 0 if absent
            database.getTracklistDao().insert(
                DatabaseTracklist(
                    trackId = track.id,
                    tracklistId = apiRecordingWithTracks.id,
                    workOrder = apiRecordingWithTracks.piecesWithTracks.indexOfFirst { it.track!!.id == track.id } + 1))
        }
    }

    // Observers

    fun observePlaylistsByType(type: Playlist.Type) = database.getCollectionDao().observeIdsByType(type.name).toObservable()

    /**
     * Each emission of the DAO Flowable is passed on as an Observable item.
     */
    fun observeTracklists() = database.getTracklistDao().observeAllSorted().toObservable()

    fun observeCollectionRecordings() = database.getCollectionRecordingDao().observeAll().toObservable()

    /**
     * switchMap drops the query for the previous collection list whenever a new list arrives, so
     * only tracks for the latest recordings are emitted.
     */
    fun observeRecordingsWithWork() =
        database
                .getCollectionRecordingDao()
                .getAll()
                .switchMap { recordings -> tracklistsOf(database, recordings) }
                .toObservable()

    /**
     * Each new track list for this id replaces the inner recording stream, so every emission pairs
     * the newest tracks with the recording row.
     */
    fun observeRecordingWithTracks(id: String): Observable<LookupResult> {
        return database
                .getTracklistDao()
                .observeById(id)
                .switchMap { tracks -> loadRecordingWithTracks(database, id, tracks) }
                .toObservable()
    }

    // Companion

    companion object {
        private fun insertCollectionRecording(database: FenrenexDatabase, id: String) {
            database.getCollectionRecordingDao().insert(DatabaseCollectionRecording(id))
        }

        private fun tracklistsOf(database: FenrenexDatabase, recordings: List<DatabaseRecordingWithWork>) =
                database.getTracklistDao().recordingsWithTracks(recordings)

        private fun loadRecordingWithTracks(database: FenrenexDatabase, id: String, tracks: List<DatabaseTrackWithRecordingAndPiece>) =
                if (tracks.isNotEmpty()) {
                    database
                            .getRecordingDao()
                            .observeById(id)
                            .map { recordingWithWork -> mapRecordingWithTracks(tracks, recordingWithWork) }
                } else {
                    // Flowable.just emits once and completes; the outer track stream keeps
                    // running, so later tracks can still yield Found.
                    Flowable.just(LookupResult.Empty)
                }

        /**
         * Pairs the recording row with the track list that triggered this lookup.
         */
        private fun mapRecordingWithTracks(tracks: List<DatabaseTrackWithRecordingAndPiece>, recordingWithWork: DatabaseRecordingWithWork): LookupResult.Found {
            return LookupResult.Found(DatabaseRecordingWithTracks(recordingWithWork, tracks))
        }
    }
}
