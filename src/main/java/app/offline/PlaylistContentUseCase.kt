/*
 * Produces a stream of screen states for a mix, album or playlist. It loads the playlist source,
 * applies a timeout whose condition checks whether the device is offline, then re-emits the
 * playlist with download statuses on its tracks after each download event. That result is combined
 * with feature flags. Loading is emitted first, and any error becomes one Error state, after which
 * the stream completes.
 */
package app.offline

import app.favorites.PlaylistRepository
import app.features.FeatureFlags
import app.player.DownloadController
import com.fenrenex.core.rxJava.conditionalTimeout
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.appendWithDownloadStatus
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class PlaylistContentUseCase(
    private val isDeviceOfflineUseCase: IsDeviceOfflineUseCase,
    private val playlistRepository: PlaylistRepository,
    private val flagsRepository: FeatureFlagsRepository,
    private val downloadsRepository: DownloadController
) : DiscoverRepository {

    companion object {
        /**
         * The timeout length, in seconds, used together with the offline check.
         */
        private const val DOWNLOAD_STATUS_FETCH_TIMEOUT = 2L
    }

    override fun getDiscoverItems(discoverItemType: DiscoverItemType, contentId: String): Observable<PlaylistContentState> {

        // combineLatest emits only after both flags and playlist have each emitted once, so
        // Loading stays until both exist; after that, a change to either one emits again.
        return Observable.combineLatest(
            flagsRepository.get(),
            observePlaylistContent(discoverItemType, contentId)
        ) { featureFlags: FeatureFlags, playlistData: Playlist -> Pair(playlistData, featureFlags) }
            .map { toContentState(it) }
            .onErrorReturn { error: Throwable -> toErrorState(error) }
            .startWith(PlaylistContentState.Loading)
    }

    /**
     * Nothing is emitted until the downloads stream emits. Each event then yields a fresh copy of
     * the playlist whose tracks carry the statuses from that event.
     */
    private fun attachDownloadStatus(playlist: Playlist): Observable<Playlist> =
        downloadsRepository.observeEvents()
            .map {
                playlist.tracks.appendWithDownloadStatus(it)
            }
            .map { playlistTracks ->
                playlist.copy(tracks = playlistTracks)
            }

    /**
     * The source is chosen while the stream is being built, so an unsupported type throws
     * IllegalArgumentException straight out of getDiscoverItems instead of arriving as an Error
     * state.
     */
    private fun loadPlaylistSource(discoverItemType: DiscoverItemType, contentId: String): Observable<Playlist> = when (discoverItemType) {
        DiscoverItemType.MIX -> playlistRepository.fetchMixByUrl(contentId)
        DiscoverItemType.ALBUM,
        DiscoverItemType.PLAYLIST -> playlistRepository.observePlaylistChanges(contentId, discoverItemType)

        else -> throw IllegalArgumentException("Getting playlist source type for type $discoverItemType is not supported yet")
    }

    private fun observePlaylistContent(type: DiscoverItemType, contentId: String): Observable<Playlist> {

        return loadPlaylistSource(type, contentId)
            .compose(
                conditionalTimeout(
                    timeout = DOWNLOAD_STATUS_FETCH_TIMEOUT,
                    unit = TimeUnit.SECONDS,
                    condition = { isDeviceOffline() }
                )
            )
            .switchMap { playlist: Playlist ->
                buildPlaylistContent(playlist)
            }
    }

    private fun isDeviceOffline() = isDeviceOfflineUseCase()

    private fun buildPlaylistContent(playlist: Playlist) = attachDownloadStatus(playlist)

    private fun toContentState(pair: Pair<Playlist, FeatureFlags>): PlaylistContentState =
        PlaylistContentState.Content(pair.first, pair.second)

    private fun toErrorState(error: Throwable): PlaylistContentState = PlaylistContentState.Error(error)
}
