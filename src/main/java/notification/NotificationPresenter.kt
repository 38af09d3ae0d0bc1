package notification

import ads.control.AdPlaybackController
import android.app.Service
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Observer
import app.notification.NotificationController
import app.playback.Ad
import app.playback.PlaybackState

/**
 * Chooses PlaybackService's notification: the ad's while an ad plays, the current track's otherwise.
 * It observes the ad state from construction until release().
 */
class NotificationPresenter(
    private val adPlaybackController: AdPlaybackController,
    private val notificationController: NotificationController,
) {

    private var service: Service? = null

    /** The ad on show and whether it is paused; null while the track is shown. */
    private var shownAd: Pair<Ad, Boolean>? = null

    private val adObserver = Observer<PlaybackState> { state ->
        val ad = (state as? PlaybackState.Playing)?.let { it.currentAd to it.paused }
        // Equal states are not redrawn; when the ads end, the next track event redraws the track.
        if (ad != shownAd) {
            shownAd = ad
            when {
                ad == null -> Unit
                ad.second -> notificationController.showAdPaused(service, ad.first)
                else -> notificationController.showAdResumed(service, ad.first)
            }
        }
    }

    init {
        adPlaybackController.liveState.observeForever(adObserver)
    }

    fun release() {
        adPlaybackController.liveState.removeObserver(adObserver)
    }

    private fun showsTrack(mediaSession: MediaSessionCompat) = shownAd == null && mediaSession.controller.metadata != null

    fun showForTrack(playbackService: Service, mediaSession: MediaSessionCompat) {
        // Kept for the ad notifications, which get no service of their own.
        service = playbackService
        if (mediaSession.controller.metadata != null) {
            notificationController.updateTrackNotification(playbackService, mediaSession)
        }
    }

    fun updateForTrack(playbackService: Service, mediaSession: MediaSessionCompat, isPreviousDisabled: Boolean, isNextDisabled: Boolean) {
        if (showsTrack(mediaSession)) {
            notificationController.setActionIntents(isPreviousDisabled, isNextDisabled)
            notificationController.updateTrackNotification(playbackService, mediaSession)
        }
    }

    fun startNotification(playbackService: Service, mediaSession: MediaSessionCompat) {
        if (showsTrack(mediaSession)) notificationController.refreshTrackNotification(playbackService, mediaSession)
    }

    fun pauseNotification(playbackService: Service, mediaSession: MediaSessionCompat) {
        if (showsTrack(mediaSession)) notificationController.hideTrackNotification(playbackService, mediaSession)
    }

    fun refreshNotification(playbackService: Service, mediaSession: MediaSessionCompat) {
        if (showsTrack(mediaSession)) notificationController.refreshTrackNotification(playbackService, mediaSession)
    }
}
