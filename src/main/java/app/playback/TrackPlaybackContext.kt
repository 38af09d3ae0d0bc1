/*
 * Records where a track sits in its playback sequence, its analytics data and what playback was
 * started from.
 */
package app.playback

import app.device.ContextAnalyticsData

data class TrackPlaybackContext(
	val playbackIndex : Int,
	val isFirstInPlaylist : Boolean,
	val isLastInPlaylist : Boolean,
	val analyticsData : ContextAnalyticsData,
	val playbackStartedFrom: PlaybackContextType) {
}
