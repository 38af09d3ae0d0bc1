/*
 * Bundles the ids, display strings and artwork for one track together with its playback context.
 */
package app.playback

import com.fenrenex.models.api.ApiImage

/**
 * playlistId is the only field that may be null.
 */
data class TrackMetadata(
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
    val pieceTitle : String,
    val workAndWorkPartAndPieceTitle : String,
    val apiImage: ApiImage,
    val playbackContext : TrackPlaybackContext,
 )
