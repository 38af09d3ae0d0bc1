/*
 * Callback fired once playback switches to recommended tracks.
 */
package com.fenrenex.app.core.player

interface RecommendedPlaybackListener {
    fun onRecommendedPlaybackStarted()
}
