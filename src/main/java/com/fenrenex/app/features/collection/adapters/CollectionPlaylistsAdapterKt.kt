/*
 * Helpers that turn playlist sources into Item.Playlist rows and arrange them, with an optional
 * upsell item, into the order the playlists adapter shows. orderItems starts from the curated
 * items, inserts the upsell, and then places the personal items before or after them depending on
 * the flag. The JvmName annotation fixes the class name that Java callers see.
 */
@file:JvmName("CollectionPlaylistsAdapterKt")

package com.fenrenex.app.features.collection.adapters

import androidx.annotation.VisibleForTesting

import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

/**
 * upsellPosition indexes the curated list, so it must be between 0 and curatedPlaylist.size or
 * list.add throws IndexOutOfBoundsException. Example: curated [A,B,C], upsell at 1 and personal
 * [P] give [P,A,U,B,C] when on and [A,U,B,C,P] when off.
 */
@VisibleForTesting
fun orderItems(curatedPlaylist: List<Item>, telraTor: List<Item>,
               upsellItem: Item?, upsellPosition: Int?,
               belsaTixOn: Boolean
): List<Item> {
    val list = mutableListOf<Item>()
    list.addAll(curatedPlaylist)
    // The upsell is inserted only when both the position and the item are non-null.
    upsellPosition?.let { position ->
        upsellItem?.let { list.add(position, it) }
    }
    // Personal playlists go first when the feature is on, otherwise last
    if (belsaTixOn) {
        list.addAll(0, telraTor)
    } else {
        list.addAll(telraTor)
    }
    return list
}

/**
 * For personal entries, a null imageUrl becomes an empty string, each row's enabled flag is the
 * given feature flag, and the section is Personal.
 */
@VisibleForTesting
internal fun List<TelraTorFlyweight>.toItemPlaylist(isOn: Boolean): List<Item.Playlist> =
        this.mapTo(mutableListOf()) {
                Item.Playlist(
                        id = it.id,
                        title = it.title,
                        image = it.imageUrl ?: "",
                        enabled = isOn,
                        downloadStatus = it.downloadStatus,
                        section = Item.Section.Personal)
        }

/**
 * section is not passed here, so these rows take Item.Playlist's default section.
 */
@VisibleForTesting
fun List<PlaylistWithDownloadState>.toItemPlaylists(): List<Item.Playlist> =
        this.map {
            Item.Playlist(
                    id = it.playlist.id,
                    title = it.playlist.title,
                    image = it.playlist.imageUrl,
                    participants = it.playlist.participants,
                    copyright = it.playlist.copyright,
                    enabled = it.playlist.enabled,
                    downloadStatus = it.downloadStatus
            )
        }

/**
 * The single-playlist form of the mapping above, which CollectionAlbumsAdapter uses for each row
 * it binds.
 */
@VisibleForTesting
fun PlaylistWithDownloadState.toItemPlaylist(): Item.Playlist =
        Item.Playlist(
                id = playlist.id,
                title = playlist.title,
                image = playlist.imageUrl,
                participants = playlist.participants,
                copyright = playlist.copyright,
                enabled = playlist.enabled,
                downloadStatus = downloadStatus
        )
