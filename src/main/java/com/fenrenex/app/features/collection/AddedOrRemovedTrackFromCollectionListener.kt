/*
 * Callback reporting that a track id was added to or removed from the collection.
 */
package com.fenrenex.app.features.collection

import com.fenrenex.app.common.data.model.FavoriteType

interface AddedOrRemovedTrackFromCollectionListener {
    fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType);
}
