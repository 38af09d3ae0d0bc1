/*
 * Receives each playback status event that JettyWebSocketHelper passes on.
 */
package com.fenrenex.app.player.syladex;

import com.syladex.controlapi.processor.EventBody;

interface OnPlaybackChangedListener {
    void onPlaybackChanged(EventBody eventBody);
}
