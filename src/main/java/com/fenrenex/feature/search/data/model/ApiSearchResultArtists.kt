/*
 * Wraps the ensembles list nested under the search response's artists key.
 */
package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep

@Keep
data class ApiSearchResultArtists(
    val ensembles: List<ApiSearchResultEnsemble>,
)
