/*
 * Stores a new entry built from a name and tracks through the repository and turns the outcome
 * into the create results that the add-to-playlist screen contract consumes. The stream opens with
 * InProgress, then emits Created carrying the UI model of the stored result, or a pair of Error
 * values if any step fails.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.telrator.data.UpdateTelraTor
import com.fenrenex.app.features.telrator.data.toUiModel
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreen
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Result.CreatePlaylistResult.Created
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Result.CreatePlaylistResult.InProgress
import io.reactivex.Observable
import io.reactivex.Observable.just
import javax.inject.Inject

@AddToPlaylistScreen
class AddTelraTorReal @Inject constructor(
        private val telraTorRepository: TelraTorRepository
) : AddTelraTor {

    override fun invoke(
            name: String,
            tracks: List<Track>
    ): Observable<AddToPlaylistScreenContract.Result.CreatePlaylistResult> {
        // Because onErrorResumeNext sits after startWith, a failure in add comes after the
        // InProgress already emitted, and it becomes Error(true) then Error(false), so the flag is
        // raised once and then cleared.
        return telraTorRepository
                .add(UpdateTelraTor(name, tracks))
                .toObservable()
                .map<AddToPlaylistScreenContract.Result.CreatePlaylistResult> { result ->
                    Created(result.result.toUiModel())
                }
                .startWith(InProgress)
                .onErrorResumeNext(
                        just(
                                AddToPlaylistScreenContract.Result.CreatePlaylistResult.Error(true),
                                AddToPlaylistScreenContract.Result.CreatePlaylistResult.Error(false)
                        )
                )
    }
}
