package start

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Process
import android.view.KeyEvent
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The device's media session service, which Robolectric leaves out: a controller of a session sees the
 * metadata, playback state and session activity that the session publishes (kept here by the session's token), and its
 * commands reach the session's callback.
 */
@Implements(MediaSession::class)
class ShadowHostMediaSession : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        published[session.sessionToken] = metadata to published[session.sessionToken]?.second
        metadataLog += metadata
        reflector(Real::class.java, session).setMetadata(metadata)
    }

    @Implementation
    protected fun setPlaybackState(state: PlaybackState?) {
        published[session.sessionToken] = published[session.sessionToken]?.first to state
        reflector(Real::class.java, session).setPlaybackState(state)
    }

    @Implementation
    protected fun setSessionActivity(activity: PendingIntent?) {
        activities[session.sessionToken] = activity
        reflector(Real::class.java, session).setSessionActivity(activity)
    }

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        sessions[session.sessionToken] = session
        reflector(Real::class.java, session).setCallback(callback, handler)
    }

    @ForType(MediaSession::class)
    private interface Real {
        @Direct fun setMetadata(metadata: MediaMetadata?)
        @Direct fun setPlaybackState(state: PlaybackState?)
        @Direct fun setCallback(callback: MediaSession.Callback?, handler: Handler?)
        @Direct fun setSessionActivity(activity: PendingIntent?)
    }

    companion object {
        val published = HashMap<MediaSession.Token, Pair<MediaMetadata?, PlaybackState?>>()
        /** Every metadata that a session published, in order: what played, though a short track has already ended. */
        val metadataLog = mutableListOf<MediaMetadata?>()
        val sessions = HashMap<MediaSession.Token, MediaSession>()
        val activities = HashMap<MediaSession.Token, PendingIntent?>()
    }
}

/**
 * A controller reads what its session published (see ShadowHostMediaSession); its commands go to the session's
 * callback stub as the device's service passes them on (playFromMediaId as onPlayFromMediaId, sendCommand as
 * onCommand, a media button as the intent of onMediaButtonFromController), with the caller's pid and uid.
 */
@Implements(MediaController::class)
class ShadowHostMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context?, token: MediaSession.Token?) {
        super.__constructor__(context, token)
        val binder = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        val service = binder.get(controller)
        binder.set(controller, Proxy.newProxyInstance(binder.type.classLoader, arrayOf(binder.type)) { _, command, args ->
            val stub = ShadowHostMediaSession.sessions[token]?.let { MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(it) }
            val button = args?.getOrNull(1) as? KeyEvent
            if (command.name == "sendMediaButton" && button != null) {
                val on = stub?.javaClass?.getMethod("onMediaButtonFromController", String::class.java, Int::class.java, Int::class.java, Intent::class.java)
                on?.invoke(stub, args[0], Process.myPid(), Process.myUid(), Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, button))
                return@newProxyInstance on != null
            }
            val name = "on" + command.name.removePrefix("send").replaceFirstChar(Char::uppercaseChar)
            val on = stub?.javaClass?.methods?.find { it.name == name && it.parameterCount == (args?.size ?: 0) + 2 }
            if (on == null) command.invoke(service, *args.orEmpty()) else on.invoke(stub, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
        })
    }

    @Implementation
    override fun getMetadata(): MediaMetadata? = ShadowHostMediaSession.published[controller.sessionToken]?.first ?: super.getMetadata()

    @Implementation
    override fun getPlaybackState(): PlaybackState? = ShadowHostMediaSession.published[controller.sessionToken]?.second ?: super.getPlaybackState()

    @Implementation
    override fun getSessionActivity(): PendingIntent? = ShadowHostMediaSession.activities[controller.sessionToken] ?: super.getSessionActivity()
}

