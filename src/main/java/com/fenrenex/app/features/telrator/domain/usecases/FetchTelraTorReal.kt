/*
 * Refreshes the collection whose id is injected into the class and maps the repository's fetch
 * outcome onto the screen's fetch results. Each subscription emits InProgress, then Success or
 * Failure for every result that fetchById emits.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.TelraTorRepository.FetchByIdResult
import com.fenrenex.app.features.telrator.domain.model.PlaylistId
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreen
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable
import io.reactivex.Observable.defer
import javax.inject.Inject

@TelraTorScreen
class FetchTelraTorReal @Inject constructor(
        private val repository: TelraTorRepository,
        private val playlistId: PlaylistId
) : FetchTelraTor {

    override fun invoke(): Observable<TelraTorScreenContract.Result.FetchTelraTorResult> {
        // Inside defer, fetchById is called only on subscription, so each subscription starts a
        // new fetch.
        return defer {
            repository
                    .fetchById(playlistId.value)
                    .map<TelraTorScreenContract.Result.FetchTelraTorResult> {
                        // With no else branch, this when expression compiles only while Success
                        // and Failure are the whole set of FetchByIdResult cases.
                        when (it) {
                            FetchByIdResult.Success -> TelraTorScreenContract.Result.FetchTelraTorResult.Success
                            FetchByIdResult.Failure -> TelraTorScreenContract.Result.FetchTelraTorResult.Failure
                        }
                    }
                    .startWith(TelraTorScreenContract.Result.FetchTelraTorResult.InProgress)
        }
    }
}
