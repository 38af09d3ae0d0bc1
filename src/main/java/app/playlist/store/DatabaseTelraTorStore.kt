/*
 * Persists TelraTor playlists and their tracks in the local database and exposes them as RxJava
 * streams. Writes are Completables that run synchronous DAO calls inside database transactions,
 * writing track entities before the tracklist rows that order them. Reads start from the playlist
 * DAO, switch to a joined playlist-with-tracks stream, and combine it with download events and the
 * ids scheduled for download. persistAll and updateFlyweights take the first getAll snapshot and
 * write it back, so they rely on the read path emitting.
 */
package app.playlist.store

import app.database.DatabaseWriter
import app.database.dao.TelraTorDao
import app.database.dao.TracklistDao
import app.database.dao.observeTelraTorWithTracks
import app.database.dao.observeBelsaTixWithTracks
import app.player.DownloadController
import app.player.ScheduledTracksRepository
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.database.FenrenexDatabase
import com.fenrenex.models.database.DatabaseTelraTor
import com.fenrenex.models.database.DatabaseTelraTorWithTracks
import com.fenrenex.models.database.DatabaseTracklist
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.database.mapper.databaseToDomainTelraTor
import com.fenrenex.models.database.mapper.databaseToFlyweightDomainModel
import com.fenrenex.models.database.mapper.domainPieceToDatabasePiece
import com.fenrenex.models.database.mapper.domainToDatabaseTelraTor
import com.fenrenex.models.database.mapper.domainToDatabaseRecording
import com.fenrenex.models.database.mapper.domainToDatabaseWork
import com.fenrenex.models.database.mapper.domainWorkpartToDatabaseWorkpart
import com.fenrenex.models.database.mapper.flyweightDomainToDatabaseTelraTor
import com.fenrenex.models.database.mapper.listDomainTrackToListDatabaseTrack
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.appendDownloadStatus
import com.fenrenex.models.domain.mapper.toTelraTor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

