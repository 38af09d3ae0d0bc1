package app.playback.options

import android.net.Uri
import app.playback.PlaybackContextType
import app.playback.PlaybackContextType.*
import app.playback.PlaybackItem.TrackItem

/**
 * Album contexts give albums/<playlistId>, playlist contexts playlists/<playlistId>, and all
 * others recordings/<recordingId>; for example PLAYLIST with playlistId p1 and trackId t9 gives
 * .../playlists/p1?trackId=t9.
 */
object ShareUriBuilder {

    fun buildShareUri(track: TrackItem, cameFrom: PlaybackContextType): Uri = Uri.parse("https://app.musicstream.example/")
        .buildUpon()
        .apply {
            appendPath(
                when (cameFrom) {
                    COLLECTION_ALBUMS, ALBUM -> "albums"
                    COLLECTION_PLAYLISTS, PLAYLIST -> "playlists"
                    else -> "recordings"
                }
            )
            // Uses the same context groups as the segment above, so each id lands under its
            // matching section.
            appendPath(
                when (cameFrom) {
                    COLLECTION_ALBUMS, ALBUM -> track.metaData.playlistId
                    COLLECTION_PLAYLISTS, PLAYLIST -> track.metaData.playlistId
                    else -> track.metaData.recordingId
                }
            )
            // The query names the track within that collection.
            appendQueryParameter("trackId", track.metaData.trackId)
        }
        .build()

}
