/*
 * Builds web URIs on a fixed https host; each path is a content-type segment followed by the
 * item's id.
 */
package links

import android.net.Uri
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording

object WebLinks {

    fun playlistUri(playlist: Playlist) : Uri {
        return Uri.parse("https://app.musicstream.example/").buildUpon().apply {
            appendPath(
                when (playlist.type) {
                    Playlist.Type.PLAYLIST -> "playlists"
                    Playlist.Type.ALBUM -> "albums"
                    Playlist.Type.MIX -> "mixes"
                }
            )
            appendPath(playlist.id)
        }.build()
    }

    fun recordingUri(recording: Recording): Uri {
        return Uri.parse("https://app.musicstream.example/").buildUpon().apply {
            appendPath("recordings")
            appendPath(recording.id)
        }.build()
    }
}
