/*
 * A card within a discover group, exposing an Int id for LoopingPagerAdapter, the content key to
 * open (slug for mixes, id otherwise) and whether it can be played.
 */
package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.features.discover.adapters.LoopingPagerAdapter

class DiscoverItem(
    val title: String,
    val subtitle: String?,
    val imageUrl: String,
    val badge: String?,
    val content: DiscoverItemContent
) : LoopingPagerAdapter.HasId {

    /**
     * Derived from the title alone, so two items with the same title share an id.
     */
    override val id: Int get() = title.hashCode()

    val contentId: String
        get() = when (content.type) {
            DiscoverItemType.PLAYLIST -> content.id
            DiscoverItemType.MIX -> content.slug
            DiscoverItemType.ALBUM -> content.id
            DiscoverItemType.CONCERT -> content.id
            DiscoverItemType.GLOBAL_CONCERT_HALL -> content.id
        }

    val isPlayable: Boolean
        get() {
            return content.type == DiscoverItemType.PLAYLIST || content.type == DiscoverItemType.MIX || content.type == DiscoverItemType.ALBUM
        }
}
