package com.fenrenex.app.common.data.featureflags.data

const val COLLECTION_ACCESS_NO_LIMIT = -1

/**
 * Missing values default to true, except losslessAsGift (false), intervalBetweenIntermission (0)
 * and audioQuality (empty list).
 */
fun FeatureFlagsResponse.toUiModel() = FeatureFlags(
    fullCatalogue = fullCatalogue ?: true,
    streamingToAllExternalPlayers = streamingToAllExternalPlayers ?: true,
    audioQuality = audioQuality ?: listOf(),
    allowPlaybackSkip = allowPlaybackSkip ?: true,
    changePlaybackPosition = changePlaybackPosition ?: true,
    playIndividualTracks = playIndividualTracks ?: true,
    intervalBetweenIntermission = intervalBetweenIntermission ?: 0,
    offlineListening = offlineListening ?: true,
    userPlaylists = userPlaylists ?: true,
    collectionFlags = CollectionFlags(
        collectionAccess = collectionFlagsFlags?.accessLimit.toCollectionAccess(),
        showPlaylistsPlayAll = collectionFlagsFlags?.showPlaylistsPlayAll ?: true,
        showAlbumsPlayAll = collectionFlagsFlags?.showAlbumsPlayAll ?: true
    ),
    losslessAsGift = losslessAsGift ?: false
)

/**
 * Null and -1 both mean NoLimit; any other value, e.g. 5 or even -2, becomes HasLimit with that
 * number.
 */
fun Int?.toCollectionAccess(): CollectionAccess {
    if (this == null || this == COLLECTION_ACCESS_NO_LIMIT) {
        return CollectionAccess.NoLimit
    } else {
        return CollectionAccess.HasLimit(this)
    }
}
