/*
 * Builds the analytics context for a favorites collection from its type.
 */
package com.fenrenex.app.features.collection.analytics

import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData

fun getCollectionContextAnalytics(type: FavoriteType): ContextAnalyticsData {
    // The when has no else branch, so a new FavoriteType value will not compile until it is mapped
    // here.
    val relatedEntity = when (type) {
        FavoriteType.TRACK -> "favouriteTracks"
        FavoriteType.RECORDING -> "favouriteRecordings"
        FavoriteType.PLAYLIST -> "favouritePlaylists"
        FavoriteType.ALBUM -> "favouriteAlbums"
    }
    return ContextAnalyticsData(type = relatedEntity)
}
