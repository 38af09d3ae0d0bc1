package media.session

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import javax.inject.Inject

/**
 * Connects a screen to PlaybackService's media session through a MediaBrowserCompat and hands the
 * session's controller to the callback once the connection is made.
 */
class MediaControllerConnection @Inject constructor() {

    private var mediaBrowser: MediaBrowserCompat? = null

    fun connect(context: Context, onConnected: (MediaControllerCompat) -> Unit) {
        var browser: MediaBrowserCompat? = null
        browser = MediaBrowserCompat(
            context,
            ComponentName(context, PLAYBACK_SERVICE),
            object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    val controller = MediaControllerCompat(context, browser!!.sessionToken)
                    if (context is Activity) MediaControllerCompat.setMediaController(context, controller)
                    onConnected(controller)
                }
            },
            null
        )
        mediaBrowser = browser
        browser.connect()
    }

    /** MainActivity's form of connect. */
    fun observe(context: Context, onConnected: (MediaControllerCompat?) -> Unit) = connect(context, onConnected)

    fun disconnect() {
        mediaBrowser?.disconnect()
        mediaBrowser = null
    }

    fun release() = disconnect()

    fun isConnected(): Boolean = mediaBrowser != null

    private companion object {
        const val PLAYBACK_SERVICE = "com.fenrenex.player.service.PlaybackService"
    }
}
