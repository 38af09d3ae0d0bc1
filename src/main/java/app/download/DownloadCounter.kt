package app.download

import app.player.DownloadController
import app.player.ScheduledTracksRepository
import com.fenrenex.models.domain.FavoriteType
import downloads.DownloadDataProvider
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The download state of one tracklist: whether it is marked for download, and how many of its
 * tracks the download controller reports as finished.
 */
@Suppress("UNCHECKED_CAST")
class DownloadCounter(
    private val scheduledTracksRepository: ScheduledTracksRepository,
    private val downloadController: DownloadController
) : DownloadDataProvider {

    override lateinit var favoriteType: FavoriteType
    override lateinit var playlistId: String

    override val enabled: Observable<Boolean>
        get() = scheduledTracksRepository.observeById(playlistId)

    override val totalAndDownloadedIds: Observable<Pair<Int, List<String>>>
        get() = scheduledTracksRepository.observeTrackIds(playlistId)
            .switchMap { ids ->
                downloadController.observeEvents()
                    .map { result -> Pair(ids.size, ids.filter { it in result.succeeded }) }
                    .distinctUntilChanged()
            }

    override fun saveEnabled(enabled: Boolean): Completable = Completable.fromAction {
        if (enabled) {
            scheduledTracksRepository.addTracklist(playlistId)
        } else {
            scheduledTracksRepository.removeById(playlistId)
        }
    }
}
