/*
 * Contract for saving a changed TelraTor playlist and streaming UpdatePlaylistResult states for
 * the TelraTor screen.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable

interface UpdateTelraTor {
    operator fun invoke(playlist: TelraTor): Observable<TelraTorScreenContract.Result.UpdatePlaylistResult>
}
