/*
 * Item types as Gson reads them from JSON; Gson yields null for any unlisted value, and the
 * repository filters those out.
 */
package com.fenrenex.app.features.discover.domain

import com.google.gson.annotations.SerializedName

enum class DiscoverItemTypeRaw {
    @SerializedName("playlist") PLAYLIST,
    @SerializedName("mix") MIX,
    @SerializedName("album") ALBUM,
    @SerializedName("concert") CONCERT,
    @SerializedName("global-concert-hall") GLOBAL_CONCERT_HALL
}
