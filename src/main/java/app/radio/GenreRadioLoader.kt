package app.radio

import app.navigation.EntityType
import app.navigation.IoEntity
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException
import network.api.RadioApi

class GenreRadioLoader(
  private val radioApi: RadioApi
) : GenreRadioSource {

  /**
   * Throws IllegalStateException unless the entity is GenreRadio. A missing entityName becomes an
   * empty string.
   */
  override fun load(entity: IoEntity): Observable<PlaybackData> {
    if (entity.entityType != EntityType.GenreRadio) {
      error("Expected genreRadio here.")
    }

    return radioApi
      .getGenreRadio(entity.entityIdOrSlug)
      .map { it.results.map(ApiTrack::mapApiTrackToDomainTrack) }
      .map { tracks -> PlaybackData.createGenreRadio(entity.entityIdOrSlug, entity.entityName ?: "", tracks) }
      .toObservable()
      .onErrorResumeNext(Observable.error<PlaybackData>(IOException("Could not load genre radio tracks for genre with id/slug ${entity.entityIdOrSlug}.")))
  }
}
