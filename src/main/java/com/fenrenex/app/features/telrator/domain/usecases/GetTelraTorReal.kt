/*
 * Loads the playlist whose id is injected through PlaylistId. Found lookup results from the
 * repository become Loaded screen results, and a failed stream becomes a single Error.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.PlaylistId
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreen
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable
import javax.inject.Inject

@TelraTorScreen
class GetTelraTorReal @Inject constructor(
    private val telraTorRepository: TelraTorRepository,
    private val playlistId: PlaylistId
) : GetTelraTor {

    override fun invoke(): Observable<TelraTorScreenContract.Result.GetTelraTorResult> {
        // Deferred so that getById runs once for each subscription rather than when invoke is
        // called.
        return Observable.defer {
            // The filter drops every result other than Found, so a missing playlist emits nothing
            // instead of an error. Unlike the other use cases, this one emits no InProgress state.
            telraTorRepository.getById(playlistId.value)
                .filter { it is TelraTorRepository.GetTelraTorByIdResult.Found }
                .map<TelraTorScreenContract.Result.GetTelraTorResult> { TelraTorScreenContract.Result.GetTelraTorResult.Loaded((it as TelraTorRepository.GetTelraTorByIdResult.Found).value) }
                .onErrorResumeNext(Observable.just(TelraTorScreenContract.Result.GetTelraTorResult.Error))
        }
    }
}
