/*
 * Checks a restored player position against the playlist built from its playback data. A null
 * position stays null, and an in-range one is returned unchanged. An out-of-range one is logged as
 * a non-fatal error and replaced with a position at the data's own track index and seek 0.
 */
package app.storage2

import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import logging.CrashlyticsTree

class PlayerPositionValidator(private val crashlyticsTree: CrashlyticsTree) {

    fun validatePosition(playbackData: PlaybackData, position: PlayerPosition?): PlayerPosition? {
        if (position == null) {
            return null
        } else return if (!isPositionInRange(playbackData, position)) {
            reportInvalidPosition(playbackData, position)
        } else {
            position
        }
    }

    /**
     * Example: a playlist of 3 tracks accepts indices 0 to 2; 3 or -1 fail, and an empty playlist
     * rejects every index.
     */
    private fun isPositionInRange(data: PlaybackData, position: PlayerPosition): Boolean {
        val playlist = data.toPlaybackPlaylist()
        val playlistLength = playlist.size()
        val index = position.activeTrackIndex
        return index in 0 until playlistLength
    }

    // Reports the out-of-range position and falls back to the data's own track index.
    private fun reportInvalidPosition(data: PlaybackData, position: PlayerPosition): PlayerPosition {
        val invalidPosition = PlayerPosition(seekPositionMs = 0L, activeTrackIndex = data.trackIndex)

        // The exception is only logged, never thrown. Its message carries the playlist length, the
        // rejected position, and the id, data type and context for diagnosis.
        crashlyticsTree.e(
            IllegalStateException(
                "Player.play() was invoked with a startingTrackIndex that exceeds the length of the given " +
                    "PlaybackData. Will gracefully prevent a crash. This should never happen. " +
                    "Playlist length=${data.toPlaybackPlaylist().size()}. " +
                    "Requested Player position=$position " +
                    "id=${data.id}, " +
                    "dataType=${data.dataType}, " +
                    "context=${data.playbackContext}" +
                    "}"
            )
        )


        return invalidPosition
    }
}
