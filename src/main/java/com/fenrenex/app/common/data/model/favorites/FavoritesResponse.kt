/*
 * Wraps one FavoritesIds under a result field.
 */
package com.fenrenex.app.common.data.model.favorites

data class FavoritesResponse(
    val result: FavoritesIds
)
