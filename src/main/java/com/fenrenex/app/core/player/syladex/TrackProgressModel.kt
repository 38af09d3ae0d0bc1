/*
 * Estimates the playback position between status reports and pushes progress to one listener once
 * per second. onPlayStatusChanged stores the reported position, the wall-clock time it arrived and
 * the play state under this object's lock, then starts a single repeating task if none is running.
 * onTrackChanged supplies the duration that progress is divided by, and the task stays silent
 * until that duration is nonzero and a listener is registered. unlisten by the registered listener
 * shuts the scheduler down, and the next status report builds a new one.
 */
package com.fenrenex.app.core.player.syladex

import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.types.track.Track
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TrackProgressModel : TrackProgressInterface.Listener {
    private var scheduler: ScheduledExecutorService
    private var listener: Listener? = null
    private var trackProgressInterface: TrackProgressInterface? = null
    /**
     * Last reported position; while playing, the time elapsed since initialTimeMillis is added on
     * top of it.
     */
    private var positionMillis = 0.0
    private var durationMillis = 0.0
    private var initialTimeMillis = 0.0
    private var isPlaying = false
    /**
     * Stops repeated status reports from stacking extra repeating tasks on the same scheduler.
     */
    private var isTimerScheduled = false

    init {
        scheduler = Executors.newSingleThreadScheduledExecutor()
    }

    override fun onPlayStatusChanged(playback: PlaybackStatus?, isPlaying: Boolean) {
        synchronized(this) {
            positionMillis = playback?.positionMillis!!.toDouble()
            // Set under the same lock as the position, so the task never pairs a new position with
            // an old timestamp.
            initialTimeMillis = System.currentTimeMillis().toDouble()
            this.isPlaying = isPlaying
        }
        // One repeating task runs until unlisten shuts the scheduler down; the next status report
        // starts it on a new one. Later status reports just refresh the fields it reads.
        if (!isTimerScheduled) {
            isTimerScheduled = true
            if (scheduler.isShutdown) scheduler = Executors.newSingleThreadScheduledExecutor()
            try {
                // Report the progress to the listener once per second
                scheduler.scheduleAtFixedRate(object : Runnable {
                    override fun run() {
                        synchronized(this@TrackProgressModel) {
                            // A zero duration means no track is known yet, so nothing is reported.
                            if (supportsTrackProgress() && listener != null) {
                                listener!!.onTrackProgressUpdate(
                                    trackProgressMillis,
                                    getPositionMillis().toDouble(),
                                    getDurationMillis().toDouble(),
                                )
                            }
                        }
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                Timber.e("Error.... ${e.printStackTrace()}")
            }
        }
    }

    /**
     * Progress as a percentage of duration: at position 30000, 5000 ms elapsed and duration
     * 200000, playing gives 35000 / 200000 * 100 = 17.5, while paused gives 15.
     */
    private val trackProgressMillis: Double
        get() {
            val deltaTimeMillis = System.currentTimeMillis() - initialTimeMillis
            if (durationMillis == 0.0) {
                return 0.0
            }
            return if (isPlaying) {
                (positionMillis + deltaTimeMillis) / durationMillis * 100
            } else {
                positionMillis / durationMillis * 100
            }
        }

    /**
     * Uses the same extrapolation as trackProgressMillis, truncated to whole milliseconds.
     */
    fun getPositionMillis(): Int {
        return if (isPlaying) {
            val deltaTimeMillis = System.currentTimeMillis() - initialTimeMillis
            (positionMillis + deltaTimeMillis).toInt()
        } else {
            positionMillis.toInt()
        }
    }

    fun getDurationMillis(): Int {
        return durationMillis.toInt()
    }

    fun supportsTrackProgress(): Boolean {
        return durationMillis != 0.0
    }

    override fun onTrackChanged(track: Track?) {
        // A null track leaves the previous duration in place.
        if (track != null) {
            durationMillis = track.durationMillis.toDouble()
        }
    }

    fun listen(listener: Listener) {
        this.listener = listener
    }

    fun unlisten(listener: Listener) {
        // Only the currently registered listener can detach and stop the timer; any other instance
        // is ignored.
        if (this.listener === listener) {
            this.listener = null
            scheduler.shutdownNow()
            isTimerScheduled = false
        }
    }

    fun setTrackProgressInterface(trackProgressInterface: TrackProgressInterface) {
        this.trackProgressInterface = trackProgressInterface
        if (trackProgressInterface != null) {
            trackProgressInterface.listen(this)
        }
    }

    interface Listener {
        fun onTrackProgressUpdate(trackProgress: Double, positionMillis: Double, durationMillis: Double)
        fun removeProgressBar()
    }
}
