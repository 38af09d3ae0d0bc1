/*
 * Player content is either a track or an ad; being sealed lets a when cover both without an else
 * branch.
 */
package com.fenrenex.app.core.player.ui.model

sealed class PlayerContent {

    data class Track(
        val metaData: TrackMetaData,
        val showRadioIcon: Boolean,
        val enableAddToFavoritesButton: Boolean,
    ) : PlayerContent()

    data class Ad(
        val ad: com.fenrenex.app.core.player.ads.Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int,
    ) : PlayerContent()
}
