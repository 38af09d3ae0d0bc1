/*
 * A closed set of things the player can show: a track with display flags, or an ad with its
 * position in a run of ads.
 */
package com.fenrenex.app.player.ui.model

sealed class PlayerContent {
    data class Track(
        val metaData: TrackMetaData,
        val showRadioIcon: Boolean,
        val enableAddToFavoritesButton: Boolean,
    ) : PlayerContent()

    data class Ad(
        val ad: com.fenrenex.app.ads.Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int
    ) : PlayerContent()
}
