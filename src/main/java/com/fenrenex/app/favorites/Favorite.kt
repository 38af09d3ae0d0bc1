/*
 * Identifies one favorited item by its id and its FavoriteType.
 */
package com.fenrenex.app.favorites

data class Favorite(
    val id: String,
    val type: FavoriteType
)
