package downloads

import app.database.dao.TracklistDao
import app.database.dao.TracklistMarkedAsDownloadDao
import app.player.DownloadController
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.FavoriteType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The download state of one tracklist: whether it is marked for download, and how many of its
 * tracks the download controller reports as finished.
 */
@Suppress("UNCHECKED_CAST")
class DownloadDataProviderReal(
    private val tracklistDao: TracklistDao,
    private val tracklistMarkedAsDownloadDao: TracklistMarkedAsDownloadDao,
    private val downloadController: DownloadController
) : DownloadDataProvider {

    override lateinit var favoriteType: FavoriteType
    override lateinit var playlistId: String

    override val enabled: Observable<Boolean>
        get() = (tracklistMarkedAsDownloadDao.getMarkedTracklist(playlistId) as Flowable<List<DatabaseTracklistMarkedAsDownload>>)
            .map { it.isNotEmpty() }
            .toObservable()

    override val totalAndDownloadedIds: Observable<Pair<Int, List<String>>>
        get() = tracklistDao.observeById(playlistId)
            .toObservable()
            .map { tracks -> tracks.mapNotNull { it.track?.id } }
            .switchMap { ids ->
                (downloadController.observeEvents() as Observable<DownloadStatusResult>)
                    .map { result -> Pair(ids.size, ids.filter { it in result.succeeded }) }
                    .distinctUntilChanged()
            }

    override fun saveEnabled(enabled: Boolean): Completable = Completable.fromAction {
        if (enabled) {
            tracklistMarkedAsDownloadDao.insert(DatabaseTracklistMarkedAsDownload(playlistId))
        } else {
            tracklistMarkedAsDownloadDao.deleteTracklist(playlistId)
        }
    }
}