class DatabaseTelraTorStore(
    private val databaseHelper: DatabaseWriter,
    private val tracklistDao: TracklistDao,
    private val telraTorDao: TelraTorDao,
    private val downloadRepository: DownloadController, private val tracksScheduledForDownloadRepository: ScheduledTracksRepository
) : TelraTorStore {

    /**
     * Inserts tracks.
     */
    private fun insertTracksCompletable(tracks: List<Track>): Completable =
        Completable.fromCallable { insertTracksInTransaction(tracks) }

    private fun insertTracksInTransaction(tracks: List<Track>) = run {
        DeviceUtil.verifyNotUiThread("ID: insertTracks")
        val database = databaseHelper.database
        // Every entity insert for the batch shares one transaction.
        database.runInTransaction { writeTrackEntities(tracks, database) }
    }

    /**
     * Writes level by level for all tracks: works, recordings, workparts (only where the piece has
     * one, keyed to the recording's work id), pieces, then all track rows in one bulk call. A work
     * shared by several tracks reaches insertAll once per track.
     */
    private fun writeTrackEntities(tracks: List<Track>, database: FenrenexDatabase) {
        for (track in tracks) database.getWorkDao().insertAll(listOf(track.recording.work.domainToDatabaseWork()))
        for (track in tracks) database.getRecordingDao().insertAll(listOf(track.recording.domainToDatabaseRecording()))
        for (track in tracks) track.piece.workpart?.let { workpart -> database.getWorkpartDao().insertAll(listOf(workpart.domainWorkpartToDatabaseWorkpart(track.recording.work.id))) }
        for (track in tracks) database.getPieceDao().insertAll(listOf(track.piece.domainPieceToDatabasePiece()))
        database.getTrackDao().insertAll(tracks.listDomainTrackToListDatabaseTrack())
    }

    /**
     * Writes, through insert, each existing playlist whose id is absent from ids: ids [a] with
     * existing [a, b] writes only b. An empty selection completes at once.
     */
    private fun saveUnknownFlyweights(ids: List<String>, existingPlaylists: List<TelraTorFlyweight>): Completable =
        existingPlaylists.filterNot { existing -> ids.any { id -> id == existing.id } }.let { if (it.isNotEmpty()) {
            Observable.just(it).flatMapIterable { it } .flatMapCompletable { saveFlyweightPlaylist(it) }
        } else {
            Completable.complete()
        }
    }

    private fun saveFlyweightPlaylist(flyweight: TelraTorFlyweight): Completable = insert(flyweight.toTelraTor())

    private fun insertPlaylistInTransaction(playlist: TelraTor) = run {
        val database = databaseHelper.database
        // In one transaction, drops the tracklist rows matched by the playlist id, replaces the
        // playlist row and clears the playlist's scheduled-download entry.
        database.runInTransaction { writePlaylistRows(database, playlist) }
    }

    private fun writePlaylistRows(database: FenrenexDatabase, playlist: TelraTor) {
        database.getTracklistDao().deleteById(playlist.id)
        telraTorDao.replacePlaylist(playlist.domainToDatabaseTelraTor())
        tracksScheduledForDownloadRepository.removeById(playlist.id)
    }

    /**
     * merge subscribes to every insert at once, completes when all have, and ends on the first
     * error.
     */
    private fun saveAllFlyweights(playlists: List<TelraTorFlyweight>): Completable = Completable.merge(playlists.map { insert(it.toTelraTor()) })

    private fun writePlaylistCompletable(playlist: TelraTor): Completable =
        Completable.fromCallable { writePlaylistInTransaction(playlist) }

    private fun writePlaylistInTransaction(playlist: TelraTor) = run {
        val database = databaseHelper.database
        database.runInTransaction { replaceTracklists(database, playlist) }
    }

    /**
     * Each track gets its list index as position, so tracks [t1, t2] give rows at 0 and 1.
     */
    private fun replaceTracklists(database: FenrenexDatabase, playlist: TelraTor) {
        database.getTracklistDao().deleteById(playlist.id)
        playlist.tracks.forEachIndexed { index, track ->
            tracklistDao.insert(DatabaseTracklist(playlist.id, track.id, track.workOrder, index))
        }
    }

    private fun savePlaylistRecord(playlist: TelraTor): Completable = telraTorDao.deletePlaylist(playlist.domainToDatabaseTelraTor())

    /**
     * Carries over the stored row's fullData flag, or false when no row exists, into the row
     * handed to telraTorDao.deletePlaylist; firstOrError fails if the DAO stream completes empty.
     */
    private fun upsertFlyweight(flyweight: TelraTorFlyweight): Completable = telraTorDao.observeById(flyweight.id).firstOrError() .map { it.firstOrNull()?.fullData ?: false }
        .flatMapCompletable {
            telraTorDao.deletePlaylist(flyweight.flyweightDomainToDatabaseTelraTor(it))
        }

    // Rewrites the tracks only when the stored track ids differ, then saves the playlist row.
    private fun updatePlaylistTracks(playlist: TelraTor): Completable = (databaseHelper.database.getTracklistDao().observeByCuratorId(playlist.id) as Flowable<List<DatabaseTracklist>>)
        .firstOrError()
        .map { existingTracks -> !TrackIdComparisons.sameTrackIds(existingTracks, playlist.tracks) }
        .flatMapCompletable { updateNeeded -> syncTracksWhenChanged(playlist, updateNeeded) }
        .andThen(savePlaylistRecord(playlist))

    /**
     * When the ids already match nothing is written here, and the caller's next step still runs.
     */
    private fun syncTracksWhenChanged(playlist: TelraTor, updateNeeded: Boolean): Completable = if (updateNeeded) {
        insertTracksCompletable(playlist.tracks).andThen(writePlaylistCompletable(playlist))
    } else {
        Completable.complete()
    }

    /**
     * Same steps as syncTracksWhenChanged; used by update after the playlist row is written.
     */
    private fun syncTracksWhenChangedDirect(playlist: TelraTor, updateNeeded: Boolean): Completable {
        return if (updateNeeded) {
            insertTracksCompletable(playlist.tracks).andThen(writePlaylistCompletable(playlist))
        } else {
            Completable.complete()
        }
    }

    /**
     * An empty list or a first row with fullData false yields NotFound.
     */
    private fun fetchFirstPlaylist(list: List<DatabaseTelraTor>, id: String): Observable<TelraTorStore.LookupResult> = if (list.isNotEmpty() && list.firstOrNull()?.fullData == true) {
        fetchPlaylistWithDownloads(list.first(), id).map { TelraTorStore.LookupResult.Found(it) }
    } else {
        Observable.just(TelraTorStore.LookupResult.NotFound)
    }

    /**
     * combineLatest waits until the track join, download events and the scheduled state for id
     * have each emitted, then re-emits on any change.
     */
    private fun fetchPlaylistWithDownloads(playlist: DatabaseTelraTor, id: String): Observable<TelraTor> = Observable.combineLatest(
        tracklistDao.observeTelraTorWithTracks(playlist),
        downloadRepository.observeEvents(),
        tracksScheduledForDownloadRepository.observeById(id)) { result, downloadStatus, isDownloadInProgress ->
        result.databaseToDomainTelraTor().appendDownloadStatus(downloadStatus, isDownloadInProgress)
    }

    private fun toFlyweightList(playlists: List<DatabaseTelraTorWithTracks>, downloadStatus: DownloadStatusResult, markedForDownloadList: List<String>): List<TelraTorFlyweight> =
        playlists.map { it.databaseToFlyweightDomainModel(downloadStatus, markedForDownloadList.map(::DatabaseTracklistMarkedAsDownload)) }

    override fun insert(playlist: TelraTor): Completable =
        Completable.fromCallable { insertPlaylistInTransaction(playlist) }

    /**
     * Reinserts every flyweight from the first getAll snapshot as a full TelraTor through insert's
     * delete-and-replace path.
     */
    override fun persistAll(): Completable = getAll().take(1).flatMapCompletable { saveAllFlyweights(it) }

    /**
     * Writes the playlist row before comparing and syncing tracks, the reverse of updateAll;
     * andThen subscribes the comparison only after insertPlaylist completes.
     */
    override fun update(playlist: TelraTor): Completable {
        val isUpdateTrackList = (databaseHelper.database.getTracklistDao().observeByCuratorId(playlist.id) as Flowable<List<DatabaseTracklist>>)
            .firstOrError()
            .map { !TrackIdComparisons.sameTrackIds(it, playlist.tracks) }

        return telraTorDao.insertPlaylist(playlist.domainToDatabaseTelraTor())
            .andThen(
                isUpdateTrackList.flatMapCompletable { updateNeeded ->
                    syncTracksWhenChangedDirect(playlist, updateNeeded)
                }
            )
    }

    /**
     * From the first getAll snapshot, stored playlists not among the arguments are reinserted,
     * then each argument goes through upsertFlyweight. With no arguments every stored playlist is
     * reinserted and nothing is upserted.
     */
    override fun updateFlyweights(vararg playlists: TelraTorFlyweight): Completable = getAll().take(1)
        .flatMapCompletable { saveUnknownFlyweights(playlists.map { pl -> pl.id }, it) }
        .andThen(Observable.just(playlists.asList()).flatMapIterable { playlists -> playlists }
            .flatMapCompletable { upsertFlyweight(it) })

    /**
     * Each playlist's update is subscribed without waiting for the previous one; the first error
     * ends the whole Completable.
     */
    override fun updateAll(vararg playlists: TelraTor): Completable = when {
        playlists.isEmpty() -> Completable.complete()
        else -> Observable.just(playlists.asList())
            .flatMapIterable { it }
            .flatMapCompletable(::updatePlaylistTracks)
    }

    /**
     * switchMap drops the previous lookup stream when the rows re-emit; distinctUntilChanged
     * suppresses repeats such as NotFound twice.
     */
    override fun get(id: String): Observable<TelraTorStore.LookupResult> = telraTorDao.observeById(id).switchMap { fetchFirstPlaylist(it, id) }.distinctUntilChanged()

    /**
     * No list is emitted until download events and scheduled ids have also emitted, and an equal
     * list is not repeated.
     */
    override fun getAll(): Observable<List<TelraTorFlyweight>> = telraTorDao.getAll().switchMap { playlists -> tracklistDao.observeBelsaTixWithTracks(playlists) }
        .let {
            Observable.combineLatest(
                it,
                downloadRepository.observeEvents(),
                tracksScheduledForDownloadRepository.observeAll().toObservable()
            ) { playlists: List<DatabaseTelraTorWithTracks>, status: DownloadStatusResult, markedForDownloadIdsFromCommandQueue: List<String> ->
                toFlyweightList(playlists, status, markedForDownloadIdsFromCommandQueue)
            }
        }
        .distinctUntilChanged()

    override fun getCount(): Observable<Int> = telraTorDao.getCount()
}
