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
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The device's media session service, which Robolectric leaves out: a controller of a session sees the
 * metadata and playback state that the session publishes (kept here by the session's token).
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
        reflector(Real::class.java, session).setPlaybackState(state)
    }

    @ForType(MediaSession::class)
    private interface Real {
        @Direct fun setMetadata(metadata: MediaMetadata?)
        @Direct fun setPlaybackState(state: PlaybackState?)
    }

    companion object {
        val published = HashMap<MediaSession.Token, Pair<MediaMetadata?, PlaybackState?>>()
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

