/*
 * Supplies DownloadTogglePresenter with playlist-level download data, reading and writing through
 * DownloadTracksRepository and counting progress through DownloadService. The state and counts
 * come back as Observables, and the toggle action comes back as a Completable that does nothing
 * until subscribed.
 */
package com.fenrenex.app.downloads

import com.fenrenex.app.data.repository.DownloadTracksRepository
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.favorites.FavoriteType
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@PerView
class PlaylistDownloadDataProvider @Inject constructor(
    private val downloadTracksRepository: DownloadTracksRepository,
    private val downloadService: DownloadService
) : DownloadTogglePresenter.DownloadToggleDataProvider {

    /**
     * playlistId must be assigned before any method below is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlistId: String
    lateinit var favoriteType: FavoriteType

    override fun isDownloadEnabled(): Observable<Boolean> =
        downloadTracksRepository.isTracklistInMarkedAsDownload(playlistId)

    override fun setDownloadEnabled(enabled: Boolean): Completable =
        if (enabled)
            downloadTracksRepository.addTracklistToMarkedAsDownload(playlistId)
        else
            downloadTracksRepository.removeTracklistFromMarkedAsDownload(playlistId)

    override fun getTotalAndFinishedDownloads(): Observable<Pair<Int, Int>> =
        downloadTracksRepository
            .getTracksMarkedAsDownloadByTracklistId(playlistId)
            .switchMap {
                val ids = it.map { it.id }
                downloadService.getNumberOfAllAndFinishedDownloads(ids)
            }
}
