/*
 * Builds album-radio playback in two stages: it waits for the album's content from the discover
 * repository, then asks the radio API for recommendations keyed by the loaded playlist's id. load
 * checks the entity type, drops loading states and routes each settled state either to
 * loadAlbumTracks or to an error stream. Every failure reaches the subscriber as an IOException.
 */
package app.radio

import app.navigation.EntityType
import app.navigation.IoEntity
import app.navigation.toDiscoverItemType
import app.offline.DiscoverRepository
import app.offline.PlaylistContentState
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.domain.Playlist
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException
import network.api.RadioApi

class AlbumRadioLoader(
  private val getPlaylistContent: DiscoverRepository,
  private val radioApi: RadioApi
) : AlbumRadioSource {

  override fun load(entity: IoEntity): Observable<PlaybackData> {
    // Any other entity type throws IllegalStateException at call time, before a stream is built.
    if (entity.entityType != EntityType.AlbumRadio) {
      error("Expected albumRadio here.")
    }

    // switchMap disposes the recommendation request of an earlier state when the repository emits
    // a new one, so only the latest album state is followed.
    return getPlaylistContent
      .getDiscoverItems(entity.toDiscoverItemType(), entity.entityIdOrSlug)
      // Only react once the album has either loaded or failed.
      .filter { it !is PlaylistContentState.Loading }
      .switchMap { state ->
        when (state) {
          is PlaylistContentState.Content -> loadAlbumTracks(state)
          is PlaylistContentState.Error -> albumLoadError(entity, state.error)
          else -> albumLoadError(entity, null)
        }
      }
  }

  private fun loadAlbumTracks(content: PlaylistContentState.Content): Observable<PlaybackData> {

    // Each API response becomes one playlist-radio item of type ALBUM from the loaded playlist and
    // its mapped tracks.
    fun toPlaybackData(response: ApiResult<ApiTrack>): Observable<PlaybackData> {
      return Observable.just(PlaybackData.createPlaylistRadio(
        content.playlist,
        response.results.map(ApiTrack::mapApiTrackToDomainTrack),
        Playlist.Type.ALBUM
      ))
    }

    val playlist = content.playlist

    // onErrorResumeNext swaps any API or mapping error for a fixed IOException, so the original
    // cause is not kept.
    return radioApi
      .getAlbumRecommendations(albumId = playlist.id)
      .switchMap(::toPlaybackData)
      .onErrorResumeNext(Observable.error<PlaybackData>(IOException("Could not load album radio tracks for album with id/slug ${playlist.id}.")))
  }

  /**
   * States that are neither Content nor Error pass null here, and the message then reads "Reason:
   * null".
   */
  private fun albumLoadError(entity: IoEntity, e: Throwable?): Observable<PlaybackData> {
    return Observable.error(IOException("Could not load album with id/slug ${entity.entityIdOrSlug}. Reason: ${e?.message}"))
  }
}
