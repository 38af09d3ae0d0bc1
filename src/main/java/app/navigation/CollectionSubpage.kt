/*
 * Collection subpages parsed from lowercase plural wire names such as "albums"; null or any other
 * value throws IOException, not IllegalArgumentException.
 */
package app.navigation

import java.io.IOException

enum class CollectionSubpage {
    Tracks,
    Albums,
    Playlists,
    Recordings;

    companion object {
        fun parse(value: String?) = when (value) {
            "tracks" -> Tracks
            "albums" -> Albums
            "playlists" -> Playlists
            "recordings" -> Recordings
            else -> "The given value $value does not match any collection subpage."
                .let { throw IOException(it) }
        }
    }
}
