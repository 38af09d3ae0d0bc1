/*
 * Decides which notification the playback service shows, choosing between ad and track content and
 * passing the work to NotificationHelper. It observes the ad coordinator's playback status from
 * construction until clear() is called, and changes in that status drive the ad notifications.
 * Track callbacks from the service post only while the current content is a track, so they do not
 * overwrite an ad. currentContent records what is shown, and lastTrackContent records which track
 * to fall back to once the ads stop.
 */
package com.fenrenex.app.player.notifications

import android.app.Service
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Observer
import com.fenrenex.app.ads.Ad
import com.fenrenex.app.ads.AdCoordinator
import com.fenrenex.app.ads.AdPlaybackStatus
import com.fenrenex.app.player.PlaybackService
import javax.inject.Inject

internal class NotificationPresenter @Inject constructor(
    private val adCoordinator: AdCoordinator,
    private val notificationHelper: NotificationHelper
) {

    /**
     * The last content shown; it is compared by data-class equality to skip repeated updates.
     */
    private var currentContent: NotificationContent? = null
    private var lastTrackContent: NotificationContent.FromTrack? = null
    /**
     * Set by onPlaybackStarted and null before that, so an ad shown earlier is posted without
     * making a service foreground.
     */
    private var service: Service? = null

    /**
     * Ignores the value passed in and re-reads the status inside onContentChanged.
     */
    private val adObserver = object : Observer<AdPlaybackStatus> {
        override fun onChanged(t: AdPlaybackStatus?) {
            onContentChanged()
        }
    }

    init {
        adCoordinator.playbackStatus.observeForever(adObserver)
    }

    /**
     * Must be called when done, since observeForever is not tied to any lifecycle.
     */
    fun clear() {
        adCoordinator.playbackStatus.removeObserver(adObserver)
    }

    /**
     * Repeats are skipped: two Playing statuses with paused=false give equal FromAd values, so
     * only the first one posts. When ads stop, the content falls back to the last track, or to
     * null if there is none. Only currentContent changes then, and nothing is posted until a track
     * callback runs.
     */
    private fun onContentChanged() {
        val status = adCoordinator.playbackStatus.value
        val newContent =
            if (status is AdPlaybackStatus.Playing) {
                NotificationContent.FromAd(
                    status.currentAd,
                    status.currentAdIndex,
                    status.totalAdCount,
                    status.paused
                )
            } else {
                lastTrackContent
            }
        if (currentContent != newContent) {
            currentContent = newContent
            when (newContent) {
                is NotificationContent.FromAd -> {
                    if (newContent.paused) {
                        onAdPaused(newContent.ad)
                    } else {
                        onAdResumed(newContent.ad)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other track callbacks, this does not check currentContent; it records the track
     * and makes it current whenever metadata exists.
     */
    fun onPlaybackStarted(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        this.service = playbackService
        if (mediaSession.controller.metadata != null) {
            lastTrackContent = NotificationContent.FromTrack(mediaSession)
            currentContent = lastTrackContent
            notificationHelper.showPlayingTrackNotification(playbackService, mediaSession)
        }
    }


    fun onPlaybackPaused(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        if (mediaSession.controller.metadata != null && currentContent is NotificationContent.FromTrack) {
            notificationHelper.showPausedTrackNotification(playbackService, mediaSession)
        }
    }

    fun onPlaybackBuffer(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        if (mediaSession.controller.metadata != null && currentContent is NotificationContent.FromTrack) {
            notificationHelper.showBufferingTrackNotification(playbackService, mediaSession)
        }
    }

    /**
     * The prev/next intents are updated before posting so that the new build carries them.
     */
    fun onPlaybackInitiated(
        playbackService: PlaybackService,
        mediaSession: MediaSessionCompat,
        isFirstTrackInPlaylist: Boolean,
        isLastTrackInPlaylist: Boolean
    ) {
        if (mediaSession.controller.metadata != null && currentContent is NotificationContent.FromTrack) {
            notificationHelper.updatePrevNextActions(isFirstTrackInPlaylist, isLastTrackInPlaylist)
            notificationHelper.showPlayingTrackNotification(playbackService, mediaSession)
        }
    }

    private fun onAdResumed(ad: Ad) {
        notificationHelper.showPlayingAdNotification(service, ad)
    }

    private fun onAdPaused(ad: Ad) {
        notificationHelper.showPausedAdNotification(service, ad)
    }

}
