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
        // Every public writer begins with this check, so call these from a background thread.
        DeviceUtil.verifyNotUiThread("ID: removeRecording")
        // One transaction, so a failure part-way leaves none of these deletions applied.
        database.runInTransaction {
            database.userDao().deleteTracklist(recording.id)
            // With tracks null, no track rows are deleted.
            recording.tracks?.forEach { database.composerDao().delete(id = it.id) }
            recording.piecesByWorkOrder.forEach { database.recordingDao().delete(it.id) }
            database.favoriteDao().delete(recording.work.id)
            database.workDao().delete(recording.id)
            database.trackDao().delete(recording.work.id)
        }
    }

    fun clearCollectionRecordings() {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        database.collectionDao().deleteAll()
    }

    fun clearCollectionPlaylists() {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        database.artistDao().deleteAll()
    }

    fun removeRecordingFromCollectionById(recordingId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeRecordingFromCollection")
        database.collectionDao().delete(recordingId)
    }

    fun removePlaylistFromCollectionById(playlistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removePlaylistFromCollection")
        database.artistDao().delete(playlistId)
    }

    /**
     * Only a tracklist id is taken, so every entry of that tracklist is deleted. Use
     * removeTrackFromTracklist to drop a single track.
     */
    fun removeTrackFromTracklistById(tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        database.userDao().deleteTracklist(tracklistId)
    }

    fun removeTrackFromTracklist(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: removeTrackFromTracklistById")
        database.userDao().deleteTrackFromTracklist(trackId = trackId, playlistId = tracklistId)
    }

    // Insertions

    fun insertRecordingWithTracks(apiRecordingWithTracks: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingWithTracks")
        database.runInTransaction {
            apiRecordingWithTracks.work?.also {
                database.trackDao().insert(listOf(apiRecordingWorkToDatabaseWork(it)))
            }
            insertIfMissing(database.workDao(), apiToDatabaseRecording(apiRecordingWithTracks))
            apiRecordingWithTracks.work?.also { work ->
                work.workparts.map { it.copy(work = work) }.forEach {
                    database.favoriteDao().insert(listOf(apiRecordingWorkPartToDatabaseWorkpart(it)))
                }
            }
            apiRecordingWithTracks.piecesWithTracks.forEach { pieceApi ->
                database.recordingDao().insert(listOf(apiPieceToDatabasePiece(pieceApi)))
            }
            apiRecordingWithTracks.tracks?.also { database.composerDao().insert(listApiTrackToListDatabaseTrack(it)) }
            insertRecordingTracklist(apiRecordingWithTracks)
        }
    }

    fun replaceCollectionTracks(apiTracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: deleteAllCollectionTracksAndThenInsert")
        // On any failure the transaction rolls back and the old collection-tracks entries stay.
        // The error is logged, not rethrown, so callers cannot tell that nothing changed.
        try {
            database.runInTransaction {
                // collection-tracks is the fixed id of this tracklist. It is emptied, then
                // refilled in the order of apiTracks.
                database.userDao().deleteTracklist("collection-tracks")
                insertTracks(apiTracks)
                apiTracks.forEach {
                    database.userDao().insert(
                        DatabaseTracklist(
                            playlistId = "collection-tracks",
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
                database.collectionDao().deleteAll()
                // This nests insertRecordingWithTracks's own transaction inside this one. If any
                // recording throws, everything since deleteAll rolls back, and the catch below
                // only logs it.
                collectionRecordings.forEach(this::insertRecordingWithTracks)
                // Membership rows are added only after every recording and its tracks have been
                // written.
                collectionRecordings.forEach {
                    database.collectionDao().insert(DatabaseCollectionRecording(it.id))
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
                // Only collection playlists of this type are deleted, so other types keep their
                // entries. clearCollectionPlaylists removes all types.
                database.artistDao().deleteAllOfType(type.name)
                collectionPlaylists.forEach { insertPlaylistEntries(it, type) }
                collectionPlaylists.forEach { database.artistDao().insert(DatabaseCollectionPlaylist(it.id)) }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Nothing is written until the Completable is subscribed. There is no UI-thread check, so the
     * subscriber's scheduler decides the thread.
     */
    fun addRecordingToCollection(id: String) = Completable.fromCallable { insertCollectionRecording(database, id) }

    fun addTrackToTracklist(trackId: String, tracklistId: String) {
        DeviceUtil.verifyNotUiThread("ID: addTrackToTracklistById")
        database.userDao().insert(DatabaseTracklist(playlistId = tracklistId, trackId = trackId))
    }

    /**
     * This opens no transaction of its own, so call it inside one, as the three callers here do.
     * Each kind is written in a separate pass over all tracks, in the same work, recording,
     * workpart, piece, track order used by insertRecordingWithTracks. Keep the two in step.
     */
    fun insertTracks(apiTracks: List<ApiTrack>) {
        DeviceUtil.verifyNotUiThread("ID: insertTracks")
        apiTracks.forEach { apiTrack ->
            apiTrack.piece.workpart?.work?.also { work ->
                database.trackDao().insert(listOf(apiRecordingWorkToDatabaseWork(work)))
            }
        }
        apiTracks.forEach { apiTrack ->
            database.workDao().insertAll(listOf(apiToDatabaseRecording(apiTrack.recording)))
        }
        apiTracks.forEach { apiTrack ->
            apiTrack.piece.workpart?.also { workpart ->
                database.favoriteDao().insert(listOf(apiRecordingWorkPartToDatabaseWorkpart(workpart)))
            }
        }
        apiTracks.forEach { apiTrack ->
            database.recordingDao().insert(listOf(apiPieceToDatabasePiece(apiTrack.piece)))
        }
        database.composerDao().insert(listApiTrackToListDatabaseTrack(apiTracks))
    }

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
            // Both tracks and trackIds must be non-null. Either one being null throws and rolls
            // back the track rows already written.
            insertTracks(apiPlaylistWithTracks.tracks!!)
            insertPlaylistEntries(apiPlaylistWithTracks, playlistType)
        }
    }

    private fun insertPlaylistEntries(apiPlaylistWithTracks: ApiPlaylist, playlistType: Playlist.Type) {
        DeviceUtil.verifyNotUiThread("ID: insertPlaylist")
        database.playlistDao().insert(apiPlaylistToDatabasePlaylist(apiPlaylistWithTracks, playlistType))
        apiPlaylistWithTracks.trackIds!!.forEach { trackId ->
            database.userDao().insert(
                DatabaseTracklist(
                    playlistId = apiPlaylistWithTracks.id,
                    trackId = trackId))
        }
    }

    private fun insertRecordingTracklist(apiRecordingWithTracks: ApiRecording) {
        DeviceUtil.verifyNotUiThread("ID: insertRecordingToTracklist")
        insertIfMissing(database.workDao(), apiToDatabaseRecording(apiRecordingWithTracks))
        apiRecordingWithTracks.tracks!!.forEach { track ->
            // Order is the 1-based position of the track among the pieces, 0 if absent
            database.userDao().insert(
                DatabaseTracklist(
                    trackId = track.id,
                    playlistId = apiRecordingWithTracks.id,
                    trackOrder = apiRecordingWithTracks.piecesWithTracks.indexOfFirst { it.track!!.id == track.id } + 1))
        }
    }

    // Observers

    fun observePlaylistsByType(type: Playlist.Type) = database.artistDao().getPlaylistsOfType(type.name).H()

    fun observeTracklists() = database.userDao().getTracklists().H()

    fun observeCollectionRecordings() = database.collectionDao().getCollectionRecordings().H()

    fun observeRecordingsWithWork() =
        database
                .collectionDao()
                .getAll()
                .D { recordings -> tracklistsOf(database, recordings) }
                .H()

    fun observeRecordingWithTracks(id: String): Observable<LookupResult> {
        return database
                .userDao()
                .getTracklistTracks(id)
                .D { tracks -> loadRecordingWithTracks(database, id, tracks) }
                .H()
    }

    // Companion

    companion object {
        private fun insertCollectionRecording(database: FenrenexDatabase, id: String) {
            database.collectionDao().insert(DatabaseCollectionRecording(id))
        }

        private fun tracklistsOf(database: FenrenexDatabase, recordings: List<DatabaseRecordingWithWork>) =
                recordingsWithTracks(database.userDao(), recordings)

        /**
         * An empty tracklist yields LookupResult.Empty without reading the recording. Otherwise
         * the stored recording with its work is paired with these tracks as Found.
         */
        private fun loadRecordingWithTracks(database: FenrenexDatabase, id: String, tracks: List<ApiTrack>) =
                if (tracks.isNotEmpty()) {
                    database
                            .workDao()
                            .getRecordingWithWork(id)
                            .q { recordingWithWork -> mapRecordingWithTracks(tracks, recordingWithWork) }
                } else {
                    Flowable.just(LookupResult.Empty)
                }

        private fun mapRecordingWithTracks(tracks: List<ApiTrack>, recordingWithWork: DatabaseRecordingWithWork): LookupResult.Found {
            val recordingWithTrack = DatabaseRecordingWithTracks(recordingWithWork, tracks)
            return LookupResult.Found(recordingWithTrack)
        }
    }
}
