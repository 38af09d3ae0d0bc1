/*
 * Turns a composer-radio entity into playback data with a single radio API call whose tracks are
 * mapped to domain tracks.
 */
package app.radio

import app.navigation.EntityType
import app.navigation.IoEntity
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException
import network.api.RadioApi

class ComposerRadioLoader(
  private val radioApi: RadioApi
) : ComposerRadioSource {

  override fun load(entity: IoEntity): Observable<PlaybackData> {
    if (entity.entityType != EntityType.ComposerRadio) {
      error("Expected composerRadio here.")
    }

    // A null entity name becomes an empty string; any error in the chain is replaced by an
    // IOException naming the id or slug.
    return radioApi
      .getComposerRadio(entity.entityIdOrSlug)
      .map { it.results.map(ApiTrack::mapApiTrackToDomainTrack) }
      .map { tracks -> PlaybackData.createComposerRadio(entity.entityIdOrSlug, entity.entityName ?: "", tracks) }
      .toObservable()
      .onErrorResumeNext(Observable.error<PlaybackData>(IOException("Could not load composer radio tracks for composer with id/slug ${entity.entityIdOrSlug}.")))
  }
}
