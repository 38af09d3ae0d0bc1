/*
 * Supplies a playlist fetch as an Observable that first emits Started, then one mapped result per
 * fetch state from the repository. defer makes each subscription call fetchById anew.
 */
package app.playlists.di

import app.playlists.TelraTorRepository
import com.fenrenex.models.domain.TelraTorId
import io.reactivex.Observable
import playlistedit.PlaylistResult

internal class PlaylistAccessFlow(
    private val repository: TelraTorRepository,
    private val playlistId: TelraTorId
) : ObservableSupplier {

    override fun invoke(): Observable<PlaylistResult.FetchTelraTorResult> {
        return Observable.defer {
            createAccessStream()
        }
    }

    private fun createAccessStream(): Observable<PlaylistResult.FetchTelraTorResult> {
        return repository.fetchById(playlistId.value)
            .map { mapAccess(it) }
            .startWith(PlaylistResult.FetchTelraTorResult.Started)
    }

    private fun mapAccess(fetchState: TelraTorRepository.FetchState): PlaylistResult.FetchTelraTorResult {
        // The when must cover every FetchState, so adding a state requires a branch here.
        return when (fetchState) {
            TelraTorRepository.FetchState.Loading -> PlaylistResult.FetchTelraTorResult.Failed
            TelraTorRepository.FetchState.Empty -> PlaylistResult.FetchTelraTorResult.Completed
        }
    }

}
