/*
 * Conversion helpers between raw API playlists, database rows and domain models: raw playlists and
 * curators become entities, and a stored playlist with its tracks becomes a domain model.
 */
@file:JvmName("PlaylistEntityKt")

package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.discover.CuratorRaw
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.toUiModel

@Deprecated("Please use raw type")
typealias UiPlaylist = Playlist

@Deprecated("Please use raw type")
typealias UiPlaylistType = Playlist.Type

fun PlaylistWithTracks.toUiModel() = playlist.toUiModel(tracks.map { it.toUiModel() })

fun PlaylistRaw.toDatabasePlaylist(type: Playlist.Type): PlaylistEntity {
    // The type is stored by its enum name, and a null curator stays null.
    return PlaylistEntity(id, title, description, longDescription, imageUrl, curator?.toDatabaseCurator(), type.name)
}

fun CuratorRaw.toDatabaseCurator(): Curator {
    return Curator(name, summary, imageUrl)
}
