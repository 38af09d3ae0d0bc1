package app.playlists.di

import app.playlists.TelraTorRepository
import com.fenrenex.models.domain.TelraTor
import io.reactivex.Observable
import playlistedit.PlaylistResult

internal class PlaylistStatusSource(private val repository: TelraTorRepository) :
    PlaylistObserver2 {
    /**
     * update(playlist) is called when this method runs, not on subscription. On success it emits
     * Saved and then PlaylistUpdated(true) and PlaylistUpdated(false). On failure it emits
     * Saved and then Error(true) and Error(false).
     */
    override fun observePlaylist(playlist: TelraTor): Observable<PlaylistResult.UpdatePlaylistResult> {
        return repository.update(playlist)
            .andThen(
                Observable.just<PlaylistResult.UpdatePlaylistResult>(
                    PlaylistResult.UpdatePlaylistResult.PlaylistUpdated(true),
                    PlaylistResult.UpdatePlaylistResult.PlaylistUpdated(false)
                )
            )
            .onErrorResumeNext(
                Observable.just(
                    PlaylistResult.UpdatePlaylistResult.Error(true),
                    PlaylistResult.UpdatePlaylistResult.Error(false)
                )
            )
            .startWith(PlaylistResult.UpdatePlaylistResult.Saved)

    }
}
