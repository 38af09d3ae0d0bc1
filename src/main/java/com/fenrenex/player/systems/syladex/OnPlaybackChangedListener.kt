/*
 * Callback for playback changes, whose event body may be null.
 */
package com.fenrenex.player.systems.syladex

import com.syladex.controlapi.processor.EventBody

interface OnPlaybackChangedListener {
    fun onPlaybackChanged(data: EventBody?)
}
