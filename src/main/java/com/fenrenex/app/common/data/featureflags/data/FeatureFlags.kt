/*
 * Holds one snapshot of the feature switches, plus an audio quality list, an intermission interval
 * and nested collection flags; as a data class, it compares and copies by all fields.
 */
package com.fenrenex.app.common.data.featureflags.data

data class FeatureFlags(
    val isFullCatalogueOn: Boolean,
    val isStreamingToAllExternalPlayersOn: Boolean,
    val audioQuality: List<Int>,
    val isAllowPlaybackSkipOn: Boolean,
    val isChangePlaybackPositionOn: Boolean,
    val isPlayIndividualTracksOn: Boolean,
    val intervalsBetweenIntermission: Int,
    val isOfflineListeningOn: Boolean,
    val isUserPlaylistsOn: Boolean,
    val collectionFlags: CollectionFlags,
    val isLosslessAsGift: Boolean
)
