/*
 * Runs the media browser service that publishes playback to the system through one media session.
 * The playback manager calls back into it on start, pause, buffer, stop, error and track change.
 * Each callback pushes a matching session state, built with the manager's current position and
 * duration, and usually tells the notification presenter as well. Track changes also set session
 * metadata and load a lock-screen image that is attached to the session later. Start commands
 * carry notification ad actions and media button intents, and each one reschedules the
 * delayed-stop handler.
 */
package com.fenrenex.app.core.player.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.text.format.DateUtils

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.mediarouter.media.MediaRouter

import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import di.Injector
import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.notifications.NotificationPresenter
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PlaybackService : MediaBrowserServiceCompat(), PlaybackManager.PlaybackServiceListener {

    @Inject lateinit var playbackManager: PlaybackManager
    @Inject lateinit var generatePlaybackState: GeneratePlaybackState
    @Inject lateinit var notificationPresenter: NotificationPresenter
    @Inject lateinit var mediaSessionProvider: MediaSessionProvider
    @Inject lateinit var mediaControllerHelper: MediaControllerHelper
    @Inject lateinit var castSessionCallback: CastSessionCallback
    @Inject lateinit var trackMediaKeyEvent: TrackMediaKeyEvent

    /**
     * Most callbacks clear pending messages here and post a new delayed one, while onPlaybackStart
     * only clears them.
     */
    private val delayedStopHandler = DelayedStopHandler(this)
    private val disposables = CompositeDisposable()
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Kept in a field so the current Picasso target stays strongly reachable while it loads, and
     * so it can be cancelled when the track changes or the service is destroyed.
     */
    private var mediaSessionTarget: PicassoMediaSessionTarget? = null
    private var mediaRouter: MediaRouter? = null

    override fun onCreate() {
        super.onCreate()

        // Injection must come first, because every lateinit field below is read right after it.
        Injector.component(this).inject(this)

        mediaRouter = MediaRouter.getInstance(this)
        mediaSession = mediaSessionProvider.get()
        // Setting the token here lets browser clients that connect through onGetRoot reach the
        // session.
        sessionToken = mediaSession.sessionToken

        // The listener is registered before onServiceCreated, so any callback raised by that call
        // already reaches this service.
        playbackManager.setPlaybackServiceListener(this)
        playbackManager.onServiceCreated()

        initChromeCast()
    }

    private fun initChromeCast() {
        if (isGoogleCastAvailable()) {
            // Router and session are handed over before setCastSessionManager is called.
            castSessionCallback.setRouter(mediaRouter)
            castSessionCallback.setMediaSession(mediaSession)
            castSessionCallback.setCastSessionManager()
        }
    }

    override fun onPlaybackStart() {
        mediaSession.isActive = true
        // Drops any delayed message queued by an earlier stop or start command, so nothing
        // scheduled before playback resumed is delivered.
        delayedStopHandler.removeCallbacksAndMessages(null)
        ContextCompat.startForegroundService(this, Intent(
                applicationContext, PlaybackService::class.java))
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_PLAYING,
                position = playbackManager.currentPlaybackPosition)
        notificationPresenter.onPlaybackStarted(this, mediaSession)
    }

    override fun onPlaybackStop() {
        mediaSession.isActive = false
        stopServiceAfterDelayIfNotPlaying()
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_STOPPED,
                position = playbackManager.currentPlaybackPosition)
        // Passing true also removes the notification, unlike the error path.
        stopForeground(true)
    }

    override fun onPlaybackPause() {
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_PAUSED,
                position = playbackManager.currentPlaybackPosition)
        notificationPresenter.onPlaybackPaused(this, mediaSession)
    }

    override fun onPlaybackBuffer() {
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_BUFFERING,
                position = playbackManager.currentPlaybackPosition)
        notificationPresenter.onPlaybackBuffer(this, mediaSession)
    }

    override fun onPlaybackError(playbackError: Throwable) {
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_ERROR,
                position = playbackManager.currentPlaybackPosition,
                error = playbackError)
        // Passing false leaves the service in the background but keeps the notification on screen.
        stopForeground(false)
    }

    override fun onPlaybackInitiated(track: PlaybackTrack, playbackData: PlaybackData) {
        updateSessionMetadata(track, playbackData)
        setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_CONNECTING,
                position = playbackManager.currentPlaybackPosition)
        notificationPresenter.onPlaybackInitiated(
                playbackService = this,
                mediaSession = mediaSession,
                isFirstTrackInPlaylist = playbackManager.isFirstTrackInPlaylist,
                isLastTrackInPlaylist = playbackManager.isLastTrackInPlaylist
        )
    }

    private fun setMediaPlaybackState(
            @PlaybackStateCompat.State state: Int,
            position: Long,
            error: Throwable? = null) {
        mediaSession.setPlaybackState(
                generatePlaybackState(state, position, error, playbackManager.currentPlaybackDuration))
    }

    /**
     * Builds the session metadata from the track, its context and the playlist edges, then loads
     * the lock-screen image asynchronously.
     */
    private fun updateSessionMetadata(track: PlaybackTrack, playbackData: PlaybackData) {
        val contextAnalyticsData = playbackData.contextAnalyticsData
        val contextImage = playbackData.context.getImage(track)
        val contextTerm = playbackData.resolveMaxiPlayerTitle(applicationContext)
        val isLastTrack = playbackManager.isLastTrackInPlaylist
        val isFirstTrack = playbackManager.isFirstTrackInPlaylist
        val contentPage = playbackData.context.contentPage
        val metadata = mediaControllerHelper
                .getMetadataBuilder(
                        track = track,
                        contextAnalyticsData = contextAnalyticsData,
                        apiImage = contextImage,
                        maxiPlayerTitle = contextTerm,
                        isLastInPlaylist = isLastTrack,
                        isFirstInPlaylist = isFirstTrack,
                        playbackStartedFrom = contentPage)
                .build()
        mediaSession.setMetadata(metadata)

        val lockScreenImageUrl = playbackData.context.getImage(track).getUrl(
                resources.displayMetrics.density, ApiImage.Style.LOCK_SCREEN)

        // Cancelling the previous target first keeps an image still loading for the last track
        // from landing on this track's metadata.
        Picasso.with(applicationContext).cancelRequest(mediaSessionTarget)
        mediaSessionTarget = PicassoMediaSessionTarget(lockScreenImageUrl, metadata, mediaSession)
        Picasso.with(applicationContext).load(lockScreenImageUrl).into(mediaSessionTarget!!)
    }

    override fun onGetRoot(
            clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot? {
        // Only this app's own package gets a root; any other caller receives null and its
        // connection is refused.
        return if (TextUtils.equals(clientPackageName, packageName))
            MediaBrowserServiceCompat.BrowserRoot(getString(R.string.app_name), null) else null
    }

    override fun onLoadChildren(
            parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleNotificationCustomActions(intent)
        // handleIntent yields a key event only for media button intents and null otherwise, and
        // the tracker ignores null.
        trackMediaKeyEvent(MediaButtonReceiver.handleIntent(mediaSession, intent))
        stopServiceAfterDelayIfNotPlaying()
        // A sticky restart may deliver a null intent, which the handlers above accept.
        return Service.START_STICKY
    }

    private fun handleNotificationCustomActions(intent: Intent?) {
        if (intent?.action == "NOTIFICATION_ACTION_RESUME_AD") {
            playbackManager.onAdNotificationResumeClick()
        }
        if (intent?.action == "NOTIFICATION_ACTION_PAUSE_AD") {
            playbackManager.onAdNotificationPauseClick()
        }
    }

    private fun stopServiceAfterDelayIfNotPlaying() {
        delayedStopHandler.removeCallbacksAndMessages(null)
        delayedStopHandler.sendEmptyMessageDelayed(0, STOP_SERVICE_DELAY_MS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the image load, clears queued stop messages and releases the manager, session
        // and cast callback.
        Picasso.with(applicationContext).cancelRequest(mediaSessionTarget)
        delayedStopHandler.removeCallbacksAndMessages(null)
        playbackManager.release()
        mediaSession.release()
        castSessionCallback.release()
        mediaRouter = null
        notificationPresenter.clear()
        disposables.dispose()
    }

    companion object {
        /**
         * This is 10 seconds: 10 × 1000 ms = 10000 ms.
         */
        private const val STOP_SERVICE_DELAY_MS = 10 * DateUtils.SECOND_IN_MILLIS
    }
}
