/*
 * Checks that stored tracklist rows and a playlist's tracks name the same ids in the same order;
 * the store rewrites tracks only when this fails.
 */
package app.playlist.store

import com.fenrenex.models.database.DatabaseTracklist
import com.fenrenex.models.domain.Track

object TrackIdComparisons {
    fun sameTrackIds(
        existingTracks: List<DatabaseTracklist>,
        playlistTracks: List<Track>
    ): Boolean = compareTrackIds(existingTracks, playlistTracks)

    private fun compareTrackIds(
        existingTracks: List<DatabaseTracklist>,
        playlistTracks: List<Track>
    ): Boolean {
        if (existingTracks.size != playlistTracks.size) {
            return false
        }

        // Sizes are equal here, so indexing both lists is in range; [a, b] against [b, a] fails at
        // index 0.
        for (index in existingTracks.indices) {
            if (existingTracks[index].trackId != playlistTracks[index].id) {
                return false
            }
        }

        return true
    }
}
