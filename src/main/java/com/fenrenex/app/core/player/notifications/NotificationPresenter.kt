/*
 * Decides which media notification to show while audio tracks and ads take turns in the playback
 * service. Ad status arrives through a LiveData observer registered at construction. When that
 * status changes, the observer rebuilds the current content and shows a playing or paused ad
 * notification. Track events arrive as explicit calls from the service and reach the notification
 * helper only while the current content is a track. lastTrackContent remembers the track, so
 * currentContent falls back to it once the ad status leaves Playing.
 */
package com.fenrenex.app.core.player.notifications

import android.app.Service
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.Observer

import com.fenrenex.app.core.player.ads.Ad
import com.fenrenex.app.core.player.ads.AdCoordinator
import com.fenrenex.app.core.player.ads.AdPlaybackStatus
import com.fenrenex.app.core.player.ads.AdPlaybackStatus.Playing
import com.fenrenex.app.core.player.notifications.NotificationContent.FromAd
import com.fenrenex.app.core.player.notifications.NotificationContent.FromTrack
import com.fenrenex.app.core.player.service.PlaybackService

import javax.inject.Inject

class NotificationPresenter @Inject constructor(
    private val adCoordinator: AdCoordinator,
    private val notificationHelper: NotificationHelper
) {

    /**
     * Set only by onPlaybackStarted when the session has metadata; it becomes the current content
     * again once ads stop playing.
     */
    private var lastTrackContent: FromTrack? = null
    private var currentContent: NotificationContent? = null
    /**
     * Null until onPlaybackStarted runs; the ad notification calls receive whatever value is held
     * here.
     */
    private var service: Service? = null

    private val adObserver = object : Observer<AdPlaybackStatus> {
        override fun onChanged(status: AdPlaybackStatus) {
            onContentChanged()
        }
    }

    init {
        // observeForever ignores lifecycles, so the observer stays attached until clear() removes
        // it.
        adCoordinator.playbackStatus.observeForever(adObserver)
    }

    fun clear() {
        adCoordinator.playbackStatus.removeObserver(adObserver)
    }

    private fun onContentChanged() {
        // Any status other than Playing, including a null value, falls back to the last track
        // content, which can itself be null.
        val newContent = when (val status = adCoordinator.playbackStatus.value) {
            is Playing -> FromAd(status.currentAd, status.currentAdIndex, status.totalAdCount, status.paused)
            else -> lastTrackContent
        }
        // Equal content is skipped, so repeated status emissions do not re-post the same
        // notification; NotificationContent's equals decides what counts as equal.
        if (currentContent != newContent) {
            currentContent = newContent
            // Moving back to track content only records it here; the track notification is redrawn
            // by the next playback call from the service.
            when (newContent) {
                is FromAd -> {
                    if (newContent.paused) {
                        onAdPaused(newContent.ad)
                    } else {
                        onAdResumed(newContent.ad)
                    }
                }
                else -> {}
            }
        }
    }

    fun onPlaybackStarted(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        service = playbackService
        if (mediaSession.controller.metadata != null) {
            lastTrackContent = FromTrack(mediaSession)
            currentContent = lastTrackContent
            notificationHelper.showPlayingTrackNotification(playbackService, mediaSession)
        }
    }

    fun onPlaybackPaused(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        if (mediaSession.controller.metadata != null) {
            // Guarded by currentContent so that a track event arriving during an ad does not
            // replace the ad notification.
            if (currentContent is FromTrack) {
                notificationHelper.showPausedTrackNotification(playbackService, mediaSession)
            }
        }
    }

    fun onPlaybackBuffer(playbackService: PlaybackService, mediaSession: MediaSessionCompat) {
        if (mediaSession.controller.metadata != null) {
            if (currentContent is FromTrack) {
                notificationHelper.showBufferingTrackNotification(playbackService, mediaSession)
            }
        }
    }

    fun onPlaybackInitiated(playbackService: PlaybackService, mediaSession: MediaSessionCompat, isFirstTrackInPlaylist: Boolean, isLastTrackInPlaylist: Boolean) {
        if (mediaSession.controller.metadata != null) {
            if (currentContent is FromTrack) {
                notificationHelper.updatePrevNextActions(isFirstTrackInPlaylist, isLastTrackInPlaylist)
                notificationHelper.showPlayingTrackNotification(playbackService, mediaSession)
            }
        }
    }

    private fun onAdResumed(ad: Ad) {
        notificationHelper.showPlayingAdNotification(service, ad)
    }

    private fun onAdPaused(ad: Ad) {
        notificationHelper.showPausedAdNotification(service, ad)
    }

}
