/*
 * Implements the lookup by passing the entity's id unchanged to the injected repository's
 * fetchById and returning that observable as is.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import io.reactivex.Observable
import javax.inject.Inject

class FetchTelraTorReal @Inject constructor(
    private val telraTorRepository: TelraTorRepository
) : FetchTelraTor {

    /**
     * Nothing is mapped or caught here, so every emission and error from the repository reaches
     * the caller directly.
     */
    override fun invoke(entity: IOEntity): Observable<TelraTorRepository.FetchByIdResult> =
        telraTorRepository.fetchById(entity.entityId)
}
