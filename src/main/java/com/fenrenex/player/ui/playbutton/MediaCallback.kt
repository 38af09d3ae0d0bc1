/*
 * Forwards media session playback-state changes to its BasePlayButton. It stores refreshed track
 * metadata and the mapped player state on the button, then asks the button to redraw for its bound
 * content.
 */
package com.fenrenex.player.ui.playbutton

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import media.session.PlaybackStateMapper

class MediaCallback(private val owner: BasePlayButton) : MediaControllerCompat.Callback() {
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // track metadata is only refreshed when the playback state changes
        owner.trackMetaData = owner.mediaControllerHelper.getTrackMetadata(owner.mediaControllerCompat!!.metadata)
        owner.playbackState = PlaybackStateMapper.toPlayerState(state)
        owner.updateContent(owner.content)
    }
}
