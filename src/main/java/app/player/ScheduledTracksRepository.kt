package app.player

import app.database.dao.TracklistDao
import app.database.dao.TracklistMarkedAsDownloadDao
import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.database.mapper.mapDbTrackToDomainTrack
import com.fenrenex.models.domain.Track
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Keeps the tracklists marked for download and exposes their tracks (TracklistDao.observeAll reads
 * the tracks of every marked tracklist).
 */
@Suppress("UNCHECKED_CAST")
class ScheduledTracksRepository(
    private val tracklistDao: TracklistDao,
    private val tracklistMarkedAsDownloadDao: TracklistMarkedAsDownloadDao
) {

    fun getScheduledTracksFlowable(): Flowable<List<Track>> =
        (tracklistDao.observeAll() as Flowable<List<DatabaseTrackWithRecordingAndPiece>>)
            .map { it.map(DatabaseTrackWithRecordingAndPiece::mapDbTrackToDomainTrack) }

    fun observeScheduledTracks(): Observable<List<Track>> = getScheduledTracksFlowable().toObservable()

    fun getScheduledTracks(): Single<List<Track>> = getScheduledTracksFlowable().firstOrError()

    /** Ids of the tracklists marked for download. */
    fun observeAll(): Flowable<List<String>> =
        tracklistMarkedAsDownloadDao.all
            .map { rows -> rows.map { it.tracklistId } }

    fun observeById(id: String): Observable<Boolean> =
        (tracklistMarkedAsDownloadDao.getMarkedTracklist(id) as Flowable<List<DatabaseTracklistMarkedAsDownload>>)
            .map { it.isNotEmpty() }.toObservable()

    fun removeById(id: String) = tracklistMarkedAsDownloadDao.deleteTracklist(id)

    fun addTracklist(id: String) = tracklistMarkedAsDownloadDao.insert(DatabaseTracklistMarkedAsDownload(id))

    /** Ids of the tracks of one tracklist. */
    fun observeTrackIds(id: String): Observable<List<String>> =
        tracklistDao.observeById(id).toObservable().map { tracks -> tracks.mapNotNull { it.track?.id } }
}
