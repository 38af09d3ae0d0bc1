/*
 * Streams a playlist's content for one item type and id as Loading, then Content or Error results.
 * getPlaylistSource picks the repository call, getTracksWithDownloadStatus attaches download
 * status to each fetched playlist, and invoke pairs the result with the latest feature flags.
 */
package com.fenrenex.app.playlist.usecase

import com.fenrenex.app.common.conditionalTimeout
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.repository.PlaylistRepository
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.util.device.IsDeviceOffline
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetPlaylistContentUseCase @Inject constructor(
    private val isDeviceOffline: IsDeviceOffline,
    private val playlistRepository: PlaylistRepository,
    private val flagsRepository: FeatureFlagsRepository,
    private val downloadService: DownloadService,
    private val schedulerProvider: BaseSchedulerProvider
) : GetPlaylistContent {

    override operator fun invoke(discoverItemType: DiscoverItemType, contentId: String): Observable<GetPlaylistContentResult> {
        // Loading comes first; combineLatest emits once both sources have a value and again on
        // each new value from either. Any error becomes one Error item and ends the stream.
        return Observable
            .combineLatest(
                flagsRepository.get(),
                getTracksWithDownloadStatus(discoverItemType, contentId),
                BiFunction { flags: FeatureFlags, data: Playlist -> Pair(data, flags) }
            )
            .map<GetPlaylistContentResult> { GetPlaylistContentResult.Content(it.first, it.second) }
            .onErrorReturn { GetPlaylistContentResult.Error(it) }
            .startWith(GetPlaylistContentResult.Loading)
    }

    private fun getTracksWithDownloadStatus(discoverItemType: DiscoverItemType, contentId: String): Observable<Playlist> {
        return getPlaylistSource(discoverItemType, contentId)
            .compose(conditionalTimeout(2, TimeUnit.SECONDS) { isDeviceOffline() })
            .switchMap { data ->
                downloadService
                    .getTracksWithDownloadStatus { Observable.just(data.tracks) }
                    .distinctUntilChanged()
                    .map { data.copy(tracks = it) }
                    .debounce(500, TimeUnit.MILLISECONDS, schedulerProvider.io())
            }
    }

    private fun getPlaylistSource(discoverItemType: DiscoverItemType, contentId: String): Observable<Playlist> {
        // Expression when must be exhaustive, so a new DiscoverItemType fails compilation until it
        // gets a branch.
        return when (discoverItemType) {
            DiscoverItemType.MIX -> playlistRepository.getMix(contentId)
            DiscoverItemType.ALBUM, DiscoverItemType.PLAYLIST -> playlistRepository.getPlaylist(contentId, discoverItemType)
        }
    }
}
