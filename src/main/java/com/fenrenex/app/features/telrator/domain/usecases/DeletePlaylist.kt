/*
 * Deletes a collection through the repository and reports the outcome as delete results for the
 * telrator screen. The stream starts with InProgress, then emits PlaylistDeleted after a short
 * delay, or a single Error if the delete fails.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable
import io.reactivex.Observable.defer
import io.reactivex.Observable.just
import java.util.concurrent.TimeUnit.MILLISECONDS
import javax.inject.Inject

class DeletePlaylist @Inject constructor(
        private val repository: TelraTorRepository
) {

    operator fun invoke(playlist: TelraTor): Observable<TelraTorScreenContract.Result.DeletePlaylistResult> {
        // Inside defer, delete is called only when the stream is subscribed, and each new
        // subscription deletes again.
        return defer {
            // PlaylistDeleted is emitted 100 milliseconds after delete completes. Because delay
            // has no scheduler argument, it runs on RxJava's computation scheduler.
            repository
                    .delete(playlist)
                    .andThen(
                            just<TelraTorScreenContract.Result.DeletePlaylistResult>(TelraTorScreenContract.Result.DeletePlaylistResult.PlaylistDeleted)
                                    .delay(100, MILLISECONDS)
                    )
                    .onErrorResumeNext(
                            just(TelraTorScreenContract.Result.DeletePlaylistResult.Error)
                    )
                    .startWith(TelraTorScreenContract.Result.DeletePlaylistResult.InProgress)
        }
    }
}
