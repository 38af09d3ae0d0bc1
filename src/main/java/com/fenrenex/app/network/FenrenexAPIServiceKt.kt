/*
 * Extension functions on FenrenexAPIService pick an endpoint from an enum type. Discover items are
 * fetched as a Playlist and turned into PlaybackData. Favorites are added or removed one id at a
 * time through the list-based endpoints. Each when is an expression over an enum, so a new
 * DiscoverItemType or FavoriteType constant stops compilation until it gets a branch here.
 */
package com.fenrenex.app.network

import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.discover.DiscoverItem
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.model.discover.Playlist
import com.fenrenex.app.player.model.PlaybackData

import io.reactivex.Observable

/**
 * All three endpoints return PlaylistResponse, so one map unwraps result for every branch.
 */
fun FenrenexAPIService.getDiscoverItemPlaylist(urlIdentifier: String, type: DiscoverItemType): Observable<Playlist> {
    return when (type) {
        DiscoverItemType.ALBUM -> getAlbum(urlIdentifier)
        DiscoverItemType.PLAYLIST -> getPlaylist(urlIdentifier)
        DiscoverItemType.MIX -> getMix(urlIdentifier)
    }.map { it.result }
}

fun FenrenexAPIService.getDiscoverItemPlaybackData(discoverItem: DiscoverItem): Observable<PlaybackData> {
    return this.getDiscoverItemPlaylist(discoverItem.urlIdentifier, discoverItem.content.type)
            .map { PlaybackData.fromPlaylist(it, discoverItem.content.type) }
}

/**
 * The single id is wrapped in a one-element list. For example, a TRACK favorite with id t1 posts
 * [t1] to v2.0/me/favorites/tracks.
 */
fun FenrenexAPIService.addFavorite(favorite: Favorite): Observable<Any> = when (favorite.type) {
    FavoriteType.RECORDING -> addRecordingFavorites(listOf(favorite.id))
    FavoriteType.TRACK -> addTrackFavorites(listOf(favorite.id))
    FavoriteType.PLAYLIST -> addPlaylistFavorites(listOf(favorite.id))
    FavoriteType.ALBUM -> addAlbumFavorites(listOf(favorite.id))
}

fun FenrenexAPIService.removeFavorite(favorite: Favorite): Observable<Any> = when (favorite.type) {
    FavoriteType.RECORDING -> removeRecordingFavorites(listOf(favorite.id))
    FavoriteType.TRACK -> removeTrackFavorites(listOf(favorite.id))
    FavoriteType.PLAYLIST -> removePlaylistFavorites(listOf(favorite.id))
    FavoriteType.ALBUM -> removeAlbumFavorites(listOf(favorite.id))
}
