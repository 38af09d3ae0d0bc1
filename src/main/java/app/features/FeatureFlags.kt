/*
 * An immutable bundle of feature switches and limits, including a list of audio quality levels and
 * nested collection flags, compared by value as a data class.
 */
package app.features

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
