/*
 * Exposes download state and control for one tracklist to the download toggle presenter. Callers
 * must set favoriteType and tracklistId first, because every method reads tracklistId. Toggle
 * state and track ids come from the scheduled-tracks repository, and finished counts combine those
 * ids with download controller events.
 */
package com.fenrenex.app.common.data.downloads

import app.player.DownloadController
import app.player.ScheduledTracksRepository
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.core.di.view.PerView
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@PerView
class DownloadDataProvider @Inject constructor(
    private val tracksScheduledForDownloadRepository: ScheduledTracksRepository,
    private val downloadsRepository: DownloadController
) : DownloadTogglePresenter.DownloadToggleDataProvider {

    /**
     * Reading this or tracklistId before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var favoriteType: FavoriteType
    override lateinit var tracklistId: String

    override fun isDownloadEnabled(): Observable<Boolean> {
        return tracksScheduledForDownloadRepository
            .observeById(tracklistId)
    }

    override fun setDownloadEnabled(enabled: Boolean): Completable {
        // fromAction defers the repository write until subscription, so nothing changes unless the
        // caller subscribes.
        return Completable.fromAction {
            if (enabled) {
                tracksScheduledForDownloadRepository.addTracklist(tracklistId)
            } else {
                tracksScheduledForDownloadRepository.removeById(tracklistId)
            }
        }
    }

    override fun getTotalAndFinishedDownloads(): Observable<Pair<Int, List<String>>> {
        return tracksScheduledForDownloadRepository
            .observeTrackIds(tracklistId)
            .switchMap { ids ->
                downloadsRepository
                    .observeEvents()
                    .map { downloadResult -> downloadResult.intersect(ids) }
                    .map { result ->
                        Pair(ids.size, ids.filter { result.succeeded.contains(it) })
                    }
                    .distinctUntilChanged()
            }
    }
}
