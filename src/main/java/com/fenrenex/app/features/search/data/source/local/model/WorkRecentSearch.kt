package com.fenrenex.app.features.search.data.source.local.model

import com.fenrenex.app.common.data.model.Person

/**
 * Work object representation in recent searches.
 */
data class WorkRecentSearch(
    override val id: String,
    val title: String?,
    var composers: List<Person>
) : RecentSearch
