package com.fenrenex.app.features.search.data.source.local.model

/**
 * Work Part object representation in piece recent searches.
 */
data class WorkPart(
    val id: String,
    val title: String,
    val work: WorkRecentSearch
)
