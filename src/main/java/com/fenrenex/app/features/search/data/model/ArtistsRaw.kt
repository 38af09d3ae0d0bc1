/*
 * Keeps person and ensemble hits in two separate lists.
 */
package com.fenrenex.app.features.search.data.model

import java.util.ArrayList

data class ArtistsRaw(
    val persons: ArrayList<PersonSearchResultRaw>,
    val ensembles: ArrayList<EnsembleSearchResultRaw>
) {
    /**
     * Adds the two list sizes, so 3 persons and 2 ensembles give 5.
     */
    val size: Int
        get() = persons.size + ensembles.size
}
