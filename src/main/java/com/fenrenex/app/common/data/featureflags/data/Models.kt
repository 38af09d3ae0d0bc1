/*
 * Converts the network response into FeatureFlags, substituting a default for each null field.
 */
package com.fenrenex.app.common.data.featureflags.data

const val COLLECTION_ACCESS_NO_LIMIT = -1

/**
 * Most missing booleans default to true. The lossless-as-gift flag defaults to false, the
 * intermission interval to 0, and audio quality to an empty list.
 */
fun FeatureFlagsResponse.toUiModel() = FeatureFlags(
    isFullCatalogueOn = fullCatalogue ?: true,
    isStreamingToAllExternalPlayersOn = streamingToAllExternalPlayers ?: true,
    audioQuality = audioQuality ?: listOf(),
    isAllowPlaybackSkipOn = allowPlaybackSkip ?: true,
    isChangePlaybackPositionOn = changePlaybackPosition ?: true,
    isPlayIndividualTracksOn = playIndividualTracks ?: true,
    intervalsBetweenIntermission = intervalBetweenIntermission ?: 0,
    isOfflineListeningOn = offlineListening ?: true,
    isUserPlaylistsOn = userPlaylists ?: true,
    collectionFlags = CollectionFlags(
        collectionAccessLimit = collectionFlagsFlags?.accessLimit.toCollectionAccess(),
        showPlaylistsPlayAll = collectionFlagsFlags?.showPlaylistsPlayAll ?: true,
        showAlbumsPlayAll = collectionFlagsFlags?.showAlbumsPlayAll ?: true
    ),
    isLosslessAsGift = losslessAsGift ?: false
)

/**
 * Null and -1 both mean no limit. Any other value, including 0 or other negatives, becomes
 * HasLimit with that number, so 5 gives HasLimit(5).
 */
fun Int?.toCollectionAccess(): CollectionAccess {
    if (this == null || this == COLLECTION_ACCESS_NO_LIMIT) {
        return CollectionAccess.NoLimit
    } else {
        return CollectionAccess.HasLimit(this)
    }
}
