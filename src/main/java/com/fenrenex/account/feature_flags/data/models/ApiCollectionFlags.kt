package com.fenrenex.account.feature_flags.data.models

import P9.c_2
import androidx.annotation.Keep

@Keep
internal data class ApiCollectionFlags(
    @c_2("access_limit") val accessLimit: Int?,
    @c_2("show_playlists_play_all") val showPlaylistsPlayAll: Boolean?,
    @c_2("show_albums_play_all") val showAlbumsPlayAll: Boolean?,
)
