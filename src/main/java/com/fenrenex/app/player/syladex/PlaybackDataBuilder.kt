/*
 * Builds RxJava streams that fetch playback content from FenrenexAPIService: recommended tracks,
 * the tracks of a collection playlist, a playlist, album or mix, a recording, or a mood playlist.
 * Each function subscribes and observes on the io scheduler, so a subscriber that updates views
 * must switch threads itself. Most streams map API results to UI models, while the mood stream
 * passes the service result through unchanged. The functions keep no state between calls and need
 * no call order.
 */
package com.fenrenex.app.player.syladex

import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.model.collection.TrackIds
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.page.recording.RecordingPageResult
import com.fenrenex.app.player.model.Playlist
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.fenrenex.app.data.model.Playlist as PlaylistModel

class PlaybackDataBuilder {
    companion object {
        fun resolvePlaybackDataForRecommendedTracks(lastRecommendedWorkId: String, fenrenexAPIService: FenrenexAPIService): Observable<List<Track>> =
            fenrenexAPIService.getRecommendedTracks(lastRecommendedWorkId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { result ->
                    result.results.map {
                        it.toUiModel()
                    }
                }

        fun resolvePlaybackDataForCollectionTracks(
            currentPlaylist: Playlist,
            fenrenexAPIService: FenrenexAPIService
        ): Observable<List<Track>> {
            // Ids are copied in playlist order; a null track list leaves this empty.
            val trackIds = mutableListOf<String>()
            currentPlaylist.tracks?.forEach {
                trackIds.add(it.id)
            }
            return fenrenexAPIService.getTracksForTrackIds(TrackIds(trackIds)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .filter {
                    // For an empty id list this filter drops every emitted item, so subscribers
                    // get no onNext.
                    trackIds.isNotEmpty()
                }
                .map {
                    it.results.map {
                        it.toUiModel()
                    }
                }
        }

        fun resolvePlaybackDataForPlaylist(currentDiscoverItemType: String, currentPlaylistId: String, fenrenexAPIService: FenrenexAPIService): Observable<PlaylistModel> =
            when {
                // The type is matched at call time, so an unknown string throws from this function
                // itself rather than as an onError on the stream.
                currentDiscoverItemType == DiscoverItemType.PLAYLIST.name -> fenrenexAPIService.getPlaylist(currentPlaylistId)
                currentDiscoverItemType == DiscoverItemType.ALBUM.name -> fenrenexAPIService.getAlbum(currentPlaylistId)
                currentDiscoverItemType == DiscoverItemType.MIX.name -> fenrenexAPIService.getMix(currentPlaylistId)
                else -> {
                    throw IllegalArgumentException("$currentDiscoverItemType is not a valid discoverItemType")
                }
            }
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map {
                    // valueOf needs a PlaylistModel.Type constant spelled exactly like the string,
                    // e.g. "ALBUM"; otherwise it throws inside map and reaches subscribers as
                    // onError.
                    it.result.toUiModel(PlaylistModel.Type.valueOf(currentDiscoverItemType))
                }

        fun resolvePlaybackDataForRecording(currentRecordingId: String, fenrenexAPIService: FenrenexAPIService): Observable<ApiRecording> =
            fenrenexAPIService.getRecording(currentRecordingId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // Each recording result is converted with convertToRecordingWithFullTracks
                    // before it is emitted.
                    it.result.convertToRecordingWithFullTracks()
                }

        /**
         * The mood result is emitted as returned, with no mapping.
         */
        fun resolvePlaybackDataForMood(currentMoodId: Int, fenrenexAPIService: FenrenexAPIService): Observable<RecordingPageResult> =
            fenrenexAPIService.getMoodPlayList(currentMoodId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

    }
}
