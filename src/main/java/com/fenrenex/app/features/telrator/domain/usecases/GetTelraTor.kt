/*
 * Contract for observing the screen's collection as a stream of GetTelraTorResult values for the
 * telrator screen.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable

interface GetTelraTor {
    operator fun invoke(): Observable<TelraTorScreenContract.Result.GetTelraTorResult>
}
