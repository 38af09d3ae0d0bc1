/*
 * One album entry from search results, decoded by Gson.
 */
package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep

@Keep
data class ApiSearchResultAlbum(
    val id: String,
    val kind: String,
    val title: String,
    val imageUrl: String,
)
