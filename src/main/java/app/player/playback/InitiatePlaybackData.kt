/*
 * Tracks, starting index within them, and start position for playback.
 */
package app.player.playback

import com.fenrenex.models.domain.player.PlaybackTrack

data class InitiatePlaybackData(
    val tracks: List<PlaybackTrack>,
    val trackIndex: Int,
    val position: Long
)
