/*
 * Extensions on FenrenexAPIService that pick the right endpoint from a content or favorite type,
 * so callers need not branch themselves. Playlist lookups go to the album, playlist or mix
 * endpoint and unwrap each PlaylistResponse to its PlaylistRaw. The playback variant then turns
 * that raw playlist into PlaybackData. Favorite add and remove wrap the single id in a one-element
 * list for the list-based endpoints.
 */
@file:JvmName("FenrenexAPIServiceKt")

package com.fenrenex.app.common.data.network

import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.discover.PlaylistResponse
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.discover.domain.DiscoverItem
import com.fenrenex.app.features.discover.domain.DiscoverItemType

import io.reactivex.Observable

/**
 * Any other type throws IllegalArgumentException right at call time, before an Observable exists,
 * so it never reaches a subscriber's onError.
 */
fun FenrenexAPIService.getDiscoverItemPlaylist(urlIdentifier: String, type: DiscoverItemType): Observable<PlaylistRaw> {
    return when (type) {
        DiscoverItemType.ALBUM -> this.getAlbum(urlIdentifier)
        DiscoverItemType.PLAYLIST -> this.getPlaylist(urlIdentifier)
        DiscoverItemType.MIX -> this.getMix(urlIdentifier)
        else -> throw IllegalArgumentException("Can't get a playlist for type: $type . not supported")
    }.map { response: PlaylistResponse ->
        response.result
    }
}

/**
 * The same content type both selects the endpoint and tells PlaybackData.fromPlaylist how to build
 * the result.
 */
fun FenrenexAPIService.getDiscoverItemPlaybackData(discoverItem: DiscoverItem): Observable<PlaybackData> {
    return getDiscoverItemPlaylist(discoverItem.contentId, discoverItem.content.type)
            .map {
                PlaybackData.fromPlaylist(it, discoverItem.content.type)
            }
}

/**
 * The when has no else branch, so it must cover every FavoriteType; a new type needs a branch here
 * and in removeFavorite.
 */
fun FenrenexAPIService.addFavorite(favorite: Favorite): Observable<Any> {
    return when (favorite.type) {
        FavoriteType.RECORDING -> this.addRecordingFavorites(listOf(favorite.id))
        FavoriteType.TRACK -> this.addTrackFavorites(listOf(favorite.id))
        FavoriteType.PLAYLIST -> this.addPlaylistFavorites(listOf(favorite.id))
        FavoriteType.ALBUM -> this.addAlbumFavorites(listOf(favorite.id))
    }
}

fun FenrenexAPIService.removeFavorite(favorite: Favorite): Observable<Any> {
    return when (favorite.type) {
        FavoriteType.RECORDING -> this.removeRecordingFavorites(listOf(favorite.id))
        FavoriteType.TRACK -> this.removeTrackFavorites(listOf(favorite.id))
        FavoriteType.PLAYLIST -> this.removePlaylistFavorites(listOf(favorite.id))
        FavoriteType.ALBUM -> this.removeAlbumFavorites(listOf(favorite.id))
    }
}
