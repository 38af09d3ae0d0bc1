/*
 * Fetches what is needed to start playback from each kind of source (recommended tracks, a
 * collection's tracks, a discover playlist, album or mix, a recording or a mood) through
 * FenrenexAPIService, and maps each response into app models. All functions live on the companion
 * object, hold no state and take the service as an argument. Each one subscribes on and delivers
 * to the IO scheduler, so callers must switch to the main thread themselves before touching views.
 */
package com.fenrenex.app.core.player.syladex

import com.fenrenex.models.domain.downloads.TrackIds
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.models.domain.player.PlaybackPlaylist
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PlaybackDataBuilder {

  companion object {

    /**
     * Each API track in results is mapped with toUiModel, and the list keeps the response order.
     */
    fun resolvePlaybackDataForRecommendedTracks(lastRecommendedWorkId: String, fenrenexAPIService: FenrenexAPIService)
      : Observable<List<Track>> =
      fenrenexAPIService.getRecommendedTracks(lastRecommendedWorkId).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io()).map { it.results.map { apiTrack -> apiTrack.toUiModel() } }

    fun resolvePlaybackDataForCollectionTracks(currentPlaylist: PlaybackPlaylist,
                                               fenrenexAPIService: FenrenexAPIService)
      : Observable<List<Track>> {
      val ids = mutableListOf<String>()
      // A null tracks list leaves ids empty, and ids keeps the playlist's track order.
      currentPlaylist.tracks?.forEach {
        ids.add(it.id)
      }
      return fenrenexAPIService.getTracksForTrackIds(TrackIds(ids)).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io()).filter {
        ids.isNotEmpty()
      }.map { it.results.map { apiTrack -> apiTrack.toUiModel() } }
    }

    fun resolvePlaybackDataForPlaylist(currentDiscoverItemType: String,
                                       currentPlaylistId: String,
                                       fenrenexAPIService: FenrenexAPIService): Observable<Playlist> {
      // An unknown type throws here, synchronously when this function is called, rather than as an
      // onError on the returned Observable.
      val playlistObservable = when (currentDiscoverItemType) {
        DiscoverItemType.PLAYLIST.name -> fenrenexAPIService.getPlaylist(currentPlaylistId)
        DiscoverItemType.ALBUM.name    -> fenrenexAPIService.getAlbum(currentPlaylistId)
        DiscoverItemType.MIX.name      -> fenrenexAPIService.getMix(currentPlaylistId)
        else                           -> {
          throw IllegalArgumentException("$currentDiscoverItemType is not a valid discoverItemType")
        }
      }
      // Only the PLAYLIST, ALBUM or MIX names get past the when, and Playlist.Type.valueOf looks
      // up that same name to tag the mapped Playlist.
      return playlistObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .map { it.result.toUiModel(Playlist.Type.valueOf(currentDiscoverItemType)) }
    }

    fun resolvePlaybackDataForRecording(currentRecordingId: String, fenrenexAPIService: FenrenexAPIService)
      : Observable<RecordingRaw> =
      fenrenexAPIService.getRecording(currentRecordingId).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io()).map { it.result.convertToRecordingWithFullTracks() }

    fun resolvePlaybackDataForMood(currentMoodId: Int, fenrenexAPIService: FenrenexAPIService) : Observable<MoodPlaylistRaw> =
      fenrenexAPIService.getMoodPlayList(currentMoodId).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io()).map { it.result }
  }
}
