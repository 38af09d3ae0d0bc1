/*
 * Maps each favourite type to analytics context data that carries a fixed name.
 */
package app.favourites

import app.device.ContextAnalyticsData
import com.fenrenex.models.domain.FavoriteType

object FavouriteRequests {
    fun createRequest(type: FavoriteType): ContextAnalyticsData {
        // Because this when is used as an expression, it must be exhaustive, so a new FavoriteType
        // constant fails compilation until a branch is added here.
        return when (type) {
            FavoriteType.TRACK -> ContextAnalyticsData("favouriteTracks")
            FavoriteType.RECORDING -> ContextAnalyticsData("favouriteRecordings")
            FavoriteType.PLAYLIST -> ContextAnalyticsData("favouritePlaylists")
            FavoriteType.ALBUM -> ContextAnalyticsData("favouriteAlbums")
        }
    }
}
