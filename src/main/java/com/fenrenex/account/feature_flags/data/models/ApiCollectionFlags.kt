/*
 * Holds the nested "collections" object of the feature-flags JSON that Gson decodes; any missing
 * key stays null.
 */
package com.fenrenex.account.feature_flags.data.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ApiCollectionFlags(
    @SerializedName("access_limit") val accessLimit: Int?,
    @SerializedName("show_playlists_play_all") val showPlaylistsPlayAll: Boolean?,
    @SerializedName("show_albums_play_all") val showAlbumsPlayAll: Boolean?,
)
