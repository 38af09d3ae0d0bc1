/*
 * Recent-search record for an album, whose participants may be null.
 */
package com.fenrenex.app.features.search.data.source.local.model

data class AlbumRecentSearch(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val participants: String?
) : RecentSearch
