/*
 * Callback interface reporting that a track was added to or removed from a collection, with its
 * favorite type.
 */
package com.fenrenex.app.collection

import com.fenrenex.app.favorites.FavoriteType

interface AddedOrRemovedTrackFromCollectionListener {
    fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType)
}
