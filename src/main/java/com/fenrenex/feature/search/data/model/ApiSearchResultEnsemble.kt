/*
 * Ensemble search hit: an id plus the name shown for it.
 */
package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep

@Keep
data class ApiSearchResultEnsemble(
    val id: String,
    val name: String,
)
