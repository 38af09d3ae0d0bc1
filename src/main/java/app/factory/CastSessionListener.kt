package app.factory

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.mediarouter.media.MediaRouter
import app.device.AnalyticsTracker
import app.di.LocalPlayer
import app.di.modules.CastPlayer
import app.playback2.PlaybackController
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Listens for CastSession sessions and moves playback between castPlayer and localPlayer.
 * setSessionConnector and setMediaSession must be called first: onSessionStarted throws when a connector is set
 * but mediaSession is null, and onSessionEnded throws when no connector is set.
 */
class CastSessionListener(
    baseAnalyticsTracker: AnalyticsTracker,
    private val castPlayer: CastPlayer,
    private val localPlayer: LocalPlayer,
    private val playbackManager: PlaybackController,
    private val context: Context
) : SessionManagerListener<CastSession> {

    companion object

    private val analyticsTracker = baseAnalyticsTracker
    private var sessionConnector: MediaRouter? = null
    private var mediaSession: MediaSessionCompat? = null
    private val extras = Bundle()
    private var sessionManager: SessionManager? = null

    // Session failed to start: nothing to do.
    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
    }

    // Session started: switch playback over to the cast device.
    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        // When getRemoteMediaClient() returns null, the session goes to onSessionStartFailed with code 100001, which does nothing, so no
        // analytics event is sent and the player is not switched.
        val remoteMediaClient = castSession.remoteMediaClient ?: run {
            // Without a remote media client the session is treated as a failed start.
            onSessionStartFailed(castSession, 100001)
            return
        }
        analyticsTracker.trackChromecastConnected()
        // castPlayer gets the session and client before switchPlayer, so it is set up when it
        // takes over.
        castPlayer.setCastSession(castSession)
        castPlayer.setRemoteMediaClient(remoteMediaClient)
        val castDevice = castSession.castDevice
        // A fixed default name is used when castDevice or its friendlyName is null.
        val castName = castDevice?.friendlyName ?: "Chromecast"
        extras.putString("com.fenrenex.app.CAST_NAME", castName)
        mediaSession?.setExtras(extras)
        // Because of the safe call, the throw runs only when a connector is set and mediaSession
        // is null.
        sessionConnector?.setMediaSessionCompat(mediaSession ?: throw IllegalStateException(
          "Required value was null."
        ))
        playbackManager.switchPlayer(castPlayer)
    }

    // Session resuming: nothing to do.
    override fun onSessionResuming(castSession: CastSession, sessionId: String) {
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
    }

    // Session ended: switch playback back to the local player.
    override fun onSessionEnded(castSession: CastSession, error: Int) {
        castPlayer.onCastSessionEnded()
        analyticsTracker.trackChromecastDisconnected()

        // The name is removed before the extras are pushed again, so controllers stop showing the
        // cast device.
        extras.remove("com.fenrenex.app.CAST_NAME")
        mediaSession?.setExtras(extras)
        // Throws NullPointerException if no connector was set before the session ends.
        sessionConnector!!.setMediaSessionCompat(null)

        playbackManager.switchPlayer(localPlayer)
    }

    override fun onSessionSuspended(castSession: CastSession, error: Int) {
    }

    // Session resumed: nothing to do.
    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
    }

    // Session starting: nothing to do.
    override fun onSessionStarting(castSession: CastSession) {
    }

    // Session ending.
    override fun onSessionEnding(castSession: CastSession) {
        castPlayer.onCastSessionEnding()
    }

    fun unregisterListener() {
        // sessionManager is cleared after removal, so a second call does nothing.
        sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        sessionManager = null
    }

    fun registerListener() {
        // This local value hides the context property; CastContext.getSharedInstance gets the constructor's Context.
        val context = CastContext.getSharedInstance(context)
        sessionManager = context.sessionManager
        sessionManager?.addSessionManagerListener(this, CastSession::class.java)
    }

    fun setMediaSession(mediaSession: MediaSessionCompat?) {
        this.mediaSession = mediaSession
    }

    fun setSessionConnector(sessionConnector: MediaRouter?) {
        this.sessionConnector = sessionConnector
    }
}
