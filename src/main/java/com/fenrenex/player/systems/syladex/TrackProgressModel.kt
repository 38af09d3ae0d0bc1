/*
 * Turns sparse status and track events into a once-per-second progress feed for one listener.
 * onTrackChanged supplies the duration. onPlayStatusChanged stores a position and the wall-clock
 * time it arrived, and starts the emitter. The emitter adds the elapsed time to that position
 * while playing. unlisten stops the emitter, and the next status event restarts it.
 */
package com.fenrenex.player.systems.syladex

import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.types.track.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackProgressModel(private val syladexScope: CoroutineScope) : TrackProgressInterface.Listener {
    private var listener: Listener? = null
    private var trackProgressInterface: TrackProgressInterface? = null
    /**
     * Wall-clock time of the last status event. The emitter only starts after a status event, so
     * the stays-zero start value is never used for elapsed time.
     */
    private var initialTimeMillis = 0.0
    private var durationMillis = 0.00
    private var positionMillis = 0.0
    private var isPlaying = false
    private var emitTrackProgressContinuouslyJob: Job? = null

    fun setTrackProgressInterface(trackProgressInterface: TrackProgressInterface) {
        this.trackProgressInterface = trackProgressInterface
        trackProgressInterface.listen(this)
    }

    /**
     * Start a coroutine in [syladexScope] that emits the track progress every second while the
     * coroutine is active. Does nothing if the coroutine has already been started.
     */
    private fun ensureTrackProgressEmitterIsRunning() {
        // A cancelled job is nulled in unlisten, which lets this method launch a fresh loop later.
        if (emitTrackProgressContinuouslyJob != null) return
        emitTrackProgressContinuouslyJob = syladexScope.launch {
            while (isActive) {
                tryEmitTrackProgress()
                delay(1000L)
            }
        }
    }

    private fun supportsTrackProgress(): Boolean {
        // Until a track with a non-zero duration arrives, the loop keeps running but emits
        // nothing.
        return durationMillis != 0.0
    }

    // Progress of the current track in percent.
    private fun getTrackProgressMillis(): Double {
        // Example: position 30000, duration 200000, playing, 5000 ms since the status event gives
        // (5000+30000)/200000*100 = 17.5. Nothing clamps the result, so it can pass 100 if no new
        // status arrives.
        val adaptedTime = System.currentTimeMillis() - initialTimeMillis
        return if (durationMillis != 0.0) {
            if (isPlaying) {
                (adaptedTime + positionMillis) / durationMillis * 100
            } else {
                positionMillis / durationMillis * 100
            }
        } else 0.0
    }

    private fun getDurationMillis(): Int {
        // Truncates fractional milliseconds.
        return durationMillis.toInt()
    }

    private fun getPositionMillis(): Int {
        // Uses the same elapsed-time extrapolation as the percentage, so 30000 plus 5000 elapsed
        // reports 35000. When paused, the stored position is returned unchanged.
        return if (isPlaying) {
            val adaptedTime = System.currentTimeMillis() - initialTimeMillis
            (positionMillis + adaptedTime).toInt()
        } else {
            positionMillis.toInt()
        }
    }

    private fun tryEmitTrackProgress() {
        if (supportsTrackProgress()) {
            listener?.onTrackProgressUpdate(
                getTrackProgressMillis(),
                getPositionMillis().toDouble(),
                getDurationMillis().toDouble(),
            )
        }
    }

    override fun onPlayStatusChanged(playbackStatus: PlaybackStatus?, isPlaying: Boolean) {
        // The status must be non-null, or the non-null assertion throws. Resetting the timestamp
        // together with the position restarts extrapolation from this new point.
        positionMillis = playbackStatus?.positionMillis!!.toDouble()
        initialTimeMillis = System.currentTimeMillis().toDouble()
        this.isPlaying = isPlaying
        ensureTrackProgressEmitterIsRunning()
    }

    override fun onTrackChanged(track: Track?) {
        track?.let {
            // A null track keeps the previous duration.
            durationMillis = track.durationMillis.toDouble()
        }
    }

    fun unlisten(listener: Listener) {
        // The emitter stops even when a different listener is passed, but the stored listener is
        // cleared only on an identity match.
        emitTrackProgressContinuouslyJob?.cancel()
        emitTrackProgressContinuouslyJob = null

        if (this.listener === listener) {
            this.listener = null
        }
    }

    fun listen(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onTrackProgressUpdate(
            trackProgressMillis: Double,
            playbackPositionMillis: Double,
            playbackDurationMillis: Double,
        )

        fun removeProgressBar()
    }
}
