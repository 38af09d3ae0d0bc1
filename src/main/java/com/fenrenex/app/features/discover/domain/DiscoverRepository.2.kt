package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.features.discover.gch.ConcertDateConverter
import com.fenrenex.app.features.discover.gch.DateRange

/**
 * Groups with a null id all become "unknownId", so ids are not guaranteed unique after mapping.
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
    // A null type throws IllegalStateException, so callers must drop groups with a null type
    // before calling this.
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
 * A null title or imageUrl becomes an empty string, while subtitle and badge may stay null.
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
    return DiscoverItemContent(
        id = id ?: "unknownId",
        slug = slug.orEmpty(),
        curator = curator?.let { toUiModel(it) },
        description = toEventDateRange()?.let {concertDateConverter.getHumanReadableStringFor(it)}.orEmpty(),
        participants = participants?.map { participant -> toUiModel(participant) }.orEmpty(),
        type = when (type ?: throw IllegalStateException("Unknown/nullable types must be filtered out prior to conversion")) {
            DiscoverItemTypeRaw.PLAYLIST -> DiscoverItemType.PLAYLIST
            DiscoverItemTypeRaw.MIX -> DiscoverItemType.MIX
            DiscoverItemTypeRaw.ALBUM -> DiscoverItemType.ALBUM
            DiscoverItemTypeRaw.GLOBAL_CONCERT_HALL -> DiscoverItemType.GLOBAL_CONCERT_HALL
            DiscoverItemTypeRaw.CONCERT -> DiscoverItemType.CONCERT
        }
    )
}
private fun DiscoverItemContentRaw.toEventDateRange(): DateRange? {
    // All three dates are required; if any one is null there is no range and no description.
    return if (dateStart != null && dateEnd != null && dateAvailabilityEnd != null) {
        DateRange(
            clientStartDate = dateStart,
            clientEndDate = dateEnd,
            clientAvailabilityEndDate = dateAvailabilityEnd)
    } else {
        null
    }
}
