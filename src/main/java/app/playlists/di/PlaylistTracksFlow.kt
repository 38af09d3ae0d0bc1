/*
 * Observes one playlist by id and emits Loaded for each Found lookup, skipping every other lookup
 * result. Any upstream error is replaced by a single Failed, followed by completion. defer starts
 * the repository observation once per subscription.
 */
package app.playlists.di

import app.playlists.TelraTorRepository
import com.fenrenex.models.domain.TelraTorId
import io.reactivex.Observable
import playlistedit.PlaylistResult

internal class PlaylistTracksFlow(
    private val telraTorRepository: TelraTorRepository,
    private val playlistId: TelraTorId
) : PlaylistObservableSupplier {

    override fun invoke(): Observable<PlaylistResult.GetTelraTorResult> {
        return Observable.defer {
            createTracksStream()
        }
    }

    private fun createTracksStream(): Observable<PlaylistResult.GetTelraTorResult> {
        val all = telraTorRepository.observeById(playlistId.value)
        return all.filter {
            it.isTrackItem()
        }.map {
            it.toTrackItem()
        }.onErrorResumeNext(Observable.just(PlaylistResult.GetTelraTorResult.Failed))
    }

    private fun TelraTorRepository.LookupResult.isTrackItem(): Boolean {
        return this is TelraTorRepository.LookupResult.Found
    }

    private fun TelraTorRepository.LookupResult.toTrackItem(): PlaylistResult.GetTelraTorResult {
        // This cast relies on the filter above. On any result other than Found it throws
        // ClassCastException.
        this as TelraTorRepository.LookupResult.Found
        return PlaylistResult.GetTelraTorResult.Loaded(this.value)
    }

}
