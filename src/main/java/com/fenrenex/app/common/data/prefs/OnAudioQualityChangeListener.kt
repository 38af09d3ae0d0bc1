/*
 * Declares a single callback that receives a StreamQuality value.
 */
package com.fenrenex.app.common.data.prefs

import com.fenrenex.app.core.player.settings.StreamQuality

interface OnAudioQualityChangeListener {
    fun onAudioQualityChanged(streamQuality: StreamQuality)
}
