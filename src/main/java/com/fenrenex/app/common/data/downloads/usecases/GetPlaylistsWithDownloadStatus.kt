package com.fenrenex.app.common.data.downloads.usecases

import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.repository.PlaylistRepository
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Track

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gets all playlists asynchronously, with a download status applied to each track inside, while
 * listening to changes.
 */
@Singleton
class GetPlaylistsWithDownloadStatus @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val downloadsRepository: DownloadsRepository
) {

    /**
     * Each playlist or status change rebuilds every playlist; consecutive results that are equal
     * by equals() are dropped, so unchanged states do not emit again.
     */
    operator fun invoke(type: Playlist.Type): Observable<List<PlaylistWithDownloadState>> =
        getPlaylistsAndDownloadStatus(type)
            .map { (playlists, downloadStatuses) -> appendWith(playlists, downloadStatuses) }
            .flatMap { playlistRepository.getDownloadStateOfPlaylists(it).toObservable() }
            .distinctUntilChanged()

    /**
     * Fetches all playlists of the given type, and fetches every download status
     * of every track. Observes on changes.
     */
    private fun getPlaylistsAndDownloadStatus(type: Playlist.Type): Observable<Pair<List<Playlist>, DownloadStatusResult>> {
        val playlistsObservable = playlistRepository.getAllPlaylists(type)
        val statusResultObservable = downloadsRepository.getDownloadStatusResult()

        // Nothing is emitted until both sources have emitted at least once; after that, every
        // change pairs the latest value from each.
        return Observable.combineLatest(playlistsObservable, statusResultObservable,
            BiFunction { playlists: List<Playlist>, downloadStatusResult: DownloadStatusResult ->
                playlists to downloadStatusResult
            }
        )
    }

    /**
     * Appends every [status] component of [DownloadStatusResult] to each [Track] inside of
     * [Playlist].
     *
     * @see Track.status
     */
    private fun appendWith(playlists: List<Playlist>, downloadStatusResult: DownloadStatusResult): List<Playlist> {
        return playlists.map { playlist ->
            playlist.copy(tracks = playlist.tracks.map { track ->
                if (downloadStatusResult.contains(track.id)) {
                    track.copy(downloadStatus = downloadStatusResult.getStatus(track.id))
                } else {
                    // A track with no entry in the result keeps the status it already had.
                    track
                }
            })
        }
    }
}
