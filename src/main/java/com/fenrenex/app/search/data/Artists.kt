/*
 * Groups person and ensemble search hits; size counts both lists together.
 */
package com.fenrenex.app.search.data

import com.fenrenex.app.model.Person

data class Artists(val persons: ArrayList<Person>, val ensembles: ArrayList<EnsembleSearchResult>) {
    val size: Int
        get() = persons.size + ensembles.size
}
