/*
 * Forwards media session transport controls one to one to the playback manager. It also decodes
 * three custom actions whose parameters arrive in the extras Bundle.
 */
package com.fenrenex.app.core.player.service

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat

import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.settings.StreamQuality

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class MediaSessionCallback @Inject constructor(
    private val playbackManager: PlaybackManager
) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        super.onPlay()
        playbackManager.resume()
    }

    override fun onPause() {
        super.onPause()
        playbackManager.pause()
    }

    override fun onStop() {
        super.onStop()
        playbackManager.stopPlayback()
    }

    override fun onSkipToNext() {
        super.onSkipToNext()
        playbackManager.skipToNext()
    }

    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        playbackManager.skipToPrevious()
    }

    override fun onCustomAction(action: String, extras: Bundle) {
        super.onCustomAction(action, extras)
        // Action names are compared ignoring case; an unrecognised action is ignored without
        // logging.
        if ("ACTION_START_PLAYBACK".equals(action, true)) {
            // The extras must hold a Serializable PlaybackData under this key; a missing or
            // different value makes the cast throw.
            playbackManager.play(extras.getSerializable("KEY_PLAYBACK_DATA") as PlaybackData)
        } else if ("ACTION_SEEK_PERCENT".equals(action, true)) {
            // getDouble returns 0.0 when the key is absent, so a missing percent is passed on as
            // 0.0.
            playbackManager.seekTo(extras.getDouble("KEY_SEEK_PERCENT"))
        } else if ("ACTION_CHANGE_STREAM_QUALITY".equals(action, true)) {
            val streamQuality = extras.getString("KEY_STREAM_QUALITY")
            if (streamQuality != null) {
                // The string must match a StreamQuality constant name exactly, since valueOf is
                // case-sensitive; any other value throws IllegalArgumentException.
                playbackManager.changeStreamQuality(StreamQuality.valueOf(streamQuality))
            } else {
                Timber.e("Null stream quality, can't change stream quality")
            }
        }
    }
}
