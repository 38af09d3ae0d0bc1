/*
 * Builds play-button content for a playlist from its id and type. Matching against the current
 * track uses the playlist id alone. Playback data comes from an API fetch chosen by type, and the
 * response is mapped to a UI model and then to PlaybackData.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.common.data.model.discover.PlaylistResponse
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import io.reactivex.Observable
import javax.inject.Inject

class BuildPlaylistPlayButtonContent @Inject constructor(
    val webService: FenrenexAPIService
) {
    operator fun invoke(playlistId: String, type: Playlist.Type): PlayButton.Content {
        return object : PlayButton.Content {
            /**
             * A null track, or a track with no playlist id, never matches, because the id is
             * compared as it is.
             */
            override fun matches(trackMetaData: TrackMetaData?): Boolean =
                playlistId == trackMetaData?.playlistId

            /**
             * Not a stored value: each call builds a new request and nothing is cached between
             * calls.
             */
            override fun getPlaybackDataObservable(): Observable<PlaybackData> =
                webService.fetchPlaylist(playlistId, type)
                    .map { it.result.toUiModel(type) }
                    .map { PlaybackData.fromPlaylist(it, false) }
        }
    }
}

/**
 * Picks the endpoint by type. The when is an expression with no else, so a new Playlist.Type value
 * won't compile until it gets a branch here.
 */
private fun FenrenexAPIService.fetchPlaylist(
    playlistId: String,
    playlistType: Playlist.Type
): Observable<PlaylistResponse> = when (playlistType) {
    Playlist.Type.MIX -> getMix(playlistId)
    Playlist.Type.ALBUM -> getAlbum(playlistId)
    Playlist.Type.PLAYLIST -> getPlaylist(playlistId)
}
