/*
 * Holds one track's identifiers, prepared display strings, playlist-position flags, artwork and
 * the analytics context it was played from, as a single immutable value.
 */
package com.fenrenex.app.player.ui.model

import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.models.api.ApiImage

/**
 * As a data class, equality and copy() cover every field listed here. playlistId is the only
 * nullable field, and the two playlist-position flags are set independently of it.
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
    val playbackStartedFrom: ContentPage
)
