/*
 * Checks that the entity is a TelraTor entity, passes its id or slug to the repository's fetch,
 * and returns that fetch-state stream unchanged; other types throw immediately.
 */
package app.playback.source

import app.navigation.EntityType
import app.navigation.IoEntity
import app.playlists.TelraTorRepository
import io.reactivex.Observable

class TelraTorPlaybackSource(
    private val telraTorRepository: TelraTorRepository,
) : TelraTorSource {

    override fun fetch(entity: IoEntity): Observable<TelraTorRepository.FetchState> {
        if (entity.entityType != EntityType.TelraTor) {
            error("Expected personal playlist here.")
        }

        return telraTorRepository.fetchById(entity.entityIdOrSlug)
    }
}
