/*
 * Fetches discover groups from the service and turns them into UI models in two passes. First,
 * each emitted response's results are filtered: groups with a null type are dropped, and so are
 * items whose type the group does not allow. Then the remaining groups are mapped to
 * DiscoverGroup, DiscoverItem and DiscoverItemContent. The conversion throws on null types, so it
 * must run after the filter; an exception thrown inside map reaches subscribers as an error of the
 * Observable. Concert dates are formatted through the injected ConcertDateConverter.
 */
package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.features.discover.DiscoverScreen
import com.fenrenex.app.features.discover.gch.ConcertDateConverter
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.features.discover.gch.DateRange
import io.reactivex.Observable
import javax.inject.Inject

@DiscoverScreen
class DiscoverRepository @Inject constructor(
    private val apiService: DiscoverService,
    private val concertDateConverter: ConcertDateConverter
) {
    fun get(): Observable<List<DiscoverGroup>> {
        return apiService.get().map { groups -> keepOnlyKnownGroupsAndItems(groups.results).toUiModel(concertDateConverter) }
    }

    /**
     * Null group types are dropped. A null item type matches no branch, so such items are dropped
     * too. For example, a GLOBAL_CONCERT_HALL group holding a concert and a playlist keeps only
     * the concert.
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

/**
 * A missing group id becomes unknownId, name and subtitle pass through unchanged, and item order
 * is kept.
 */
private fun List<DiscoverGroupRaw>.toUiModel(
    concertDateConverter: ConcertDateConverter
): List<DiscoverGroup> {
    val uiGroups = map {

        return@map DiscoverGroup(
            id = it.id ?: "unknownId",
            name = it.name,
            subtitle = it.subtitle,
            type = it.type.toUiModel(),
            items = it.items.map { rawItem ->
                return@map rawItem.toUiModel(concertDateConverter)
            }
        )
    }
    return uiGroups
}
private fun DiscoverGroupTypeRaw?.toUiModel(): DiscoverGroupType {
    // A null type throws IllegalStateException; within get(), keepOnlyKnownGroupsAndItems removes
    // such groups before this runs.
    return when (this ?: throw IllegalStateException("Unknown/nullable types should be filtered out prior to conversion")) {
        DiscoverGroupTypeRaw.BANNER_GROUP -> DiscoverGroupType.BannerGroup
        DiscoverGroupTypeRaw.PLAYLIST_GROUP -> DiscoverGroupType.PlaylistGroup
        DiscoverGroupTypeRaw.MIX_GROUP -> DiscoverGroupType.MixGroup
        DiscoverGroupTypeRaw.ALBUM_GROUP -> DiscoverGroupType.AlbumGroup
        DiscoverGroupTypeRaw.CURATED_ALBUM_GROUP -> DiscoverGroupType.CuratedAlbumGroup
        DiscoverGroupTypeRaw.GLOBAL_CONCERT_HALL -> DiscoverGroupType.GlobalConcertHall
    }
}
/**
 * title and imageUrl fall back to empty strings, while subtitle and badge stay nullable.
 */
private fun DiscoverItemRaw.toUiModel(concertDateConverter: ConcertDateConverter): DiscoverItem {
    return DiscoverItem(
        title = title.orEmpty(),
        subtitle = subtitle,
        imageUrl = imageUrl.orEmpty(),
        badge = badge,
        content = content.toUiModel(concertDateConverter)
    )
}
private fun DiscoverItemContentRaw.toUiModel(
    concertDateConverter: ConcertDateConverter
): DiscoverItemContent {
    // dateString is empty unless all three dates exist, and null participants become an empty
    // list. A null type throws, but items that passed the filter never have one.
    return DiscoverItemContent(
        id = id ?: "unknownId",
        slug = slug.orEmpty(),
        curator = curator?.toUiModel(),
        dateString = toEventDateRange()?.let {concertDateConverter.getHumanReadableStringFor(it)}.orEmpty(),
        participants = participants?.map { participant -> participant.toUiModel() }.orEmpty(),
        type = when (type ?: throw IllegalStateException("Unknown/nullable types must be filtered out prior to conversion")) {
            DiscoverItemTypeRaw.PLAYLIST -> DiscoverItemType.PLAYLIST
            DiscoverItemTypeRaw.MIX -> DiscoverItemType.MIX
            DiscoverItemTypeRaw.ALBUM -> DiscoverItemType.ALBUM
            DiscoverItemTypeRaw.GLOBAL_CONCERT_HALL -> DiscoverItemType.GLOBAL_CONCERT_HALL
            DiscoverItemTypeRaw.CONCERT -> DiscoverItemType.CONCERT
        }
    )
}
/**
 * Returns a range only when all three dates are set. If any one is missing, such as a null
 * dateAvailabilityEnd, this yields null and the caller's dateString ends up empty.
 */
private fun DiscoverItemContentRaw.toEventDateRange(): DateRange? {
    return if (dateStart != null && dateEnd != null && dateAvailabilityEnd != null) {
        DateRange(
            startDate = dateStart,
            endDate = dateEnd,
            dateAvailabilityEnd = dateAvailabilityEnd)
    } else {
        null
    }
}
