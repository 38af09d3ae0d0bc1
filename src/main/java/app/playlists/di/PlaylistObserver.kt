/*
 * Saves a playlist and reports the outcome as a result stream: Started first, then Deleted 100 ms
 * after the save completes, or Failed if the save or the delay errors. defer runs save once per
 * subscription, not when observePlaylist is called.
 */
package app.playlists.di

import app.playlists.TelraTorRepository
import com.fenrenex.models.domain.TelraTor
import io.reactivex.Observable
import playlistedit.PlaylistResult
import java.util.concurrent.TimeUnit

internal class PlaylistObserver(private val repository: TelraTorRepository) {

    fun observePlaylist(playlist: TelraTor): Observable<PlaylistResult.DeletePlaylistResult> {
        return Observable.defer {
            repository.save(playlist)
                .andThen(
                    Observable.just<PlaylistResult.DeletePlaylistResult>(PlaylistResult.DeletePlaylistResult.Deleted)
                        .delay(100, TimeUnit.MILLISECONDS)
                )
                .onErrorResumeNext(Observable.just(PlaylistResult.DeletePlaylistResult.Failed))
                .startWith(PlaylistResult.DeletePlaylistResult.Started)
        }
    }
}
