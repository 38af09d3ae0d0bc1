/*
 * A search result for one work, holding an optional id, a nested title with four optional
 * variants, and a reassignable list of composers.
 */
package com.fenrenex.app.search.data

import com.fenrenex.app.model.Person

data class WorkSearchResult(
        val id: String? = null,
        val title: Title? = null,
        var composers: List<Person>
) : SearchResultEntity {

    /**
     * Reads index 0 on every access, so this throws when composers is empty.
     */
    val firstComposer: Person
        get() = composers[0]

    data class Title(
            val title: String? = null,
            val popularTitle: String? = null,
            val subtitle: String? = null,
            val structuralSubtitle: String? = null
    )
}
