/*
 * Converts between discover item types and playlist types, and wraps a discover item as
 * play-button content. The button checks ownership of the current track by comparing playlist ids.
 * It requests playback data through the API service.
 */
@file:JvmName("DiscoverGroupKt")

package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.getDiscoverItemPlaybackData
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import io.reactivex.Observable

/**
 * Only the three playable kinds map; CONCERT and GLOBAL_CONCERT_HALL throw
 * IllegalArgumentException.
 */
fun DiscoverItemType.toPlaylistType(): Playlist.Type {
    return when (this) {
        DiscoverItemType.PLAYLIST -> Playlist.Type.PLAYLIST
        DiscoverItemType.MIX -> Playlist.Type.MIX
        DiscoverItemType.ALBUM -> Playlist.Type.ALBUM
        else -> throw IllegalArgumentException("Can't convert $name to playlist type")
    }
}

fun Playlist.Type.toDiscoverItemType() = when (this) {
    Playlist.Type.MIX -> DiscoverItemType.MIX
    Playlist.Type.ALBUM -> DiscoverItemType.ALBUM
    Playlist.Type.PLAYLIST -> DiscoverItemType.PLAYLIST
}

fun DiscoverItem.toPlayButtonContent(fenrenexAPIService: FenrenexAPIService): PlayButton.Content {
    return object : PlayButton.Content {
        override fun matches(trackMetaData: TrackMetaData?): Boolean {
            // A null trackMetaData yields null, which never equals the non-null content id, so
            // this returns false.
            return content.id == trackMetaData?.playlistId
        }

        override fun getPlaybackDataObservable(): Observable<PlaybackData> {
            // The label makes this the DiscoverItem itself, not the anonymous content object.
            return fenrenexAPIService.getDiscoverItemPlaybackData(this@toPlayButtonContent)
        }
    }
}
