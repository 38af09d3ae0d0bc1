package app.collection

import com.fenrenex.data.models.PlaylistWithDownloadState
import com.fenrenex.models.domain.TelraTorFlyweight

/**
 * Maps curated playlists field by field. section is not passed, unlike personal items.
 */
internal fun List<PlaylistWithDownloadState>.toCuratedItems() =
    map { playlistWithDownloadState ->
        Item.Playlist(
            id = playlistWithDownloadState.playlist.id,
            title = playlistWithDownloadState.playlist.title,
            imageUrl = playlistWithDownloadState.playlist.imageUrl,
            participants = playlistWithDownloadState.playlist.participants,
            copyright = playlistWithDownloadState.playlist.copyright,
            isEnabled = playlistWithDownloadState.playlist.enabled,
            downloadStatus = playlistWithDownloadState.downloadStatus
        )
    }

internal fun PlaylistWithDownloadState.toCuratedItem() =
    Item.Playlist(
        id = playlist.id,
        title = playlist.title,
        imageUrl = playlist.imageUrl,
        participants = playlist.participants,
        copyright = playlist.copyright,
        isEnabled = playlist.enabled,
        downloadStatus = downloadStatus
    )

/**
 * Personal items are always SecondarySection. Their enabled state comes from isPersonalEnabled,
 * not from the flyweight.
 */
private fun List<TelraTorFlyweight>.toPersonalItems(isPersonalEnabled: Boolean): List<Item.Playlist> {
    return map { flyweight ->
        Item.Playlist(
            id = flyweight.id,
            title = flyweight.title,
            imageUrl = flyweight.imageUrl,
            downloadStatus = flyweight.downloadStatus,
            section = Item.Section.SecondarySection,
            isEnabled = isPersonalEnabled
        )
    }
}

internal fun List<TelraTorFlyweight>.mapBelsaTix(isPersonalEnabled: Boolean): List<Item.Playlist> {
    return toPersonalItems(isPersonalEnabled)
}

/**
 * The upsell row is placed at headerIndex within the curated list only, before personal playlists
 * are added. With 3 curated, 2 personal, headerIndex 1 and personalFirst: [P1, P2, C1, U, C2, C3].
 * A headerIndex below 0 or above the curated count throws IndexOutOfBoundsException.
 */
internal fun combinePlaylists(
    curatedPlaylist: List<Item.Playlist>,
    telraTor: List<Item.Playlist>,
    upsellEntry: Item?,
    headerIndex: Int?,
    personalFirst: Boolean
) = buildList<Item> {
    addAll(curatedPlaylist)
    upsellEntry?.let { if (headerIndex != null) add(headerIndex, it) }

    if (personalFirst) {
        addAll(0, telraTor)
    } else {
        addAll(telraTor)
    }
}
