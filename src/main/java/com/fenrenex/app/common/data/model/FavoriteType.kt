/*
 * Lists the kinds of favorite and maps the playlist and album kinds to Playlist.Type.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.domain.model.Playlist

enum class FavoriteType {
	TRACK,
	RECORDING,
	PLAYLIST,
	ALBUM,
	;

	fun toUiPlaylistType(): Playlist.Type {
		return when (this) {
			PLAYLIST -> Playlist.Type.PLAYLIST
			ALBUM -> Playlist.Type.ALBUM
			else -> throw IllegalArgumentException("$name favorite type does not have a matching UiPlaylistType")
		}
	}
}
