/*
 * Builds recording-radio playback in two stages: it waits for the recording's content from the
 * string-keyed loader, then requests recommendations for the loaded recording's id. load checks
 * the entity type, ignores loading states and routes each settled state to loadRecordingTracks or
 * to an error stream. Every failure reaches the subscriber as an IOException.
 */
package app.radio

import app.di.errors.ContentState
import app.di.errors.StringLoader
import app.navigation.EntityType
import app.navigation.IoEntity
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException
import network.api.RadioApi

class RecordingRadioLoader(
  private val getRecordingContent: StringLoader<ContentState>,
  private val radioApi: RadioApi
) : RecordingRadioSource {

  override fun load(entity: IoEntity): Observable<PlaybackData> {
    // Any other entity type throws IllegalStateException at call time.
    if (entity.entityType != EntityType.RecordingRadio) {
      error("Expected recordingRadio here.")
    }

    // Because of switchMap, a new state from the loader cancels the recommendation request started
    // for the previous one.
    return getRecordingContent
      .load(entity.entityIdOrSlug)
      // Only react once the recording has either loaded or failed.
      .filter { it !is ContentState.Loading }
      .switchMap { state ->
        when (state) {
          is ContentState.Content -> loadRecordingTracks(state)
          is ContentState.Error -> recordingLoadError(entity, state.error)
          else -> recordingLoadError(entity, null)
        }
      }
  }

  private fun loadRecordingTracks(content: ContentState.Content): Observable<PlaybackData> {

    // Each API response becomes one recording-radio item built from the loaded recording and its
    // mapped tracks.
    fun toPlaybackData(response: ApiResult<ApiTrack>): Observable<PlaybackData> {
      return Observable.just(PlaybackData.createRecordingRadio(
        content.recording,
        response.results.map(ApiTrack::mapApiTrackToDomainTrack)
      ))
    }

    val recording = content.recording

    // onErrorResumeNext swaps any API error for a fixed IOException, so the original cause is not
    // kept.
    return radioApi
      .getRecordingRecommendations(recordingId = recording.id)
      .switchMap(::toPlaybackData)
      .onErrorResumeNext(Observable.error<PlaybackData>(IOException("Could not load album radio tracks for album with id/slug ${recording.id}.")))
  }

  /**
   * Receives null for states other than Content and Error, which gives "Reason: null" in the
   * message.
   */
  private fun recordingLoadError(entity: IoEntity, e: Throwable?): Observable<PlaybackData> {
    return Observable.error(IOException("Could not load recording with id/slug ${entity.entityIdOrSlug}. Reason: ${e?.message}"))
  }
}
