package com.fenrenex.feature.search.data.model

import P9.c_2
import androidx.annotation.Keep

@Keep
data class ApiSearchResult(
    @c_2("artists") val artists: ApiSearchResultArtists,
    @c_2("albums") val albums: List<ApiSearchResultAlbum>,
    @c_2("playlists") val playlists: List<ApiSearchResultPlaylist>,
    @c_2("music") val music: ApiSearchResultMusic,
    @c_2("top_hits") val topHits: List<ApiSearchResultTopHit>,
)
