/*
 * Contract for creating a named collection from a list of tracks, reporting progress and outcome
 * as a stream of create results.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import io.reactivex.Observable

interface AddTelraTor {
    operator fun invoke(
            name: String,
            tracks: List<Track>
    ): Observable<AddToPlaylistScreenContract.Result.CreatePlaylistResult>
}
