package com.fenrenex.app.features.search.data.source.local.model

/**
 * Recording entry in the list of recent searches.
 */
data class RecordingRecentSearch(
    override val id: String,
    val work: WorkRecentSearch? = null,
    val interpreterSummary: String? = null
) : RecentSearch
