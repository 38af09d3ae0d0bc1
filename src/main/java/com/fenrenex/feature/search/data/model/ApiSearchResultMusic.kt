/*
 * Wraps the works list nested under the search response's music key.
 */
package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep

@Keep
data class ApiSearchResultMusic(
    val works: List<ApiSearchResultWork>,
)
