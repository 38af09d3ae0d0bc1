/*
 * Renames a playlist by passing the whole edited TelraTor to the repository's update. It reports
 * InProgress, then PlaylistRenamed once the update finishes, or Error if the update fails.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreen
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable
import javax.inject.Inject

@TelraTorScreen
class RenamePlaylist @Inject constructor(
    private val repository: TelraTorRepository
) {
    operator fun invoke(
        playlist: TelraTor,
    ): Observable<TelraTorScreenContract.Result.RenamePlaylistResult> = Observable.defer {
        repository.update(
            playlist
        ).andThen<TelraTorScreenContract.Result.RenamePlaylistResult>(
            Observable.just(
                TelraTorScreenContract.Result.RenamePlaylistResult.PlaylistRenamed
            )
        ).onErrorResumeNext(
            Observable.just(
                TelraTorScreenContract.Result.RenamePlaylistResult.Error
            )
        ).startWith(TelraTorScreenContract.Result.RenamePlaylistResult.InProgress)
    }
}
