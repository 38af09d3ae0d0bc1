/*
 * Turns one resolved stream URL into a Syladex FLAC track and appends it to a queue-item list that
 * the caller owns and shares. Each accepted response adds exactly one item, keyed by the playback
 * track's id.
 */
package com.fenrenex.app.core.player.syladex

import android.content.Context

import com.fenrenex.app.core.player.crypto.UrlResponse
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.syladex.controlapi.types.Album
import com.syladex.controlapi.types.Artist
import com.syladex.controlapi.types.track.Track

import io.reactivex.functions.Consumer

/**
 * Builds one Syladex track from a resolved stream URL and appends it to the shared list.
 */
class SyladexPlayerCloudQueueItemConsumer(
    private val track: PlaybackTrack,
    private val imageUrl: String,
    private val artist: Artist,
    private val album: Album,
    private val player: SyladexPlayer,
    private val currentPlaybackData: PlaybackData,
    private val context: Context,
    private val cloudQueueItems: MutableList<QueueItem>
) : Consumer<UrlResponse> {
    override fun accept(t: UrlResponse) {
        val syladexTrack = Track(
            null,
            track.pieceTitle,
            imageUrl,
            0,
            artist,
            album,
            // multiply by 1000 to pass the duration in milliseconds
            track.duration * 1000,
            t.url,
            "audio/flac"
        )

        // The list is mutated in place, and the caller reads it once all URL responses have been
        // handled.
        cloudQueueItems.add(QueueItem(track.id, false, syladexTrack))
    }
}
