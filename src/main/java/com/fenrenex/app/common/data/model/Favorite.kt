/*
 * Identifies a favorite by id and FavoriteType, while image and title are optional and default to
 * null.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.models.api.ApiImage

data class Favorite(
        val id: String,
        val type: FavoriteType,
        val image: ApiImage? = null,
        val title: String? = null
)
