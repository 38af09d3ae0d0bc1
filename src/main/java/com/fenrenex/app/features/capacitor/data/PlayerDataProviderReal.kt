/*
 * Serves player requests through the injected DataProvider after replacing its TelraTor hook with
 * a strategy that depends on connectivity. When offline, it only reads the stored data. When
 * online, it fetches from the backend first, so a missing connection does not produce a fetch
 * error.
 */
package com.fenrenex.app.features.capacitor.data

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.utils.device.IsDeviceOffline
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable
import javax.inject.Inject

class PlayerDataProviderReal @Inject constructor(
    private val dataProvider: DataProvider,
    isDeviceOffline: IsDeviceOffline
) : PlayerDataProvider {

    init {
        // isDeviceOffline is captured by the lambda and called on every lookup, not just once at
        // construction, so connectivity is judged at request time.
        dataProvider.interceptGetTelraTorPlaybackData =
            { entity ->
                if (isDeviceOffline()) dataProvider.onlyGetTelraTorPlaybackData(entity)
                else dataProvider.fetchAndGetTelraTorPlaybackData(entity)
            }
    }

    override fun getPlaybackData(entity: IOEntity): Observable<PlaybackData> =
        dataProvider.getPlaybackData(entity)
}
