/*
 * Drives playback through a hidden InvisiblePlayButton and reads playback state from a
 * PlayersLayout, so callers can start and pause the player without a visible button. The button is
 * hidden as soon as the proxy is built. setPlaybackData attaches the content that a later
 * clickOnPlay starts, through simulated presses on the button. The two observables come straight
 * from the layout, unchanged.
 */
package com.fenrenex.app.features.capacitor.domain.player

import android.support.v4.media.session.MediaControllerCompat
import androidx.core.view.isVisible
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.common.presentation.views.play_button.InvisiblePlayButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.model.PlayerContent
import io.reactivex.Observable

class PlayButtonProxy(private val invisiblePlayButton: InvisiblePlayButton,
                      private val playersLayout: PlayersLayout,) {

    init {
        invisiblePlayButton.isVisible = false
    }

    /**
     * Delegates straight to the button, so reads and writes always match the button's own
     * controller.
     */
    var mediaControllerCompat: MediaControllerCompat?
        get() = invisiblePlayButton.mediaControllerCompat
        set(value) {
            invisiblePlayButton.mediaControllerCompat = value
        }

    fun setPlaybackData(playbackData: PlaybackData) {
        // The cast throws ClassCastException if the given PlaybackData does not also implement
        // PlayButton.Content.
        invisiblePlayButton.attachPlaybackContent(playbackData as PlayButton.Content)
    }

    fun clickOnPlay() {
        invisiblePlayButton.simulatePlay()
    }

    fun clickOnPause() {
        invisiblePlayButton.simulatePause()
    }

    fun getLatestPlaybackInfo(): Observable<PlaybackInfo> {
        return playersLayout.latestPlaybackInfo
    }

    fun getLatestPlayerContent(): Observable<PlayerContent> {
        return playersLayout.latestPlayerContent
    }

}
