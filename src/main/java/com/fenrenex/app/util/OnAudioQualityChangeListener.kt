/*
 * Callback receiving the new StreamQuality when audio quality changes.
 */
package com.fenrenex.app.util

import com.fenrenex.app.player.settings.StreamQuality

interface OnAudioQualityChangeListener {
    fun onAudioQualityChanged(streamQuality: StreamQuality)
}
