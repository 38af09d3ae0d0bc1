package com.fenrenex.app.features.collection

import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType

/**
 * The fields take part in generated equals, hashCode and copy.
 */
data class CollectionLimitData(val collectionItems: List<Favorite>,
                               val playlistTitle: String,
                               val collectionLimit: Int,
                               val favoriteType: FavoriteType)
