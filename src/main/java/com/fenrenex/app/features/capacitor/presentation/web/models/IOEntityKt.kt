/*
 * Reads IOEntity with defaults: a missing startIndex becomes 0, and every entity type other than
 * Album maps to PLAYLIST.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.fenrenex.app.features.discover.domain.DiscoverItemType

fun IOEntity.getStartIndex() = this.startIndex ?: 0

fun IOEntity.getDiscoverItemType() = when (this.entityType) {
    EntityType.Album -> DiscoverItemType.ALBUM
    EntityType.Playlist -> DiscoverItemType.PLAYLIST
    else -> DiscoverItemType.PLAYLIST
}
