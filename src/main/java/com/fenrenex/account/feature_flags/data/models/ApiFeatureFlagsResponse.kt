package com.fenrenex.account.feature_flags.data.models

import P9.c_2
import androidx.annotation.Keep

@Keep
internal data class ApiFeatureFlagsResponse(
    @c_2("full_catalogue") val fullCatalogue: Boolean?,
    @c_2("streaming_to_all_external_players") val streamingToAllExternalPlayers: Boolean?,
    @c_2("audio_quality") val audioQuality: List<Int>?,
    @c_2("allow_playback_skip") val allowPlaybackSkip: Boolean?,
    @c_2("change_playback_position") val changePlaybackPosition: Boolean?,
    @c_2("play_individual_tracks") val playIndividualTracks: Boolean?,
    @c_2("interval_between_intermission") val intervalBetweenIntermission: Int?,
    @c_2("offline_listening") val offlineListening: Boolean?,
    @c_2("user_playlists") val userPlaylists: Boolean?,
    @c_2("collections") val collectionFlagsFlags: ApiCollectionFlags?,
    @c_2("lossless_as_gift") val losslessAsGift: Boolean?
)
