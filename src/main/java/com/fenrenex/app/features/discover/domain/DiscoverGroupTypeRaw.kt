/*
 * Gson maps each SerializedName wire string to its constant; with Gson's default enum handling an
 * unrecognised string becomes null, matching the nullable field in DiscoverGroupRaw.
 */
package com.fenrenex.app.features.discover.domain

import com.google.gson.annotations.SerializedName

enum class DiscoverGroupTypeRaw {
    @SerializedName("banner-group")
    BANNER_GROUP,

    @SerializedName("playlist-group")
    PLAYLIST_GROUP,

    @SerializedName("mix-group")
    MIX_GROUP,

    @SerializedName("album-group")
    ALBUM_GROUP,

    @SerializedName("curated-album-group")
    CURATED_ALBUM_GROUP,

    @SerializedName("global-concert-hall")
    GLOBAL_CONCERT_HALL
}
