package factory

import android.view.KeyEvent
import app.device.AnalyticsTracker
import app.playback2.PlaybackController

/** Reports the media keys the playback service receives, as presses on the notification. */
class TrackMediaKeyEvent(
    private val playbackManager: PlaybackController,
    private val tracker: AnalyticsTracker,
) {

    /** Nothing is reported for a null event, without playback data, or for other keys. */
    fun track(keyEvent: KeyEvent?) {
        val context = playbackManager.currentPlaybackData?.contextInfo ?: return
        when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> tracker.trackPlayPressed("Play", context, "Notification")
            KeyEvent.KEYCODE_MEDIA_PAUSE -> tracker.trackPausePressed("Play", context, "Notification")
            // The toggle counts as a pause while playing, else as a play.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                if (playbackManager.isPlayingOrLoading) tracker.trackPausePressed("Play", context, "Notification")
                else tracker.trackPlayPressed("Play", context, "Notification")
            KeyEvent.KEYCODE_MEDIA_NEXT -> tracker.trackNextPressed("Next", context, "Notification")
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> tracker.trackPreviousPressed("Previous", context, "Notification")
        }
    }
}
