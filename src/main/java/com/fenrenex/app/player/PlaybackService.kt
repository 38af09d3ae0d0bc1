/*
 * Runs background playback as a media browser service built around a MediaSessionCompat: session
 * transport commands and custom actions go to PlaybackManager, and the manager's callbacks come
 * back as session playback state, metadata and notification updates. The manager is registered as
 * event listener on a local, a Cast and a Syladex player, and this service switches it between
 * them as Cast sessions start or end and as Syladex sessions are created, resumed or ended.
 * Callers in the app use the companion helpers, which pack arguments into a Bundle and send a
 * custom action that the session callback unpacks. The service goes foreground when playback
 * starts, and every stop or start command schedules a delayed self-stop that only happens if
 * nothing is playing by then. What onCreate sets up, onDestroy releases.
 */
package com.fenrenex.app.player

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.mediarouter.media.MediaRouter

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.fenrenex.app.FenrenexApp
import com.fenrenex.app.R
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.PicassoMediaSessionTarget
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.player.cast.CastPlayer
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.notifications.NotificationPresenter
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.syladex.SyladexPlayer
import com.fenrenex.app.player.syladex.WebSocketHelperInterface
import com.fenrenex.app.util.isGoogleCastAvailable
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.SchedulerProvider
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

class PlaybackService : MediaBrowserServiceCompat(), PlaybackManager.PlaybackServiceListener,
    SyladexSessionUpdatesListener, WebSocketHelperInterface.Listener {

    @Inject
    internal lateinit var playbackManager: PlaybackManager

    @Inject
    @Named("local")
    internal lateinit var localPlayer: Player

    /**
     * Cast and Syladex players are injected lazily, but onCreate calls get() on both right away to
     * attach the playback manager as their listener.
     */
    @Inject
    @Named("cast")
    internal lateinit var castPlayer: dagger.Lazy<Player>

    @Inject
    internal lateinit var baseAnalyticsTracker: BaseAnalyticsTracker

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var schedulerProvider: SchedulerProvider

    @Inject
    @Named("syladex")
    internal lateinit var syladexPlayer: dagger.Lazy<Player>

    @Inject
    lateinit var accountHandler: AccountHandler
    /**
     * Holds the Rx subscriptions from the Syladex callbacks; disposed in onDestroy so pending
     * UI-thread work does not run against released objects.
     */
    private val subscriptions = CompositeDisposable()

    private var castSessionManager: SessionManager? = null
    /**
     * Only initialized when Google Cast is available; onDestroy reaches it only through the
     * non-null castSessionManager, so the uninitialized case is never read.
     */
    private lateinit var castSessionManagerListener: SessionManagerListener<CastSession>

    private val delayedStopHandler = DelayedStopHandler(this)
    /**
     * Shared extras bundle for the session; the Cast listener adds or removes the connected device
     * name here and then sets it on the session again, because changing the bundle alone does not
     * update controllers.
     */
    private val sessionExtras = Bundle()

    private var mediaRouter: MediaRouter? = null
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Current artwork load target, kept in a field so Picasso's weakly held target stays alive
     * while loading, and so it can be cancelled when new metadata arrives or the service is
     * destroyed.
     */
    private var mediaSessionTarget: PicassoMediaSessionTarget? = null

    @Inject
    internal lateinit var mediaSessionHelper: MediaSessionHelper

    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    @Inject
    internal lateinit var mediaControllerHelper: MediaControllerHelper

    override fun onCreate() {
        super.onCreate()
        Timber.i("onCreate")

        // Injection must come first, since every later step uses injected fields.
        FenrenexApp[this].appComponent.inject(this)
        mediaRouter = MediaRouter.getInstance(this)

        // Init media session
        initMediaSession()

        // Configure players
        playbackManager.setPlaybackServiceListener(this)
        playbackManager.onPlaybackServiceCreated()

        localPlayer.setPlayerEventListener(playbackManager)
        castPlayer.get().setPlayerEventListener(playbackManager)
        this.syladexPlayer.get().setPlayerEventListener(playbackManager)

        // Init Cast manager
        if (this.isGoogleCastAvailable()) {
            val castContext = CastContext.getSharedInstance(this)
            castSessionManager = castContext.sessionManager
            castSessionManagerListener = CastSessionManagerListener()
            castSessionManager?.addSessionManagerListener(
                castSessionManagerListener, CastSession::class.java
            )
        }

        // Publishes the initially empty extras bundle so later Cast updates change an
        // already-known extras object.
        mediaSession.setExtras(sessionExtras)
        (syladexPlayer.get() as SyladexPlayer).syladexSessionUpdatesListener = this
        (syladexPlayer.get() as SyladexPlayer).webSocketHelperInterfaceListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i("onDestroy")
        // Cancels any artwork load still in flight so it does not write into the session released
        // below.
        val imageLoader = Picasso.with(applicationContext)
        imageLoader.cancelRequest(mediaSessionTarget)

        // Drops a pending delayed stop so the handler never calls stopSelf on a service that is
        // already being destroyed.
        delayedStopHandler.removeCallbacksAndMessages(null)

        playbackManager.release()
        mediaSession.release()

        castSessionManager?.removeSessionManagerListener(
            castSessionManagerListener, CastSession::class.java
        )
        mediaRouter = null
        notificationPresenter.clear()

        subscriptions.dispose()
    }

    override fun onPlayerConnected() {
        // Wraps the Syladex player in a one-item stream only to move the session call onto the UI
        // scheduler. A stored session id means the player tries to rejoin that session; without
        // one a fresh session is created.
        subscriptions.add(Observable.just(syladexPlayer.get())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    if (preferencesManager.syladexSessionId == null) {
                        ((it) as SyladexPlayer).createSession()
                    } else {
                        val sessionId = preferencesManager.syladexSessionId
                        ((it) as SyladexPlayer).joinOrCreateSession(sessionId!!)
                        Timber.w("Syladex tracker :  joinOrCreateSession to $sessionId")
                    }

                },
                {
                    it.printStackTrace()
                    Timber.e("Problem while creating a Syladex session ${Unit}")
                }
            ))
    }

    override fun onPlayerNotReachable() {
        Timber.e("Syladex player is not reachable")
    }

    override fun onPlayerUnableToConnect() {
        Timber.e("Unable to connect to the Syladex player")
    }

    /**
     * Records the new session id on the Syladex player before switching, so the id is already set
     * when the playback manager takes over that player.
     */
    override fun onSyladexSessionCreated(sesssionId: String) {
        subscriptions.add(
            Observable.just(sesssionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        (syladexPlayer.get() as SyladexPlayer).sessionId = sesssionId
                        playbackManager.switchToPlayer(syladexPlayer.get() as SyladexPlayer)
                    },
                    {
                        it.printStackTrace()
                        Timber.w("onSyladexSessionCreated  error ${Unit}")
                    }
                )
        )
    }

    override fun onSyladexSessionResumed(sesssionId: String, currentTrackPosition: Long) {
        subscriptions.add(
            Observable.just(sesssionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        (syladexPlayer.get() as SyladexPlayer).sessionId = sesssionId
                        // Playback resumes at the track position that the resumed Syladex session
                        // reported.
                        playbackManager.switchToPlayerAfterResuming(
                            syladexPlayer.get() as SyladexPlayer,
                            currentTrackPosition
                        )
                        Timber.w("Syladex tracker :  onSyladexSessionResumed for $sesssionId")
                    },
                    {
                        it.printStackTrace()
                        Timber.w("onSyladexSessionResumed  error ${Unit}")
                    }
                )
        )
    }

    /**
     * Unlike the other Syladex callbacks, this one switches players directly on the calling thread.
     */
    override fun onSyladexSessionEnded() {
        playbackManager.switchToPlayer(localPlayer)
        Timber.w("Syladex tracker :  onSyladexSessionEnded")
    }

    private fun initMediaSession() {
        // The callback object below receives every transport command sent through this session's
        // controllers.
        mediaSession = mediaSessionHelper.createMediaSession(mediaSessionCallback)

        // Tapping the session, for example from the lock screen or a media notification, opens
        // MainActivity; FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 99
        // and replaces its extras.
        val intent = PendingIntent.getActivity(
            applicationContext, 99 /*request code*/,
            Intent(applicationContext, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
        )
        mediaSession.setSessionActivity(intent)
        // MediaBrowserServiceCompat needs the session token set during onCreate so browser clients
        // can connect and obtain a controller.
        sessionToken = mediaSession.sessionToken
    }

    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {

        override fun onPlay() {
            super.onPlay()
            // Play resumes the current queue through the manager; the true argument is passed on
            // as is.
            playbackManager.resume(true)
        }

        override fun onPause() {
            super.onPause()
            playbackManager.pause()
        }

        override fun onStop() {
            super.onStop()
            playbackManager.stopPlayback()
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            playbackManager.skipToNext()
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            playbackManager.skipToPrevious()
        }

        // Custom actions are matched case-insensitively against the companion constants; an
        // unknown action is logged and ignored. Each branch reads the keys written by the matching
        // companion helper, so the keys and value types on both sides must stay in step.
        override fun onCustomAction(action: String, extras: Bundle) {
            super.onCustomAction(action, extras)
            Timber.i("onCustomAction: " + action)
            if (ACTION_START_PLAYBACK.equals(action, ignoreCase = true)) {
                val playbackData = extras.getSerializable(KEY_PLAYBACK_DATA) as PlaybackData

                playbackManager.play(playbackData)
            } else if (ACTION_START_PLAYBACK_FROM_INDEX.equals(action, ignoreCase = true)) {
                val playbackData = extras.getSerializable(KEY_PLAYBACK_DATA) as PlaybackData
                // Index and position were stored with putSerializable as a boxed Int and Long, so
                // they come back through getSerializable and a cast; a missing key would make the
                // cast fail.
                val index = extras.getSerializable(KEY_TRACK_INDEX) as Int
                val position = extras.getSerializable(KEY_TRACK_POSITION) as Long
                playbackManager.playTrackFromIndex(playbackData, index, position)
            } else if (ACTION_SEEK_PERCENT.equals(action, ignoreCase = true)) {
                val percent = extras.getDouble(KEY_SEEK_PERCENT)

                playbackManager.seekTo(percent)
            } else if (ACTION_CHANGE_STREAM_QUALITY.equals(action, ignoreCase = true)) {
                val qualityString = extras.getString(KEY_STREAM_QUALITY)
                // The string must be the exact name of a StreamQuality constant, as written by
                // changeStreamingQuality; any other value makes valueOf throw.
                val quality = StreamQuality.valueOf(qualityString)

                playbackManager.changeStreamQuality(quality)
            }
        }
    }

    /**
     * Metadata is set on the session at once with the text fields, and the lock screen artwork is
     * loaded afterwards.
     */
    private fun updateSessionMetadata(playbackTrack: PlaybackTrack, playbackData: PlaybackData) {
        val contextAnalytics = playbackData.contextAnalyticsData
        val image = playbackData.getContext().getImage(playbackTrack)
        val title = playbackData.resolveMaxiPlayerTitle(applicationContext)
        val isLastTrackInPlaylist = playbackManager.isLastTrackInPlaylist
        val metadata = mediaControllerHelper.getMetadataBuilder(
            playbackTrack, contextAnalytics,
            image, title, isLastTrackInPlaylist, playbackManager.isFirstTrackInPlaylist,
            playbackData.getContext().contentPage
        ).build()
        mediaSession.setMetadata(metadata)

        // The image URL is chosen for the screen density and the lock-screen style, so denser
        // screens may get a different URL.
        val imageUrl = playbackData.getContext().getImage(playbackTrack).getUrl(
            resources.displayMetrics.density,
            ApiImage.Style.LOCK_SCREEN
        )

        val imageLoader = Picasso.with(applicationContext)
        // Cancels the previous track's artwork load first, so a slow earlier image cannot land
        // after the new track's metadata.
        imageLoader.cancelRequest(mediaSessionTarget)
        mediaSessionTarget = PicassoMediaSessionTarget(
            imageUrl, metadata, mediaSession
        )
        imageLoader.load(imageUrl).into(mediaSessionTarget!!)
    }

    /**
     * Builds and publishes one PlaybackStateCompat; throwable is only given for the error state.
     */
    private fun setMediaPlaybackState(
        state: Int,
        position: Long,
        throwable: Throwable? = null
    ) {
        val stateBuilder = PlaybackStateCompat.Builder()

        // While playing, the advertised actions offer pause; in every other state they offer play.
        // Both sets include play-pause toggling, stop and skipping in both directions.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_PAUSE
            )
        } else {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        }

        val extras = Bundle()
        // Track duration travels in the state extras under KEY_DURATION_IN_MS, because
        // PlaybackStateCompat has no duration field.
        extras.putLong(KEY_DURATION_IN_MS, playbackManager.currentPlaybackDuration)

        // Every error uses ERROR_CODE_UNKNOWN_ERROR and only the message changes: an ExoPlayer
        // source error shows the connection message, while any other ExoPlayer error or any
        // non-ExoPlayer throwable shows the generic one.
        throwable?.let {
            when (it) {
                is ExoPlaybackException -> {
                    if (it.type == ExoPlaybackException.TYPE_SOURCE) {
                        stateBuilder.setErrorMessage(
                            PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
                            getString(R.string.error_internet_connection)
                        )
                    } else {
                        stateBuilder.setErrorMessage(
                            PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
                            getString(R.string.error_generic)
                        )
                    }
                }

                else -> {
                    stateBuilder.setErrorMessage(
                        PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
                        getString(R.string.error_generic)
                    )
                }
            }
        }

        // Speed 1 and the elapsedRealtime timestamp let controllers extrapolate the position: a
        // PLAYING state at 30000 ms reads as 32000 ms two seconds later, while paused or stopped
        // states do not advance.
        stateBuilder.setState(state, position, 1f, SystemClock.elapsedRealtime())
            .setExtras(extras)

        mediaSession.setPlaybackState(stateBuilder.build())
    }

    override fun onPlaybackStart() {
        // Marking the session active lets it receive media buttons; the pending delayed stop is
        // cancelled because playback is now in use.
        mediaSession.isActive = true
        delayedStopHandler.removeCallbacksAndMessages(null)

        // Starting the service explicitly keeps it running after browser clients unbind, which a
        // bound-only service would not survive.
        ContextCompat.startForegroundService(
            this@PlaybackService,
            Intent(applicationContext, PlaybackService::class.java)
        )

        setMediaPlaybackState(
            PlaybackStateCompat.STATE_PLAYING,
            playbackManager.currentPlaybackPosition
        )

        notificationPresenter.onPlaybackStarted(this, mediaSession)
    }

    override fun onPlaybackStop() {
        // Deactivates the session and schedules the delayed self-stop, which after STOP_DELAY ends
        // the service unless playback has started again.
        mediaSession.isActive = false
        stopServiceAfterDelayIfNotPlaying()

        setMediaPlaybackState(
            PlaybackStateCompat.STATE_STOPPED,
            playbackManager.currentPlaybackPosition
        )

        // Leaves the foreground and removes the notification.
        stopForeground(true)
    }

    override fun onPlaybackPause() {
        setMediaPlaybackState(
            PlaybackStateCompat.STATE_PAUSED,
            playbackManager.currentPlaybackPosition
        )

        notificationPresenter.onPlaybackPaused(this, mediaSession)
    }

    override fun onPlaybackBuffer() {
        setMediaPlaybackState(
            PlaybackStateCompat.STATE_BUFFERING,
            playbackManager.currentPlaybackPosition
        )

        notificationPresenter.onPlaybackBuffer(this, mediaSession)
    }

    override fun onPlaybackError(playbackError: Throwable) {
        setMediaPlaybackState(
            PlaybackStateCompat.STATE_ERROR,
            playbackManager.currentPlaybackPosition,
            playbackError
        )
        // Leaves the foreground but keeps the notification, so the error state stays visible.
        stopForeground(false)
    }

    override fun onPlaybackInitiated(playbackTrack: PlaybackTrack, playbackData: PlaybackData) {
        // Metadata is sent before the CONNECTING state, so controllers already know the new track
        // when its state arrives.
        updateSessionMetadata(playbackTrack, playbackData)
        setMediaPlaybackState(
            PlaybackStateCompat.STATE_CONNECTING,
            playbackManager.currentPlaybackPosition
        )

        val withPreviousAvailable = playbackManager.isFirstTrackInPlaylist
        val withNextAvailable = playbackManager.isLastTrackInPlaylist
        notificationPresenter.onPlaybackInitiated(
            this@PlaybackService,
            mediaSession,
            withPreviousAvailable,
            withNextAvailable
        )
    }

    /**
     * Returning null refuses the connection, so browser clients from any other package cannot
     * connect.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Only the app itself may browse this service
        if (TextUtils.equals(
                clientPackageName,
                packageName
            )
        ) {
            // The root id is the app name string and no root extras are sent.
            return MediaBrowserServiceCompat.BrowserRoot(getString(R.string.app_name), null)
        }
        return null
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Browsing offers no media items; the service exists for its session, not for a catalog.
        result.sendResult(null)
    }

    /**
     * Handles notification ad actions and media button intents, then schedules the delayed stop.
     * START_STICKY asks the system to recreate the service if it is killed, and in that case the
     * intent may be null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand, action: ${intent?.action}")

        handleNotificationCustomActions(intent)
        // handleIntent passes a media button intent's key event to the session and returns that
        // event; for any other intent it returns null, and tracking then does nothing.
        trackMediaKeyEvent(MediaButtonReceiver.handleIntent(mediaSession, intent))
        stopServiceAfterDelayIfNotPlaying()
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

    /**
     * Only sends analytics; playback itself reacts to the key through the session. Nothing is
     * tracked without a current playback context, which the non-null assertions below depend on.
     */
    private fun trackMediaKeyEvent(keyEvent: KeyEvent?) {
        if (keyEvent == null) {
            return
        }

        if (playbackManager.currentPlaybackData == null) {
            return
        }

        when (keyEvent.keyCode) {
            // A toggle key is recorded as pause or play depending on whether the manager reports
            // playing when this runs.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (playbackManager.isPlaying) {
                    baseAnalyticsTracker.trackPausePressed(
                        "Play",
                        playbackManager.currentPlaybackData!!.contextAnalyticsData,
                        "Notification"
                    )
                } else {
                    baseAnalyticsTracker.trackPlayPressed(
                        "Play",
                        playbackManager.currentPlaybackData!!.contextAnalyticsData,
                        "Notification"
                    )
                }
            }

            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                baseAnalyticsTracker.trackNextPressed(
                    "Next",
                    playbackManager.currentPlaybackData!!.contextAnalyticsData,
                    "Notification"
                )
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                baseAnalyticsTracker.trackPreviousPressed(
                    "Previous",
                    playbackManager.currentPlaybackData!!.contextAnalyticsData,
                    "Notification"
                )
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                baseAnalyticsTracker.trackPlayPressed(
                    "Play",
                    playbackManager.currentPlaybackData!!.contextAnalyticsData,
                    "Notification"
                )
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                baseAnalyticsTracker.trackPausePressed(
                    "Play",
                    playbackManager.currentPlaybackData!!.contextAnalyticsData,
                    "Notification"
                )
            }
        }
    }

    /**
     * Keeps the Cast player, the session extras and the media router in step with the Cast session
     * lifecycle; only start, ending and ended change state here.
     */
    inner class CastSessionManagerListener : SessionManagerListener<CastSession> {
        override fun onSessionStarted(castSession: CastSession, s: String) {
            baseAnalyticsTracker.trackConnectedChromecast()
            //Save the current chromecast name in the session extras
            sessionExtras.putString(EXTRA_CONNECTED_CAST, castSession.castDevice.friendlyName)
            mediaSession.setExtras(sessionExtras)

            (castPlayer.get() as CastPlayer).currentCastSession = castSession
            (castPlayer.get() as CastPlayer).setRemoteMediaClient(castSession.remoteMediaClient)
            // Links the media router to this session while casting; the router is non-null here
            // because it is set in onCreate and cleared only in onDestroy.
            mediaRouter!!.setMediaSessionCompat(mediaSession)

            // The Cast player gets its session and remote client before the manager switches to
            // it, so it is ready when it takes over.
            playbackManager.switchToPlayer(castPlayer.get())
        }

        override fun onSessionStarting(castSession: CastSession) {
        }

        override fun onSessionStartFailed(castSession: CastSession, i: Int) {
        }

        override fun onSessionResumed(castSession: CastSession, b: Boolean) {
        }

        override fun onSessionResuming(castSession: CastSession, s: String) {
        }

        override fun onSessionResumeFailed(castSession: CastSession, i: Int) {

        }

        override fun onSessionEnding(castSession: CastSession) {
            // Captures the stream position while the Cast session still exists, before
            // onSessionEnded switches playback back to the local player.
            castPlayer.get().updateLastKnownStreamPosition()
        }

        override fun onSessionEnded(castSession: CastSession, i: Int) {
            baseAnalyticsTracker.trackDisconnectedChromecast()
            sessionExtras.remove(EXTRA_CONNECTED_CAST)
            mediaSession.setExtras(sessionExtras)
            // Undoes everything onSessionStarted did, in the same order, then hands playback back
            // to the local player.
            mediaRouter!!.setMediaSessionCompat(null)

            playbackManager.switchToPlayer(localPlayer)
        }

        override fun onSessionSuspended(castSession: CastSession, i: Int) {

        }

    }

    /**
     * Only one stop can be pending: each call replaces the previous one. A call at 0 s schedules a
     * stop for 10 s; another call at 4 s moves it to 14 s.
     */
    private fun stopServiceAfterDelayIfNotPlaying() {
        Timber.i("stopServiceAfterDelayIfNotPlaying")
        delayedStopHandler.removeCallbacksAndMessages(null)
        delayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY.toLong())
    }

    companion object {
        const val EXTRA_CONNECTED_CAST = "com.fenrenex.app.CAST_NAME"
        /**
         * Delay in milliseconds before the delayed stop check runs; 10000 ms is 10 s.
         */
        private const val STOP_DELAY = 10000
        private const val ACTION_START_PLAYBACK_FROM_INDEX = "ACTION_START_PLAYBACK_FROM_INDEX"
        private const val ACTION_START_PLAYBACK = "ACTION_START_PLAYBACK"
        private const val ACTION_SEEK_PERCENT = "ACTION_SEEK_PERCENT"
        private const val ACTION_CHANGE_STREAM_QUALITY = "ACTION_CHANGE_STREAM_QUALITY"

        private const val KEY_PLAYBACK_DATA = "KEY_PLAYBACK_DATA"
        private const val KEY_TRACK_INDEX = "KEY_TRACK_INDEX"
        private const val KEY_TRACK_POSITION = "KEY_TRACK_POSITION"
        private const val KEY_SEEK_PERCENT = "KEY_SEEK_PERCENT"
        private const val KEY_STREAM_QUALITY = "KEY_STREAM_QUALITY"

        /**
         * Public key for the track duration in playback state extras; controllers read it from
         * there.
         */
        const val KEY_DURATION_IN_MS = "KEY_DURATION_IN_MS"

        /**
         * Starts the whole queue from its default start; the data must be Serializable, since it
         * travels in a Bundle to the session callback.
         */
        fun startPlaylist(mediaController: MediaControllerCompat, playbackData: PlaybackData) {
            val extras = Bundle()
            extras.putSerializable(KEY_PLAYBACK_DATA, playbackData)
            mediaController.transportControls.sendCustomAction(ACTION_START_PLAYBACK, extras)
        }

        /**
         * Starts the queue at a given track index and at a given position within that track.
         */
        fun startPlaylistFromPosition(
            mediaController: MediaControllerCompat,
            playbackData: PlaybackData,
            index: Int,
            trackPosition: Long
        ) {
            val extras = Bundle()
            extras.putSerializable(KEY_PLAYBACK_DATA, playbackData)
            extras.putSerializable(KEY_TRACK_INDEX, index)
            extras.putSerializable(KEY_TRACK_POSITION, trackPosition)
            mediaController.transportControls.sendCustomAction(
                ACTION_START_PLAYBACK_FROM_INDEX,
                extras
            )
        }

        /**
         * The percent is forwarded unchanged to the playback manager's seekTo.
         */
        fun seekPercent(mediaController: MediaControllerCompat, percent: Double) {
            val extras = Bundle()
            extras.putDouble(KEY_SEEK_PERCENT, percent)
            mediaController.transportControls.sendCustomAction(ACTION_SEEK_PERCENT, extras)
        }

        fun changeStreamingQuality(
            mediaController: MediaControllerCompat,
            streamQuality: StreamQuality
        ) {
            val extras = Bundle()
            // Sends the enum name as a string, which the session callback turns back into a
            // StreamQuality with valueOf.
            extras.putString(KEY_STREAM_QUALITY, streamQuality.name)
            mediaController.transportControls.sendCustomAction(
                ACTION_CHANGE_STREAM_QUALITY,
                extras
            )
        }
    }

    /**
     * Handler() binds to the looper of the constructing thread, here the one running the service's
     * field initializers. The service is held weakly, so a queued stop message does not keep a
     * destroyed service in memory.
     */
    private class DelayedStopHandler constructor(service: PlaybackService) : Handler() {
        private val mWeakReference: WeakReference<PlaybackService> = WeakReference(service)

        /**
         * When the message fires, the service stops itself unless it is gone or still playing. A
         * skipped stop is not scheduled again; the next stop event or start command schedules a
         * new one.
         */
        override fun handleMessage(msg: Message) {
            val service = mWeakReference.get()
            if (service?.playbackManager != null) {
                if (service.playbackManager.isPlaying) {
                    Timber.d("Ignoring delayed stop since the media player is in use.")
                    return
                }
                Timber.w("Stopping service with delay handler.")
                service.stopSelf()
            }
        }
    }
}
