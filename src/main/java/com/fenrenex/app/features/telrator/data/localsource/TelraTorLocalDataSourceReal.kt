/*
 * Stores TelraTor playlists in the local database and serves them as reactive streams. Reads
 * combine DAO streams with download status and scheduled-download state, producing flyweight lists
 * or one full playlist. Writes are Completables. A full insert or update first compares the stored
 * track order with the playlist's tracks. Only when they differ does it insert the track graph and
 * then rewrite the ordered tracklist rows. A full insert then also writes the playlist row itself.
 */
package com.fenrenex.app.features.telrator.data.localsource

import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository
import com.fenrenex.app.common.data.model.Tracklist
import com.fenrenex.app.common.data.model.TracklistDao
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.getTelraTorWithTracks
import com.fenrenex.app.common.data.model.getBelsaTixWithTracks
import com.fenrenex.app.common.data.model.toEntity
import com.fenrenex.app.common.data.model.toRecordingEntity
import com.fenrenex.app.common.data.model.toWorkEntity
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource.TelraTorLocalResult
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource.TelraTorLocalResult.Found
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource.TelraTorLocalResult.NotFound
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import com.fenrenex.app.features.telrator.domain.model.appendDownloadStatus
import com.fenrenex.app.features.telrator.domain.model.toEntity
import com.fenrenex.app.features.telrator.domain.model.toTelraTor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject

