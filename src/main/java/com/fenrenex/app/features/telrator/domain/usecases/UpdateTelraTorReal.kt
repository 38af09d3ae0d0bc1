/*
 * Saves a playlist through the repository's update and reports UpdatePlaylistResult states. It
 * emits InProgress, then two PlaylistUpdated values, or two Error values on failure.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreen
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable
import javax.inject.Inject

@TelraTorScreen
class UpdateTelraTorReal @Inject constructor(
    private val repository: TelraTorRepository
) : UpdateTelraTor {

    /**
     * There is no defer here, so repository.update is called as soon as invoke runs, and only the
     * chain built from its result waits for a subscriber.
     */
    override fun invoke(playlist: TelraTor): Observable<TelraTorScreenContract.Result.UpdatePlaylistResult> =
        repository.update(
            playlist
        ).andThen<TelraTorScreenContract.Result.UpdatePlaylistResult>(
            Observable.just(
                TelraTorScreenContract.Result.UpdatePlaylistResult.PlaylistUpdated(true),
                TelraTorScreenContract.Result.UpdatePlaylistResult.PlaylistUpdated(false)
            )
        ).onErrorResumeNext(
            Observable.just(
                TelraTorScreenContract.Result.UpdatePlaylistResult.Error(true),
                TelraTorScreenContract.Result.UpdatePlaylistResult.Error(false)
            )
        ).startWith(TelraTorScreenContract.Result.UpdatePlaylistResult.InProgress)
}
