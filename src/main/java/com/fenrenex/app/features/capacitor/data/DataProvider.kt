/*
 * Declares a lookup of playback data per entity, plus a replaceable hook for TelraTor entities and
 * two ready strategies that can be plugged into it: read the stored data only, or fetch it first
 * and then read.
 */
package com.fenrenex.app.features.capacitor.data

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable

/**
 * A generic [PlaybackData] provider that returns playback data for [IOEntity]s.
 */
interface DataProvider {

    fun getPlaybackData(entity: IOEntity): Observable<PlaybackData>

    /**
     * It is mutable so a caller can swap the strategy after construction.
     */
    var interceptGetTelraTorPlaybackData: (entity: IOEntity) -> Observable<PlaybackData>

    fun onlyGetTelraTorPlaybackData(entity: IOEntity): Observable<PlaybackData>

    fun fetchAndGetTelraTorPlaybackData(entity: IOEntity) : Observable<PlaybackData>

}
