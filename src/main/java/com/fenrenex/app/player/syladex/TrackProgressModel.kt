/*
 * Estimates the playback position between status events by adding the wall-clock time since the
 * last report to the last reported position, and sends progress to one listener once a second.
 * setTrackProgressInterface registers this model with the source, after which onTrackChanged
 * supplies the duration and onPlayStatusChanged resets the anchor. The first status event starts a
 * one-second timer on a single-thread executor. unlisten shuts that timer down, and the next
 * status event starts it again on a fresh executor. While the duration is zero, the timer ticks
 * but sends nothing.
 */
package com.fenrenex.app.player.syladex

import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.types.track.Track
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TrackProgressModel : TrackProgressInterface.Listener {
    private var trackProgressInterface: TrackProgressInterface? = null
    /**
     * Position from the last status event; together with initialTimeMillis it anchors the
     * extrapolation.
     */
    private var positionMillis: Double = 0.toDouble()
    @Volatile
    private var durationMillis: Double = 0.toDouble()
    private var listener: Listener? = null
    /**
     * Replaced by a new executor when a status event arrives after unlisten has shut this one
     * down.
     */
    private var scheduler = Executors.newSingleThreadScheduledExecutor()
    private var isTimerScheduled = false
    /**
     * Wall-clock time at which positionMillis was reported.
     */
    private var initialTimeMillis: Double = 0.toDouble()
    private var isPlaying: Boolean = false

    override fun onTrackChanged(currentTrack: Track?) {
        currentTrack?.let {
            // A track with zero duration makes supportsTrackProgress false, so later ticks send
            // nothing.
            durationMillis = it.durationMillis.toDouble()
        }
    }

    @Synchronized
    override fun onPlayStatusChanged(playbackStatus: PlaybackStatus?, isPlaying: Boolean) {
        // Runs under the lock, so the timer's synchronized reads see position, anchor time and
        // playing flag from the same event.
        positionMillis = playbackStatus!!.positionMillis.toDouble()
        initialTimeMillis = System.currentTimeMillis().toDouble()
        this.isPlaying = isPlaying

        // The first status event, and the first after unlisten, starts the timer. Later events
        // just reset the anchor, and the timer keeps running until unlisten shuts it down.
        if (!isTimerScheduled) {
            isTimerScheduled = true
            // A shut-down executor rejects new tasks, so a new one is created before scheduling.
            if (scheduler.isShutdown) scheduler = Executors.newSingleThreadScheduledExecutor()
            try {
                // An initial delay of 0 sends the first update at once, then one every 1000 ms.
                scheduler.scheduleAtFixedRate(object : Runnable {
                    override fun run() {
                        if (supportsTrackProgress()) {
                            listener?.onTrackProgressUpdate(trackProgressMillis, getPositionMillis().toDouble(), getDurationMillis().toDouble())
                        }
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.e("Error.... ${Unit}")
            }

        }
    }

    private val trackProgressMillis: Double
        @Synchronized get() {
            // Example: position 30000, 2000 ms elapsed, duration 120000 and playing gives 32000 /
            // 120000 * 100 ≈ 26.67 percent; the result is not clamped.
            val deltaMillis = System.currentTimeMillis() - initialTimeMillis
            if (durationMillis != 0.0)
                if (isPlaying)
                    return  (positionMillis +  deltaMillis) / durationMillis * 100
                else return  positionMillis / durationMillis * 100
            else return  0.0

        }

    @Synchronized
    fun getPositionMillis(): Int {
        // Same extrapolation as trackProgressMillis but in milliseconds, truncated to Int; when
        // paused the reported position holds still.
        if (isPlaying) {
            val deltaMillis = System.currentTimeMillis() - initialTimeMillis
            return (positionMillis + deltaMillis).toInt()
        } else return  positionMillis.toInt()
    }

    fun getDurationMillis(): Int {
        return durationMillis.toInt()
    }

    fun supportsTrackProgress(): Boolean {
        return durationMillis != 0.0
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    fun listen(listener: Listener) {
        this.listener = listener
    }

    fun unlisten(listener: Listener) {
        // A listener that is not the current one is ignored, and the timer keeps running.
        if (this.listener === listener) {
            this.listener = null
            // Cancels the periodic task; clearing the flag lets the next onPlayStatusChanged
            // schedule it again.
            scheduler.shutdownNow()
            isTimerScheduled = false
        }
    }

    fun setTrackProgressInterface(trackProgressInterface: TrackProgressInterface) {
        this.trackProgressInterface = trackProgressInterface
        if (this.trackProgressInterface != null) {
            this.trackProgressInterface!!.listen(this)
        }
    }

    interface Listener {
        /**
         * trackProgress is a percentage of the duration; the other two values are in milliseconds.
         */
        fun onTrackProgressUpdate(trackProgress: Double, positionMillis: Double, durationMillis: Double)
        fun removeProgressBar()
    }
}
