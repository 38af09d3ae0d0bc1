package com.fenrenex.app.common.data.featureflags.data

import com.google.gson.annotations.SerializedName

/**
 * Represents collection access feature flag received from backend, without processing for the [CollectionAccess].
 */
data class CollectionFlagsRaw(
    @SerializedName("access_limit")
    val accessLimit: Int?,

    @SerializedName("show_playlists_play_all")
    val showPlaylistsPlayAll: Boolean?,

    @SerializedName("show_albums_play_all")
    val showAlbumsPlayAll: Boolean?
)
