package app.factory

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.mediarouter.media.F_2
import app.device.AnalyticsTracker
import app.di.LocalPlayer
import app.di.modules.CastPlayer
import app.playback2.PlaybackController
import L7.a_2
import L7.d_2
import L7.q_2
import L7.r

/**
 * Listens for d_2 sessions and moves playback between castPlayer and localPlayer.
 * setSessionConnector and setMediaSession must be called first: b throws when a connector is set
 * but mediaSession is null, and e throws when no connector is set.
 */
class CastSessionListener(
    baseAnalyticsTracker: AnalyticsTracker,
    private val castPlayer: CastPlayer,
    private val localPlayer: LocalPlayer,
    private val playbackManager: PlaybackController,
    private val context: Context
) : r<d_2> {

    companion object

    private val analyticsTracker = baseAnalyticsTracker
    private var sessionConnector: F_2? = null
    private var mediaSession: MediaSessionCompat? = null
    private val extras = Bundle()
    private var sessionManager: q_2? = null

    // Session failed to start: nothing to do.
    override fun a(castSession: d_2, error: Int) {
    }

    // Session started: switch playback over to the cast device.
    override fun b(castSession: d_2, sessionId: String) {
        // When p() returns null, the session goes to a with code 100001, which does nothing, so no
        // analytics event is sent and the player is not switched.
        val remoteMediaClient = castSession.p() ?: run {
            // Without a remote media client the session is treated as a failed start.
            a(castSession, 100001)
            return
        }
        analyticsTracker.trackCastSessionStarted()
        // castPlayer gets the session and client before switchPlayer, so it is set up when it
        // takes over.
        castPlayer.setCastSession(castSession)
        castPlayer.setRemoteMediaClient(remoteMediaClient)
        val castDevice = castSession.o()
        // A fixed default name is used when o() or its F() is null.
        val castName = castDevice?.F() ?: "Chromecast"
        extras.putString("com.fenrenex.app.CAST_NAME", castName)
        mediaSession?.setExtras(extras)
        // Because of the safe call, the throw runs only when a connector is set and mediaSession
        // is null.
        sessionConnector?.v(mediaSession ?: throw IllegalStateException(
          "Required value was null."
        ))
        playbackManager.switchPlayer(castPlayer)
    }

    // Session resuming: nothing to do.
    override fun c(castSession: d_2, sessionId: String) {
    }

    override fun d(castSession: d_2, error: Int) {
    }

    // Session ended: switch playback back to the local player.
    override fun e(castSession: d_2, error: Int) {
        castPlayer.onCastSessionEnded()
        analyticsTracker.trackCastSessionEnded()

        // The name is removed before the extras are pushed again, so controllers stop showing the
        // cast device.
        extras.remove("com.fenrenex.app.CAST_NAME")
        mediaSession?.setExtras(extras)
        // Throws NullPointerException if no connector was set before the session ends.
        sessionConnector!!.v(null)

        playbackManager.switchPlayer(localPlayer)
    }

    override fun f(castSession: d_2, error: Int) {
    }

    // Session resumed: nothing to do.
    override fun g(castSession: d_2, wasSuspended: Boolean) {
    }

    // Session starting: nothing to do.
    override fun h(castSession: d_2) {
    }

    // Session ending.
    override fun i(castSession: d_2) {
        castPlayer.onCastSessionEnding()
    }

    fun unregisterListener() {
        // sessionManager is cleared after removal, so a second call does nothing.
        sessionManager?.e(this, d_2::class.java)
        sessionManager = null
    }

    fun registerListener() {
        // This local value hides the context property; a_2.d gets the constructor's Context.
        val context = a_2.d(context)
        sessionManager = context.b()
        sessionManager?.a(this, d_2::class.java)
    }

    fun setMediaSession(mediaSession: MediaSessionCompat?) {
        this.mediaSession = mediaSession
    }

    fun setSessionConnector(sessionConnector: F_2?) {
        this.sessionConnector = sessionConnector
    }
}
