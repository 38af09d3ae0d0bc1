/*
 * Builds the playlist result stream by joining feature flags with a playlist whose tracks carry
 * download status. Loading comes first, then a Content each time the flags or the annotated
 * playlist change, once both have emitted. Any error ends the stream with one Error result.
 */
package com.fenrenex.app.features.playlist.usecase

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.repository.PlaylistRepository
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.appendWithDownloadStatus
import com.fenrenex.app.core.utils.device.IsDeviceOffline
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetPlaylistContentUseCase @Inject constructor(
    private val isDeviceOffline: IsDeviceOffline,
    private val playlistRepository: PlaylistRepository,
    private val flagsRepository: FeatureFlagsRepository,
    private val downloadsRepository: DownloadsRepository,
    private val schedulerProvider: BaseSchedulerProvider
) : GetPlaylistContent {

    override fun invoke(discoverItemType: DiscoverItemType, contentId: String): Observable<GetPlaylistContentResult> {
        // combineLatest waits until flags and playlist have each emitted at least once;
        // onErrorReturn turns any upstream failure, such as the offline timeout, into a final
        // Error.
        return Observable
                .combineLatest(
                        flagsRepository.get(),
                        getTracksWithDownloadStatus(discoverItemType, contentId),
                        BiFunction<FeatureFlags, Playlist, Pair<Playlist, FeatureFlags>> { flags, playlist -> Pair(playlist, flags) }
                )
                .map<GetPlaylistContentResult> { GetPlaylistContentResult.Content(it.first, it.second) }
                .onErrorReturn { GetPlaylistContentResult.Error(it) }
                .startWith(GetPlaylistContentResult.Loading)
    }

    private fun getTracksWithDownloadStatus(discoverItemType: DiscoverItemType, contentId: String): Observable<Playlist> {
        // If no playlist arrives within 2 seconds and the device reports offline at that moment, a
        // TimeoutException is raised; when online it keeps waiting, and later playlists are never
        // timed out.
        return getPlaylistSource(discoverItemType, contentId)
                .compose(conditionalTimeout(2, TimeUnit.SECONDS) { isDeviceOffline() })
                .switchMap { combineWithDownloadStatus(it) }
    }

    /**
     * Re-emits the playlist with annotated tracks on every download status update; the caller's
     * switchMap drops this subscription when a newer playlist arrives.
     */
    private fun combineWithDownloadStatus(playlist: Playlist): Observable<Playlist> {
        return downloadsRepository.getDownloadStatusResult()
                .map { playlist.tracks.appendWithDownloadStatus(it) }
                .map { playlist.copy(tracks = it) }
    }

    private fun getPlaylistSource(discoverItemType: DiscoverItemType, contentId: String): Observable<Playlist> {
        // Other types throw IllegalArgumentException from invoke itself while the chain is built,
        // so no Error result is emitted for them.
        return when (discoverItemType) {
            DiscoverItemType.MIX -> playlistRepository.getMix(contentId)
            DiscoverItemType.ALBUM, DiscoverItemType.PLAYLIST -> playlistRepository.getPlaylist(contentId, discoverItemType)
            else -> throw IllegalArgumentException("Getting playlist source type for type $discoverItemType is not supported yet")
        }
    }
}
