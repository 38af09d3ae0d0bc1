/*
 * Serves download requests through the injected DataProvider after pointing its TelraTor hook at
 * the fetch-then-read strategy. Every TelraTor lookup made through this instance first fetches
 * from the backend.
 */
package com.fenrenex.app.features.capacitor.data

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable
import javax.inject.Inject

class DownloadDataProviderReal @Inject constructor(
    private val dataProvider: DataProvider,
) : DownloadDataProvider {

    /**
     * This overwrites the hook on the injected instance, and any later assignment to the same
     * instance replaces it.
     */
    init {
        dataProvider.interceptGetTelraTorPlaybackData =
            { entity -> dataProvider.fetchAndGetTelraTorPlaybackData(entity) }
    }

    override fun getPlaybackData(entity: IOEntity): Observable<PlaybackData> =
        dataProvider.getPlaybackData(entity)
}
