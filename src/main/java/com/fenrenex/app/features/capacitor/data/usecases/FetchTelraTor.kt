/*
 * Contract for looking up one entity by its id, invoked like a function, streaming repository
 * fetch results.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import io.reactivex.Observable

interface FetchTelraTor{
    operator fun invoke(entity: IOEntity): Observable<TelraTorRepository.FetchByIdResult>
}
