/*
 * Loads a TelraTor entity as playback data by observing the repository entry for its id or slug
 * until a Found result arrives. Results other than Found are filtered out before the timeouts, so
 * they neither count as progress nor end the wait. Two conditionalTimeout stages are applied with
 * opposite offline predicates. The first Found value is then turned into one playback item that
 * starts at the entity's start index.
 */
package app.playback.source

import app.navigation.EntityType
import app.navigation.IoEntity
import app.navigation.getStartIndexOrZero
import app.playlists.TelraTorRepository
import com.fenrenex.core.rxJava.conditionalTimeout
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OfflineAwareTelraTorSource(
    private val telraTorRepository: TelraTorRepository,
    private val isDeviceOfflineUseCase: IsDeviceOfflineUseCase,
) : OfflineTelraTorSource {

    override fun load(entity: IoEntity): Observable<PlaybackData> {
        // Any non-TelraTor entity throws an IllegalStateException before the repository is
        // touched.
        if (entity.entityType != EntityType.TelraTor) {
            error("Expected personal playlist here.")
        }

        // take(1) completes the stream after the first Found, so later repository updates for the
        // same playlist do not produce more playback data.
        return telraTorRepository.observeById(entity.entityIdOrSlug)
            .filter { it is TelraTorRepository.LookupResult.Found }
            // Short timeout while offline, longer one while online
            .compose(conditionalTimeout(2L, TimeUnit.SECONDS) { isDeviceOfflineUseCase() })
            .compose(conditionalTimeout(10L, TimeUnit.SECONDS) { isDeviceOfflineUseCase().not() })
            .take(1)
            .ofType(TelraTorRepository.LookupResult.Found::class.java)
            .map { it.value }
            .flatMap { fetchedPlaylist -> playbackFromPlaylist(entity, fetchedPlaylist) }
    }

    private fun playbackFromPlaylist(
        entity: IoEntity,
        fetchedPlaylist: TelraTor,
    ): Observable<PlaybackData> {
        return Observable.just(fetchedPlaylist.buildPlaybackData(entity))
    }

    private fun TelraTor.buildPlaybackData(entity: IoEntity): PlaybackData =
        PlaybackData.createTelraTorTrack(playlist = this, position = entity.getStartIndexOrZero())
}
