/*
 * Wraps favourites IDs in a result field; @Keep stops shrinking from removing or renaming it.
 */
package com.fenrenex.network.response

import androidx.annotation.Keep
import com.fenrenex.models.domain.collection.FavoritesIds

@Keep
data class ApiFavoritesResponse(
    val result: FavoritesIds
)
