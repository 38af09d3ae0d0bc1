/*
 * Wraps favorite IDs under a single result field for responses.
 */
package com.fenrenex.app.model.favorites

data class FavoritesResponse(val result: FavoritesIds)
