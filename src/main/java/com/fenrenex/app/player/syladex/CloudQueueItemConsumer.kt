/*
 * Turns one resolved stream URL into a Syladex queue entry. When the UrlResponse arrives, accept
 * builds a Track from the PlaybackTrack, the image URL, the artist and the album, with the FLAC
 * URL from the response. It wraps the Track in a QueueItem keyed by the playback track's id and
 * appends it to the list passed in. The list is owned by the caller and shared, so each accepted
 * response adds one item in the order the responses arrive.
 */
package com.fenrenex.app.player.syladex

import android.content.Context

import com.fenrenex.app.player.crypto.UrlResponse
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.syladex.controlapi.types.Album
import com.syladex.controlapi.types.Artist
import com.syladex.controlapi.types.track.Track

import io.reactivex.functions.Consumer

internal class CloudQueueItemConsumer(private val playbackTrack: PlaybackTrack,
                                      private val imageUrl: String,
                                      private val artist: Artist,
                                      private val album: Album,
                                      private val player: SyladexPlayer,
                                      private val currentPlaybackData: PlaybackData,
                                      private val context: Context,
                                      private val cloudQueueItems: MutableList<QueueItem>) : Consumer<UrlResponse> {
    override fun accept(response: UrlResponse) {
        // Duration is scaled from seconds to milliseconds before the Long conversion, so a
        // fractional 245.5 s becomes 245500 ms rather than being cut to 245000. The stream URL
        // comes from the response and the MIME type is fixed as FLAC.
        val track = Track(null,
            playbackTrack.pieceTitle,
            imageUrl,
            0,
            artist,
            album,
            (playbackTrack.duration * 1000).toLong(),
            response.url,
            "audio/flac")
        val item = QueueItem(playbackTrack.id, false, track)

        // Appends to the caller's list rather than a copy, so the caller sees every item added
        // here.
        cloudQueueItems.add(item)
    }
}
