/*
 * Mood playlist of tracks with an image, kept and Serializable.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ApiMoodPlaylist(
    val id: String,
    val tracks: List<ApiTrack>,
    val imageUrl: String,
): Serializable
