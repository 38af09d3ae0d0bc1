package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.features.discover.DiscoverScreen
import com.fenrenex.app.features.discover.gch.ConcertDateConverter
import io.reactivex.Observable
import javax.inject.Inject

@DiscoverScreen
class DiscoverRepository @Inject constructor(
    private val apiService: DiscoverService,
    private val concertDateConverter: ConcertDateConverter
) {
    /**
     * Each emission from the service is filtered and mapped; errors pass through unchanged.
     */
    fun get(): Observable<List<DiscoverGroup>> {
        // Filtering runs first, so toUiModel only receives typed groups holding item types allowed
        // for that group.
        return apiService.get().map { groups -> keepOnlyKnownGroupsAndItems(groups.results).toUiModel(concertDateConverter) }
    }

    /**
     * Items whose type, including null, is outside their group's allowed set are removed, but a
     * group left with no items is still kept.
     */
    private fun keepOnlyKnownGroupsAndItems(groups: List<DiscoverGroupRaw>) =
            // Skip unknown groups and items
            groups.filter { it.type != null }.map { group ->
                group.copy(
                        items = group.items.filter { item ->
                            when (group.type) {
                                // Exclude any items from GCH groups that are not concerts
                                DiscoverGroupTypeRaw.GLOBAL_CONCERT_HALL -> item.content.type == DiscoverItemTypeRaw.CONCERT
                                // For Banner groups the list of allowed items is longer (includes GCH)
                                DiscoverGroupTypeRaw.BANNER_GROUP -> item.content.type == DiscoverItemTypeRaw.PLAYLIST ||
                                        item.content.type == DiscoverItemTypeRaw.ALBUM ||
                                        item.content.type == DiscoverItemTypeRaw.MIX ||
                                        item.content.type == DiscoverItemTypeRaw.GLOBAL_CONCERT_HALL ||
                                        item.content.type == DiscoverItemTypeRaw.CONCERT
                                // Exclude any items from other groups that are not playlists/albums/mixes
                                else -> item.content.type == DiscoverItemTypeRaw.PLAYLIST ||
                                        item.content.type == DiscoverItemTypeRaw.ALBUM ||
                                        item.content.type == DiscoverItemTypeRaw.MIX
                            }
                        }
                )
            }
}
