/*
 * Player states used by the UI, with a mapping from the media session's PlaybackStateCompat.
 */
package com.fenrenex.app.player.ui;

import android.support.v4.media.session.PlaybackStateCompat;

public enum PlaybackState {

    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
    CONNECTING,
    ERROR,
    STOPPED,
    ENDED;

    /**
     * A null state and any unlisted code, such as STATE_NONE or STATE_SKIPPING_TO_NEXT, map to
     * STOPPED; IDLE and ENDED are never returned here.
     */
    public static PlaybackState fromPlaybackStateCompat(PlaybackStateCompat pbSC) {
        if (pbSC == null) {
            return STOPPED;
        }

        switch (pbSC.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                return PLAYING;
            case PlaybackStateCompat.STATE_STOPPED:
                return STOPPED;
            case PlaybackStateCompat.STATE_PAUSED:
                return PAUSED;
            case PlaybackStateCompat.STATE_BUFFERING:
                return BUFFERING;
            case PlaybackStateCompat.STATE_ERROR:
                return ERROR;
            case PlaybackStateCompat.STATE_CONNECTING:
                return CONNECTING;
            default:
                return STOPPED;
        }
    }
}
