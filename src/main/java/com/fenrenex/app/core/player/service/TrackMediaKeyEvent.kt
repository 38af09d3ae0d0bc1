/*
 * Logs an analytics event for each media key press that reaches the playback service. The service
 * passes in the key event taken from a media button intent. An event is logged only when there is
 * a key event and current playback data exists. Every event is reported with the source
 * "Notification".
 */
package com.fenrenex.app.core.player.service

import android.view.KeyEvent

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.player.PlaybackManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackMediaKeyEvent @Inject constructor(
        private val playbackManager: PlaybackManager,
        private val tracker: BaseAnalyticsTracker) {

    operator fun invoke(keyEvent: KeyEvent?) {
        // A null key event or missing playback data skips tracking, and so does any key code not
        // listed below.
        if (keyEvent != null && playbackManager.currentPlaybackData != null) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    // Play and pause presses are both logged with the label "Play".
                    tracker.trackPlayPressed(
                            "Play",
                            playbackManager.currentPlaybackData!!.contextAnalyticsData,
                            "Notification")
                }
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    tracker.trackPausePressed(
                            "Play",
                            playbackManager.currentPlaybackData!!.contextAnalyticsData,
                            "Notification")
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    // A toggle key is logged as pause while the manager reports playing, and as
                    // play otherwise.
                    if (playbackManager.isPlaying) {
                        tracker.trackPausePressed(
                                "Play",
                                playbackManager.currentPlaybackData!!.contextAnalyticsData,
                                "Notification")
                    } else {
                        tracker.trackPlayPressed(
                                "Play",
                                playbackManager.currentPlaybackData!!.contextAnalyticsData,
                                "Notification")
                    }
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    tracker.trackNextPressed(
                            "Next",
                            playbackManager.currentPlaybackData!!.contextAnalyticsData,
                            "Notification")
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    tracker.trackPreviousPressed(
                            "Previous",
                            playbackManager.currentPlaybackData!!.contextAnalyticsData,
                            "Notification")
                }
            }
        }
    }
}
