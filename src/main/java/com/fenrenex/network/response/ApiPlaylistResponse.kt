/*
 * Wraps one playlist in a result field; @Keep stops shrinking from removing or renaming it.
 */
package com.fenrenex.network.response

import androidx.annotation.Keep
import com.fenrenex.models.api.playlist.ApiPlaylist

@Keep
data class ApiPlaylistResponse(
    val result: ApiPlaylist
)
