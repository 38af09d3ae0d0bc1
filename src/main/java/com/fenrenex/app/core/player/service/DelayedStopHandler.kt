/*
 * Holds the service weakly so that pending delayed messages do not keep it alive. On any message
 * it stops the service, unless the service is gone, has no playback manager, or is still playing.
 */
package com.fenrenex.app.core.player.service

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

/**
 * Stops the service when a message arrives while nothing is playing.
 */
class DelayedStopHandler(service: PlaybackService) : Handler() {

    private val mWeakReference: WeakReference<PlaybackService> = WeakReference(service)

    override fun handleMessage(msg: Message) {
        val service = mWeakReference.get()
        // The message's contents are never read; a collected service or a missing playback manager
        // makes the message a no-op.
        if (service != null && service.playbackManager != null) {
            if (service.playbackManager.isPlaying) {
                return
            }

            service.stopSelf()
        }
    }
}
