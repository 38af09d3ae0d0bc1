/*
 * Lists the kinds of discover group; Gson maps each constant from its hyphenated JSON name, such
 * as banner-group.
 */
package com.fenrenex.app.model.discover

import com.google.gson.annotations.SerializedName

enum class DiscoverGroupType {
    @SerializedName("banner-group")
    BANNER_GROUP,
    @SerializedName("playlist-group")
    PLAYLIST_GROUP,
    @SerializedName("mix-group")
    MIX_GROUP,
    @SerializedName("album-group")
    ALBUM_GROUP,
    @SerializedName("curated-album-group")
    CURATED_ALBUM_GROUP
}
