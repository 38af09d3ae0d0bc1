/*
 * Maps the compat session's integer playback state onto the app's PlaybackState enum. Any state
 * not listed, such as STATE_NONE or the skipping and rewinding states, becomes STOPPED, and
 * MediaControllerWrapper.isActive then treats it as inactive.
 */
package com.fenrenex.app.core.player.ui.controller

import android.support.v4.media.session.PlaybackStateCompat
import com.fenrenex.app.core.player.PlaybackState

fun PlaybackStateCompat?.toPlaybackState() = when (this?.state) {
    PlaybackStateCompat.STATE_PLAYING -> PlaybackState.PLAYING
    PlaybackStateCompat.STATE_PAUSED -> PlaybackState.PAUSED
    PlaybackStateCompat.STATE_STOPPED -> PlaybackState.STOPPED
    PlaybackStateCompat.STATE_BUFFERING -> PlaybackState.BUFFERING
    PlaybackStateCompat.STATE_ERROR -> PlaybackState.ERROR
    PlaybackStateCompat.STATE_CONNECTING -> PlaybackState.CONNECTING
    else -> PlaybackState.STOPPED // also covers a null playback state
}
