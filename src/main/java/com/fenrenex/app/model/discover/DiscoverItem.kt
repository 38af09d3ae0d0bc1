/*
 * Describes one discover entry with display text, an image, an optional badge and its content, and
 * gives the looping pager an id.
 */
package com.fenrenex.app.model.discover

import com.fenrenex.app.discover.LoopingPagerAdapter

class DiscoverItem(
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val badge: String?,
        val content: DiscoverItemContent
) : LoopingPagerAdapter.HasId {

    /**
     * Two items with the same title get the same id.
     */
    override fun getId() = title.hashCode()
    /**
     * Mix content is addressed by its slug; playlists and albums by their id.
     */
    val urlIdentifier: String
        get() = when (content.type) {
            DiscoverItemType.PLAYLIST -> content.id
            DiscoverItemType.MIX -> content.slug
            DiscoverItemType.ALBUM -> content.id
        }
}
