/*
 * Adds or removes one favorite by sending its id, wrapped in a one-element list, to the
 * FavoritesApi endpoint for its type.
 */
package network.api

import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType

/**
 * The when has no else branch, so it must cover every FavoriteType, and a new type stops
 * compilation here until it gets a branch.
 */
fun FavoritesApi.addFavorite(favorite: Favorite) =
    when (favorite.type) {
        FavoriteType.ALBUM -> addFavoriteAlbums(listOf(favorite.id))
        FavoriteType.RECORDING -> addFavoriteRecordings(listOf(favorite.id))
        FavoriteType.PLAYLIST -> addFavoritePlaylists(listOf(favorite.id))
        FavoriteType.TRACK -> addFavoriteTracks(listOf(favorite.id))
    }

fun FavoritesApi.removeFavorite(favorite: Favorite) =
    when (favorite.type) {
        FavoriteType.ALBUM -> deleteFavoriteAlbums(listOf(favorite.id))
        FavoriteType.RECORDING -> deleteFavoriteRecordings(listOf(favorite.id))
        FavoriteType.PLAYLIST -> deleteFavoritePlaylists(listOf(favorite.id))
        FavoriteType.TRACK -> deleteFavoriteTracks(listOf(favorite.id))
    }
