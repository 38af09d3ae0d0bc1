/*
 * Turns the API feature flags response into FeatureFlags, filling each missing value with a fixed
 * default.
 */
package app.featureflags

import app.features.CollectionFlags
import app.features.FeatureFlags
import app.features.toCollectionAccessLimit
import com.fenrenex.account.feature_flags.data.models.ApiFeatureFlagsResponse

/**
 * Absent booleans default to on, except isLosslessAsGift, which defaults to off. An absent audio
 * quality becomes an empty list and an absent intermission interval becomes 0. When the nested
 * collection flags object is null, both play-all flags become true and toCollectionAccessLimit
 * receives null.
 */
fun ApiFeatureFlagsResponse.toFeatureFlags() =
    FeatureFlags(
        isFullCatalogueOn = fullCatalogue ?: true,
        isStreamingToAllExternalPlayersOn = streamingToAllExternalPlayers ?: true,
        audioQuality = audioQuality ?: emptyList(),
        isAllowPlaybackSkipOn = allowPlaybackSkip ?: true,
        isChangePlaybackPositionOn = changePlaybackPosition ?: true,
        isPlayIndividualTracksOn = playIndividualTracks ?: true,
        intervalsBetweenIntermission = intervalBetweenIntermission ?: 0,
        isOfflineListeningOn = offlineListening ?: true,
        isUserPlaylistsOn = userPlaylists ?: true,
        collectionFlags = CollectionFlags(
            collectionAccessLimit = toCollectionAccessLimit(this.collectionFlagsFlags?.accessLimit),
            showPlaylistsPlayAll = this.collectionFlagsFlags?.showPlaylistsPlayAll ?: true,
            showAlbumsPlayAll = this.collectionFlagsFlags?.showAlbumsPlayAll ?: true,
        ),
        isLosslessAsGift = losslessAsGift ?: false
    )
