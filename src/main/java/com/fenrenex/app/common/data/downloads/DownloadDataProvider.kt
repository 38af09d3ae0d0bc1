package com.fenrenex.app.common.data.downloads

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository
import com.fenrenex.app.common.data.downloads.view.DownloadTogglePresenter
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.core.di.view.PerView
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@PerView
class DownloadDataProvider @Inject constructor(
    private val tracksScheduledForDownloadRepository: TracksScheduledForDownloadRepository,
    private val downloadsRepository: DownloadsRepository
) : DownloadTogglePresenter.DownloadToggleDataProvider {

    /**
     * Both properties must be assigned before any override runs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var favoriteType: FavoriteType
    override lateinit var tracklistId: String

    override fun isDownloadEnabled(): Observable<Boolean> {
        return tracksScheduledForDownloadRepository
            .isTracklistInMarkedAsDownload(tracklistId)
    }

    override fun setDownloadEnabled(enabled: Boolean): Completable {
        return if (enabled) {
            tracksScheduledForDownloadRepository
                .addTracklist(tracklistId)
        } else {
            tracksScheduledForDownloadRepository
                .removeTracklist(tracklistId)
        }
    }

    override fun getTotalAndFinishedDownloads(): Observable<Pair<Int, List<String>>> {
        return tracksScheduledForDownloadRepository
            .getTracks(tracklistId)
            .map { markedAsDownloadTracks ->
                markedAsDownloadTracks.map { it.id }
            }
            .switchMap { ids ->
                downloadsRepository
                    .getDownloadStatusResult()
                    .map { downloadResult -> downloadResult.intersect(ids) }
                    .map { result ->
                        Pair(ids.size, ids.filter { result.succeeded.contains(it) })
                    }
                    .distinctUntilChanged()
            }
    }
}
