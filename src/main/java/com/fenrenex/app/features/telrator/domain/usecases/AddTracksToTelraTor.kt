/*
 * Contract for appending tracks to an existing collection identified by its lightweight handle,
 * emitting progress, update and error results.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import io.reactivex.Observable

interface AddTracksToTelraTor {
    operator fun invoke(
            playlist: TelraTorFlyweight,
            tracksToAdd: List<Track>
    ): Observable<AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult>
}
