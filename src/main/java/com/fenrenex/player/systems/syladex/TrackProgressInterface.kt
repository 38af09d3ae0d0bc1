/*
 * Contract that pushes playback status and current-track changes to listeners registered with
 * listen and removed with unlisten.
 */
package com.fenrenex.player.systems.syladex

import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.types.track.Track

interface TrackProgressInterface {
    fun unlisten(listener: Listener)
    fun listen(listener: Listener)

    interface Listener {
        fun onPlayStatusChanged(playbackStatus: PlaybackStatus?, isPlaying: Boolean)
        fun onTrackChanged(track: Track?)
    }
}
