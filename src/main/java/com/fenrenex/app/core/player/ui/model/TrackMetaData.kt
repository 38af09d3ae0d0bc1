/*
 * Holds one track's identifiers, display strings, playlist-position flags, artwork and analytics
 * context as an immutable value with data-class equality and copy.
 */
package com.fenrenex.app.core.player.ui.model

import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData

/**
 * Only playlistId is nullable; isFirstInPlaylist and isLastInPlaylist are not checked against it
 * here.
 */
data class TrackMetaData(
    val trackId: String,
    val composerName: String,
    val composerId: String,
    val recordingId: String,
    val playlistId: String?,
    val workId: String,
    val workTitle: String,
    val maxiPlayerTitle: String,
    val conductorAndEnsemblesOrSoloists: String,
    val interpreters: String,
    val pieceTitle: String,
    val workAndWorkpartAndPieceTitle: String,
    val isLastInPlaylist: Boolean,
    val isFirstInPlaylist: Boolean,
    val apiImage: ApiImage,
    val playbackContextAnalyticsData: ContextAnalyticsData,
    val playbackStartedFrom: ContentPage,
)
