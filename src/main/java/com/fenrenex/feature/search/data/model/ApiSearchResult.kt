/*
 * Top-level search response mapped by Gson: artists and music arrive wrapped in objects, while
 * albums, playlists and top hits arrive as plain lists.
 */
package com.fenrenex.feature.search.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ApiSearchResult(
    @SerializedName("artists") val artists: ApiSearchResultArtists,
    @SerializedName("albums") val albums: List<ApiSearchResultAlbum>,
    @SerializedName("playlists") val playlists: List<ApiSearchResultPlaylist>,
    @SerializedName("music") val music: ApiSearchResultMusic,
    @SerializedName("top_hits") val topHits: List<ApiSearchResultTopHit>,
)
