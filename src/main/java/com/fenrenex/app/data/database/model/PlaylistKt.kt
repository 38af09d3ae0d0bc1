/*
 * Maps between playlist models. API playlists and curators become Room rows, with the chosen Type
 * enum stored by its name. A PlaylistWithTracks read from Room becomes a UI playlist by converting
 * the playlist and each of its tracks.
 */
package com.fenrenex.app.data.database.model

import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.data.model.Playlist as UiPlaylist
import com.fenrenex.app.model.discover.Curator as ApiCurator
import com.fenrenex.app.model.discover.Playlist as ApiPlaylist

fun PlaylistWithTracks.toUiModel() =
    playlist.toUiModel(
        tracks.map { it.toUiModel() }
    )

fun ApiPlaylist.toDatabasePlaylist(type: UiPlaylist.Type) =
    Playlist(
        id = id,
        title = title,
        description = description,
        longDescription = longDescription,
        curator = curator?.toDatabaseCurator(),
        imageUrl = imageUrl,
        type = type.name
    )

fun ApiCurator.toDatabaseCurator() =
    Curator(
        name = name,
        summary = summary,
        imageUrl = imageUrl
    )
