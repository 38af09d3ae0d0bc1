/*
 * Contract for refreshing the screen's collection, streaming in-progress, success and failure
 * results.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract
import io.reactivex.Observable

interface FetchTelraTor {
    operator fun invoke(): Observable<TelraTorScreenContract.Result.FetchTelraTorResult>
}
