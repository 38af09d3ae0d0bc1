package start

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The device's media session service, which Robolectric leaves out: a controller of a session sees the
 * metadata and playback state that the session publishes (kept here by the session's token), and its transport
 * controls reach the session's callback.
 */
@Implements(MediaSession::class)
class ShadowHostMediaSession : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        published[session.sessionToken] = metadata to published[session.sessionToken]?.second
        reflector(Real::class.java, session).setMetadata(metadata)
    }

    @Implementation
    protected fun setPlaybackState(state: PlaybackState?) {
        published[session.sessionToken] = published[session.sessionToken]?.first to state
        sessions[session.sessionToken] = session
        reflector(Real::class.java, session).setPlaybackState(state)
    }

    @ForType(MediaSession::class)
    private interface Real {
        @Direct fun setMetadata(metadata: MediaMetadata?)
        @Direct fun setPlaybackState(state: PlaybackState?)
        @Accessor("mCbStub") fun getCallbackStub(): Any
    }

    companion object {
        val published = HashMap<MediaSession.Token, Pair<MediaMetadata?, PlaybackState?>>()
        val sessions = HashMap<MediaSession.Token, MediaSession>()

        /** Passes a controller's command to its session's callback (the session's onPlay, onPause, onNext ...), as the device's service does. */
        fun command(token: MediaSession.Token, name: String) {
            val stub = reflector(Real::class.java, sessions[token] ?: return).getCallbackStub()
            stub.javaClass.getMethod(name, String::class.java, Int::class.java, Int::class.java).invoke(stub, "host", 0, 0)
        }
    }
}

/** A controller's play, pause and skips reach its session (see ShadowHostMediaSession.command). */
@Implements(MediaController.TransportControls::class)
class ShadowHostTransportControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private val token get() = reflector(Outer::class.java, controls).getController().sessionToken

    @Implementation protected fun play() = ShadowHostMediaSession.command(token, "onPlay")
    @Implementation protected fun pause() = ShadowHostMediaSession.command(token, "onPause")
    @Implementation protected fun skipToNext() = ShadowHostMediaSession.command(token, "onNext")
    @Implementation protected fun skipToPrevious() = ShadowHostMediaSession.command(token, "onPrevious")

    @ForType(MediaController.TransportControls::class)
    private interface Outer {
        @Accessor("this\$0") fun getController(): MediaController
    }
}

/** A controller reads what its session published (see ShadowHostMediaSession). */
@Implements(MediaController::class)
class ShadowHostMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun getMetadata(): MediaMetadata? = ShadowHostMediaSession.published[controller.sessionToken]?.first ?: super.getMetadata()

    @Implementation
    override fun getPlaybackState(): PlaybackState? = ShadowHostMediaSession.published[controller.sessionToken]?.second ?: super.getPlaybackState()
}

