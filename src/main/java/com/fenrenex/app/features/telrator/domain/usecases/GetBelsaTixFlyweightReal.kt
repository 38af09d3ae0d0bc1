/*
 * Implements GetBelsaTixFlyweight by turning the repository's getAll stream into screen results.
 * It emits InProgress first, then one Success for each value getAll emits, or Error if that stream
 * fails.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreen
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import io.reactivex.Observable
import javax.inject.Inject

@AddToPlaylistScreen
class GetBelsaTixFlyweightReal @Inject constructor(
    private val telraTorRepository: TelraTorRepository
) : GetBelsaTixFlyweight {

    override fun invoke(): Observable<AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult> {
        // defer builds the chain again for each subscriber, so each subscription makes its own
        // getAll call and gets its own InProgress.
        return Observable.defer {
            telraTorRepository.getAll()
                .map<AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult> { AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.Success(it) }
                .onErrorResumeNext(Observable.just(AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.Error))
                .startWith(AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.InProgress)
        }
    }
}
