/*
 * Converts playlists with download state, and TelraTorFlyweight items, into
 * CollectionEntry.Playlist entries; combinePlaylists then merges these with an optional upsell
 * entry into one ordered list.
 */
package app.collection

import app.download.collection.PlaylistWithDownloadState
import com.fenrenex.models.domain.TelraTorFlyweight

internal fun List<PlaylistWithDownloadState>.toCuratedItems() =
    map { playlistWithDownloadState ->
        CollectionEntry.Playlist(
            id = playlistWithDownloadState.playlist.id,
            title = playlistWithDownloadState.playlist.title,
            image = playlistWithDownloadState.playlist.imageUrl,
            participants = playlistWithDownloadState.playlist.participants,
            copyright = playlistWithDownloadState.playlist.copyright,
            enabled = playlistWithDownloadState.playlist.enabled,
            downloadStatus = playlistWithDownloadState.downloadStatus
        )
    }

internal fun PlaylistWithDownloadState.toCuratedItem() =
    CollectionEntry.Playlist(
        id = playlist.id,
        title = playlist.title,
        image = playlist.imageUrl,
        participants = playlist.participants,
        copyright = playlist.copyright,
        enabled = playlist.enabled,
        downloadStatus = downloadStatus
    )

/**
 * Every personal entry is put in SecondarySection, and all of them share the single
 * isPersonalEnabled flag as their enabled state.
 */
private fun List<TelraTorFlyweight>.toPersonalItems(isPersonalEnabled: Boolean): List<CollectionEntry.Playlist> {
    return map { flyweight ->
        CollectionEntry.Playlist(
            id = flyweight.id,
            title = flyweight.title,
            image = flyweight.imageUrl,
            downloadStatus = flyweight.downloadStatus,
            section = CollectionEntry.Section.SecondarySection,
            enabled = isPersonalEnabled
        )
    }
}

internal fun List<TelraTorFlyweight>.mapBelsaTix(isPersonalEnabled: Boolean): List<CollectionEntry.Playlist> {
    return toPersonalItems(isPersonalEnabled)
}

internal fun combinePlaylists(
    curatedPlaylist: List<CollectionEntry.Playlist>,
    telraTor: List<CollectionEntry.Playlist>,
    upsellEntry: CollectionEntry?,
    headerIndex: Int?,
    personalFirst: Boolean
) = buildList<CollectionEntry> {
    addAll(curatedPlaylist)
    // The upsell entry is inserted into the curated part only, and only when both it and
    // headerIndex are non-null; headerIndex must lie in 0..curatedPlaylist.size or add throws
    // IndexOutOfBoundsException.
    upsellEntry?.let { if (headerIndex != null) add(headerIndex, it) }

    // For example, curated [A, B, C], upsell U at 1 and personal [P] give [P, A, U, B, C] when
    // personalFirst and [A, U, B, C, P] otherwise.
    if (personalFirst) {
        addAll(0, telraTor)
    } else {
        addAll(telraTor)
    }
}
