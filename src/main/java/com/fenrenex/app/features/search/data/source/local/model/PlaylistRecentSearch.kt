package com.fenrenex.app.features.search.data.source.local.model

/**
 * Playlist entry in the list of recent searches.
 */
data class PlaylistRecentSearch(
    override val id: String,
    val title: String,
    val imageUrl: String
) : RecentSearch
