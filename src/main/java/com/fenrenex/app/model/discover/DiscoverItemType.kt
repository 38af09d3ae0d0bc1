/*
 * Lists the kinds of discover item, read from lowercase JSON strings through Gson, and maps them
 * onto the app's playlist types.
 */
package com.fenrenex.app.model.discover

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class DiscoverItemType {
    @SerializedName("playlist") PLAYLIST,
    @SerializedName("mix") MIX,
    @SerializedName("album") ALBUM;

    /**
     * Locale.ENGLISH keeps the lowercased name the same on every device locale.
     */
    val lowerCaseName: String
        get() = name.lowercase(Locale.ENGLISH)

    /**
     * MIX has no matching type and throws IllegalArgumentException, so callers must rule it out
     * first.
     */
    fun toUiPlaylistType(): com.fenrenex.app.data.model.Playlist.Type = when (this) {
        PLAYLIST -> com.fenrenex.app.data.model.Playlist.Type.PLAYLIST
        ALBUM -> com.fenrenex.app.data.model.Playlist.Type.ALBUM
        else -> throw IllegalArgumentException("$name DiscoverItemType does not have a matching UiPlaylistType")
    }
}
