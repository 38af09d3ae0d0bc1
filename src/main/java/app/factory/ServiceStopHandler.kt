/*
 * Handler that, on any message, stops the playback service when it is neither playing nor loading.
 * It holds the service weakly, so a pending message does not keep the service alive.
 */
package app.factory

import android.os.Handler
import android.os.Message
import com.fenrenex.player.service.PlaybackService
import java.lang.ref.WeakReference

internal class ServiceStopHandler(service: PlaybackService) : Handler() {

    private val serviceRef = WeakReference(service)

    override fun handleMessage(msg: Message) {

        val service = serviceRef.get()
        val playbackManager = service?.playbackManager

        if (service == null || playbackManager == null) return

        if (playbackManager.isPlayingOrLoading) return

        service.stopSelf()
    }
}
