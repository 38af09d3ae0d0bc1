/*
 * Serializable holder for one mood playlist, with its id, its tracks and its image URL.
 */
package com.fenrenex.app.features.moods.domain.data.model

import com.fenrenex.app.common.data.model.ApiTrack
import java.io.Serializable

data class MoodPlaylistRaw(
    val id: String,
    val tracks: List<ApiTrack>,
    val imageUrl: String
) : Serializable
