/*
 * Artist type usable as a browse category and a search result, described by its name.
 */
package com.fenrenex.app.model

import com.fenrenex.app.search.data.SearchResultEntity

interface Artist : BrowseCategory, SearchResultEntity {

    override val id: String

    override val name: String

    override val functions: List<String>

    fun getDescription() = name
}
