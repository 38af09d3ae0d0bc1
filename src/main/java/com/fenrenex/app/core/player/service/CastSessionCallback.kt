/*
 * Moves playback between a cast device and the local player as Google Cast sessions start and end.
 * The owner supplies the media router and media session through the setters. setCastSessionManager
 * then subscribes this object to the shared CastContext's session manager, and release
 * unsubscribes it. When a session starts, the cast player gets the session and its remote client,
 * the device name is published in the media session extras, the router is linked to the session,
 * and the playback manager switches to the cast player. When it ends, these steps are undone and
 * playback returns to the local player.
 */
package com.fenrenex.app.core.player.service

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat

import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.cast.CastPlayer
import com.fenrenex.app.core.player.local.LocalPlayer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CastSessionCallback @Inject constructor(
    private val baseAnalyticsTracker: BaseAnalyticsTracker,
    private val castPlayer: CastPlayer,
    private val localPlayer: LocalPlayer,
    private val playbackManager: PlaybackManager,
    @AppContext private val context: Context
) : SessionManagerListener<CastSession> {

    /**
     * Set through setters rather than the constructor. onSessionStarted needs mediaSession
     * whenever mediaRouter is set, and onSessionEnded needs mediaRouter set.
     */
    private var mediaRouter: MediaRouter? = null
    private var mediaSession: MediaSessionCompat? = null
    private var castSessionManager: SessionManager? = null

    private val EXTRA_CONNECTED_CAST = "com.fenrenex.app.CAST_NAME"
    /**
     * One Bundle is reused across sessions: the device name added on start is removed on end, then
     * the bundle is pushed to the media session again.
     */
    private val sessionExtras = Bundle()

    fun setRouter(mediaRouter: MediaRouter?) {
        this.mediaRouter = mediaRouter
    }

    fun setMediaSession(mediaSession: MediaSessionCompat?) {
        this.mediaSession = mediaSession
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        baseAnalyticsTracker.trackConnectedChromecast()

        castPlayer.setCurrentCastSession(castSession)
        castPlayer.remoteMediaClient = castSession.remoteMediaClient!!
        sessionExtras.putString(EXTRA_CONNECTED_CAST, castSession.castDevice?.friendlyName)
        mediaSession?.setExtras(sessionExtras)
        // checkNotNull only runs when a router is present, because the whole call is skipped when
        // mediaRouter is null.
        mediaRouter?.setMediaSessionCompat(checkNotNull(mediaSession))

        // The player switch comes last, after the cast player already holds the session and its
        // remote client.
        playbackManager.switchToPlayer(castPlayer)
    }

    override fun onSessionEnding(castSession: CastSession) {
        // Records the stream position while the session is still ending, before onSessionEnded
        // switches playback back to the local player.
        castPlayer.updateLastKnownStreamPosition()
    }

    override fun onSessionEnded(castSession: CastSession, error: Int) {
        baseAnalyticsTracker.trackDisconnectedChromecast()

        sessionExtras.remove(EXTRA_CONNECTED_CAST)
        mediaSession?.setExtras(sessionExtras)
        // Unlinks the router from the media session; unlike the start path, this requires
        // mediaRouter to have been set.
        mediaRouter!!.setMediaSessionCompat(null)

        playbackManager.switchToPlayer(localPlayer)
    }

    fun setCastSessionManager() {
        // CastContext.getSharedInstance can throw when Cast is unavailable;
        // Context.isGoogleCastAvailable performs that check.
        castSessionManager = CastContext.getSharedInstance(context).sessionManager
        castSessionManager?.addSessionManagerListener(this, CastSession::class.java)
    }

    fun release() {
        castSessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        castSessionManager = null
    }

    /**
     * The remaining session callbacks are required by SessionManagerListener and do nothing, so
     * failed, suspended or resumed sessions leave the active player unchanged.
     */
    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {

    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {

    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {

    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {

    }

    override fun onSessionStarting(castSession: CastSession) {

    }

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {

    }

}
