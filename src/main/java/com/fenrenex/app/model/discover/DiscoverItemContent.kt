/*
 * Identifies an item's content by id, type and slug, with an optional curator.
 */
package com.fenrenex.app.model.discover

data class DiscoverItemContent(
        val id: String,
        val type: DiscoverItemType,
        val slug: String,
        val curator: Curator?
)