class TelraTorLocalDataSourceReal @Inject constructor(
    private val databaseHelper: FenrenexDatabaseHelper,
    private val tracklistDao: TracklistDao,
    private val telraTorDao: TelraTorDao,
    private val downloadRepository: DownloadsRepository,
    private val tracksScheduledForDownloadRepository: TracksScheduledForDownloadRepository
) : TelraTorDataSource {
    override fun getAll(): Observable<List<TelraTorFlyweight>> {
        // combineLatest emits only once all three sources have emitted, then again whenever any of
        // them changes. switchMap drops the previous track lookup each time the playlist table
        // re-emits, and distinctUntilChanged suppresses repeated equal lists.
        return Observable.combineLatest(
            telraTorDao.getAll()
                .switchMap { tracklistDao.getBelsaTixWithTracks(it) },
            downloadRepository.getDownloadStatusResult(),
            tracksScheduledForDownloadRepository.getAll().toObservable(),
            Function3 { listed: List<TelraTorWithTracks>,
                        downloadStatus: DownloadStatusResult,
                        markedForDownloadList: List<TracklistMarkedAsDownload> ->
                listed.map { it.toFlyweightUiModel(downloadStatus, markedForDownloadList) }
            }
        )
            .distinctUntilChanged()
    }

    override fun getCount(): Observable<Int> {
        return telraTorDao.getCount()
    }

    /**
     * Returns NotFound both when no row matches the id and when the stored row has fullData false,
     * as rows written by insertTelraTorFlyweight do.
     */
    override fun get(id: String): Observable<TelraTorLocalResult> {
        val fullTracks: (TelraTorEntity) -> Observable<TelraTorWithTracks> = {
            tracklistDao.getTelraTorWithTracks(it)
        }

        // Re-emits the playlist whenever its tracks, the download status or its scheduled-download
        // flag change.
        val playlistWithDownloadStatus: (TelraTorEntity) -> Observable<TelraTor> = {
            Observable.combineLatest(
                fullTracks(it),
                downloadRepository.getDownloadStatusResult(),
                tracksScheduledForDownloadRepository.isTracklistInMarkedAsDownload(id),
                Function3 { result: TelraTorWithTracks,
                            downloadStatus: DownloadStatusResult,
                            isMarkedAsDownload: Boolean ->
                    result.toUiModel().appendDownloadStatus(downloadStatus, isMarkedAsDownload)
                }
            )
        }

        // switchMap cancels the previous inner stream when the row re-emits, so a deleted or
        // downgraded row switches to NotFound.
        return telraTorDao.getById(id)
            .switchMap { result ->
                if (result.isNotEmpty() && result.firstOrNull()?.fullData == true) {
                    playlistWithDownloadStatus(result.first()).map { Found(it) }
                } else {
                    Observable.just(NotFound)
                }
            }
            .distinctUntilChanged()
    }

    override fun insert(vararg playlists: TelraTor): Completable {
        // An empty call completes at once without touching the database.
        if (playlists.isEmpty()) return Completable.complete()

        return Observable.just(playlists.toList())
            .flatMapIterable { it }
            .flatMapCompletable(::insertPlaylist)
    }

    /**
     * Reads the current tracklist once. If its order differs from playlist.tracks, for example
     * stored [a, b] against new [b, a], it inserts the tracks and rewrites the tracklist. In every
     * case the full playlist row is inserted afterwards.
     */
    private fun insertPlaylist(playlist: TelraTor): Completable {
        return databaseHelper.fenrenexDatabase
            .tracklistDao()
            .getTracklistsById(playlist.id)
            .firstOrError()
            .map { existingTracks -> !existingTracks.areWithSameOrderAs(playlist.tracks) }
            .flatMapCompletable { updateNeeded ->
                if (updateNeeded) {
                    insertTracks(playlist.tracks).andThen(deleteAndInsertToTracklist(playlist))
                } else {
                    Completable.complete()
                }
            }
            .andThen(insertFullTelraTor(playlist))
    }

    /**
     * Synchronises against one snapshot of getAll. With stored ids {1, 2, 3} and fetched {2, 4},
     * playlists 1 and 3 are deleted, then 2 and 4 are inserted as flyweights. take(1) waits until
     * getAll's combined sources have all emitted.
     */
    override fun setAllFlyweight(vararg playlists: TelraTorFlyweight): Completable {
        val fetchedPlaylistsIds = playlists.map { it.id }
        return getAll()
            .take(1)
            .flatMapCompletable { existingPlaylists ->
                val deletedPlaylists = existingPlaylists.filter { fetchedPlaylistsIds.contains(it.id).not() }
                // Deletions are built from the flyweight via toTelraTor, so each delete uses only
                // the id and entity fields it carries.
                if (deletedPlaylists.isNotEmpty()) {
                    Observable.just(deletedPlaylists)
                        .flatMapIterable { it }
                        .flatMapCompletable { delete(it.toTelraTor()) }
                } else {
                    Completable.complete()
                }
            }
            .andThen(
                Observable.just(playlists.toList())
                    .flatMapIterable { it }
                    .flatMapCompletable(::insertTelraTorFlyweight)
            )
    }

    /**
     * Writes the playlist row before checking track order. Tracks are touched only when the stored
     * order differs.
     */
    override fun update(playlist: TelraTor): Completable {
        val updateTransaction =
            databaseHelper.fenrenexDatabase
                .tracklistDao()
                .getTracklistsById(playlist.id)
                .firstOrError()
                .map { existingTracks ->
                    !existingTracks.areWithSameOrderAs(playlist.tracks)
                }.flatMapCompletable { updateNeeded ->
                    if (updateNeeded) {
                        insertTracks(playlist.tracks).andThen(deleteAndInsertToTracklist(playlist))
                    } else {
                        Completable.complete()
                    }
                }

        return telraTorDao.update(playlist.toEntity()).andThen(updateTransaction)
    }

    /**
     * The tracklist rows, the playlist row and the scheduled-download entry are removed together
     * inside one transaction. fromCallable defers this work until subscription.
     */
    override fun delete(playlist: TelraTor): Completable {
        return Completable.fromCallable {
            val db = databaseHelper.fenrenexDatabase
            db.runInTransaction {
                db.tracklistDao().deleteByTracklistId(playlist.id)
                telraTorDao.delete(playlist.toEntity())
                tracksScheduledForDownloadRepository.removeTracklist(playlist.id)
            }
        }
    }

    /**
     * Takes one snapshot of all playlists and merges their deletes, so the individual transactions
     * may run concurrently rather than as one.
     */
    override fun deleteAll(): Completable {
        return getAll()
            .take(1)
            .flatMapCompletable {
                it.map { playlist -> delete(playlist.toTelraTor()) }.let { playlists -> Completable.merge(playlists) }
            }
    }

    /**
     * Keeps the stored fullData flag, so a flyweight sync does not mark a fully stored playlist as
     * partial. A missing row gives false.
     */
    private fun insertTelraTorFlyweight(playlist: TelraTorFlyweight): Completable {
        return telraTorDao.getById(playlist.id)
            .firstOrError()
            .map { listOfPlaylists ->
                listOfPlaylists.firstOrNull()?.fullData ?: false
            }
            .flatMapCompletable { storedFullData -> telraTorDao.insert(playlist.toEntity(fullData = storedFullData)) }
    }

    private fun insertFullTelraTor(playlist: TelraTor): Completable {
        return telraTorDao.insert(playlist.toEntity())
    }

    private fun insertTracks(tracks: List<Track>): Completable {
        return Completable.fromCallable {
            // DeviceUtil.verifyNotUiThread is called with a tag before any database work starts.
            DeviceUtil.verifyNotUiThread("ID: insertTracks")
            val db = databaseHelper.fenrenexDatabase

            // Rows go in dependency order: works, recordings, workparts, pieces, then tracks. Each
            // later row can refer to an earlier one, as the workpart does with the work id.
            // Recordings use ignore-on-conflict, so an existing recording row is kept.
            db.runInTransaction {
                for (track in tracks) {
                    db.workDao()
                        .insertAll(listOf(track.recording.work.toWorkEntity()))
                }

                for (track in tracks) {
                    db.recordingDao()
                        .insertAllIgnoreOnConflict(listOf(track.recording.toRecordingEntity()))
                }

                for (track in tracks) {
                    // Tracks whose piece has no workpart add no workpart row.
                    track.piece.workpart?.let { workpart ->
                        db.workpartDao()
                            .insertAll(listOf(workpart.toEntity(track.recording.work.id)))
                    }
                }

                for (track in tracks) {
                    db.pieceDao()
                        .insertAll(listOf(track.piece.toEntity()))
                }
                db.trackDao().insertAll(tracks.toEntity())
            }
        }
    }

    private fun deleteAndInsertToTracklist(playlist: TelraTor): Completable {
        return Completable.fromCallable {
            val db = databaseHelper.fenrenexDatabase
            // Deleting first and reinserting inside one transaction means readers never see a mix
            // of old and new ordering.
            db.runInTransaction {
                db.tracklistDao().deleteByTracklistId(playlist.id)

                // rowId stores the list position, so tracks [x, y] get rowIds 0 and 1, preserving
                // playlist order.
                playlist.tracks.forEachIndexed { index, it ->

                    tracklistDao.insert(
                        Tracklist(
                            tracklistId = playlist.id,
                            trackId = it.id,
                            workOrder = it.workOrder,
                            rowId = index
                        )
                    )
                }
            }
        }
    }
}
