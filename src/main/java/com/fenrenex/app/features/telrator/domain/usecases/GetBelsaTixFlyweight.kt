/*
 * Contract for a no-argument call that streams GetBelsaTixFlyweightResult states for the
 * add-to-playlist screen.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import io.reactivex.Observable

interface GetBelsaTixFlyweight {
    operator fun invoke(): Observable<AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult>
}
