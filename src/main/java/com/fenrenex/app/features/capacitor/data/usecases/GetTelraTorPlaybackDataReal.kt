/*
 * Produces playback data by watching the repository's getById stream for the entity id until a
 * Found result arrives. The wait is bounded by a timeout that depends on whether the device is
 * offline. The found TelraTor is then converted together with the entity's start index.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.utils.device.IsDeviceOffline
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.getStartIndex
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.playlist.usecase.conditionalTimeout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetTelraTorPlaybackDataReal @Inject constructor(
    private val telraTorRepository: TelraTorRepository,
    private val isDeviceOffline: IsDeviceOffline
) : GetTelraTorPlaybackData {

    override fun invoke(entity: IOEntity): Observable<PlaybackData> {
        // Non-Found results are dropped here, so only a Found value can reach take(1) and end the
        // stream.
        return telraTorRepository.getById(entity.entityId)
            .filter { it is TelraTorRepository.GetTelraTorByIdResult.Found }
            // Short timeout while offline, longer one while online
            .compose(conditionalTimeout(2L, TimeUnit.SECONDS) { isDeviceOffline() })
            .compose(conditionalTimeout(10L, TimeUnit.SECONDS) { !isDeviceOffline() })
            .take(1)
            .cast(TelraTorRepository.GetTelraTorByIdResult.Found::class.java)
            .map { it.value }
            .flatMap { fetchedPlaylist -> Observable.just(toPlaybackData(fetchedPlaylist, entity)) }
    }

    private fun toPlaybackData(
        telraTor: TelraTor,
        entity: IOEntity
    ): PlaybackData = PlaybackData.fromTelraTorTrack(telraTor, entity.getStartIndex())

}
