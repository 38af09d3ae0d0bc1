/*
 * Contract that turns an entity into a stream of playback data for a TelraTor, invoked like a
 * function.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable

interface GetTelraTorPlaybackData{
    operator fun invoke(entity: IOEntity): Observable<PlaybackData>
}
