/*
 * Callback contract for receiving a playback status event body from the player.
 */
package com.fenrenex.app.core.player.syladex;

import com.syladex.controlapi.processor.EventBody;

interface OnPlaybackChangedListener {
    void onPlaybackChanged(EventBody playbackStatus);
}
