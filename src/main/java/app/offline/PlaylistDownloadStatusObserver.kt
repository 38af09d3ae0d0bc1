/*
 * Combines the collection playlists of one type with download events and copies each track's
 * status from the latest event onto those playlists. It then persists the merged lists through
 * markForDownload and emits the persistence results, skipping consecutive duplicates.
 */
package app.offline

import app.favorites.PlaylistRepository
import app.player.DownloadController
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.Playlist
import io.reactivex.Observable

class PlaylistDownloadStatusObserver(
    private val playlistRepository: PlaylistRepository,
    private val downloadsRepository: DownloadController
) {

    /**
     * flatMap keeps every persistence call running, even when a newer list arrives. The stream
     * emits what markForDownload produces, not the merged list itself.
     */
    fun observeDistinctPlaylists(type: Playlist.Type) = observePlaylists(type)
        .map(::mergeDownloadStatus)
        .flatMap(::persistPlaylists)
        .distinctUntilChanged()

    /**
     * A new pair is emitted whenever either the playlists or the download events change, but only
     * once both have emitted.
     */
    private fun observePlaylists(type: Playlist.Type) = Observable.combineLatest(
        observeCollectionPlaylists(type),
        downloadsRepository.observeEvents(),
        ::Pair
    )

    private fun observeCollectionPlaylists(type: Playlist.Type) = playlistRepository.observeCollectionPlaylists(type)

    private fun mergeDownloadStatus(pairedWithDownloadStatus: Pair<List<Playlist>, DownloadStatusResult>): List<Playlist> {
        val playlists = pairedWithDownloadStatus.first
        val result = pairedWithDownloadStatus.second

        // Tracks missing from the result keep their current status. For example, if a playlist has
        // tracks A and B and the result holds only A, then A takes the new status and B is left
        // unchanged.
        return playlists.map { playlist ->
            val tracks = playlist.tracks.map {
                if (result.contains(it.id))
                    it.copy(downloadStatus = result.getStatus(it.id))
                else it
            }
            playlist.copy(tracks = tracks)
        }
    }

    private fun persistPlaylists(playlists: List<Playlist>) = playlistRepository.markForDownload(playlists).toObservable()
}
