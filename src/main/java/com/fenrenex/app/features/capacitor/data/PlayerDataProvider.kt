/*
 * Gives the player a lookup of playback data for an entity, delivered as an Observable.
 */
package com.fenrenex.app.features.capacitor.data

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable

interface PlayerDataProvider {

    fun getPlaybackData(entity: IOEntity): Observable<PlaybackData>
}
