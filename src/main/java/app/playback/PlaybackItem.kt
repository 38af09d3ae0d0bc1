/*
 * One item in playback: either an ad with its index and the total ad count, or a track with two
 * display flags.
 */
package app.playback

sealed class PlaybackItem {
    data class AdItem(
        val ad: app.playback.Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int
    ) : PlaybackItem()

    data class TrackItem(
        val metaData: TrackMetadata,
        val showRadioIcon: Boolean,
        val enableAddToFavoritesButton: Boolean
    ) : PlaybackItem()
}
