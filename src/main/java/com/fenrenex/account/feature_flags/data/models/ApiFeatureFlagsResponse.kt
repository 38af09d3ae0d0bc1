/*
 * Maps the feature-flags JSON response through Gson, binding each property to its snake_case key
 * via @SerializedName; the "collections" object decodes into ApiCollectionFlags.
 */
package com.fenrenex.account.feature_flags.data.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ApiFeatureFlagsResponse(
    @SerializedName("full_catalogue") val fullCatalogue: Boolean?,
    @SerializedName("streaming_to_all_external_players") val streamingToAllExternalPlayers: Boolean?,
    @SerializedName("audio_quality") val audioQuality: List<Int>?,
    @SerializedName("allow_playback_skip") val allowPlaybackSkip: Boolean?,
    @SerializedName("change_playback_position") val changePlaybackPosition: Boolean?,
    @SerializedName("play_individual_tracks") val playIndividualTracks: Boolean?,
    @SerializedName("interval_between_intermission") val intervalBetweenIntermission: Int?,
    @SerializedName("offline_listening") val offlineListening: Boolean?,
    @SerializedName("user_playlists") val userPlaylists: Boolean?,
    @SerializedName("collections") val collectionFlagsFlags: ApiCollectionFlags?,
    @SerializedName("lossless_as_gift") val losslessAsGift: Boolean?
)
