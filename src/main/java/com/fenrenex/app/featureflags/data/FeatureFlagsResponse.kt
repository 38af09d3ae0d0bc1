/*
 * Holds the feature flag JSON as Gson parses it, with each property bound to its snake_case key
 * through @SerializedName.
 */
package com.fenrenex.app.featureflags.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing or null in the JSON leaves that property
 * null instead of failing the parse. audioQuality arrives as a list of integers.
 */
data class FeatureFlagsResponse(
    @SerializedName("full_catalogue") val fullCatalogue: Boolean?,
    @SerializedName("streaming_to_all_external_players") val streamingToAllExternalPlayers: Boolean?,
    @SerializedName("audio_quality") val audioQuality: List<Int>?,
    @SerializedName("allow_playback_skip") val allowPlaybackSkip: Boolean?,
    @SerializedName("change_playback_position") val changePlaybackPosition: Boolean?,
    @SerializedName("play_individual_tracks") val playIndividualTracks: Boolean?,
    @SerializedName("interval_between_intermission") val intervalBetweenIntermission: Int?,
    @SerializedName("offline_listening") val offlineListening: Boolean?,
    @SerializedName("user_collections") val userCollections: Boolean?,
    @SerializedName("user_playlists") val userPlaylists: Boolean?
)
