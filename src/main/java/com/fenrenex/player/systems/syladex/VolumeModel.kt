package com.fenrenex.player.systems.syladex

import android.os.Handler
import android.widget.SeekBar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Links a SeekBar to VolumeInterface. While dragging, sends are throttled to one per
 * UPDATE_DELAY_MILLIS, and device volumes are held back from the listener until
 * FINAL_VOLUME_DELAY_MILLIS after release.
 */
class VolumeModel : VolumeInterface.Listener {
    private val volumeSeekBar: SeekBar
    private val volumeInterface: VolumeInterface
    private val lastVolumeReceived = AtomicInteger()

    // where the last received final value is kept, for further check when updating
    private val lastVolumeSent = AtomicInteger(-1)

    // useful to check if we are seeking or not (this variable is used in different threads ie the ui view thread for touch events or the Thread that resets it)
    private val isSeeking = AtomicBoolean(false)

    // The handler used to wait x ms before trying to update volume while the user is dragging the view
    private val updateHandler = Handler()

    // Variables used if there is a delay set on the seekbar
    private var sendLastUpdate: Runnable? = null
    private var nextSendTimeInMillis: Long = 0
    private var finalVolumeThread: Thread? = null

    // reference to updated VolumeModel.Listener
    private var listener: Listener? = null

    // current state validated
    private val fixedState = AtomicBoolean(false)
    private val muted = AtomicBoolean(false)

    // Volume updated using a relative delta (up/down)
    private var cachedVolume = 0
    private var cacheExpirationTimeout: Long = 0

    // the last volume received in the onProgressChanged listener
    // helper variable if updates are delayed
    private var lastVolumeChange = 0

    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onFixedStateChanged(fixed: Boolean)
        fun onMuteStateChanged(muted: Boolean)
    }

    constructor(volumeSeekBar: SeekBar, volumeInterface: VolumeInterface) {
        this.volumeSeekBar = volumeSeekBar
        this.volumeInterface = volumeInterface
    }

    /**
     * Initialize the volume slider with a maximum of 100 and automatically watch for new device volume values.
     *
     * @param listener volume device listener (can be null)
     */
    fun initVolumeBar(listener: Listener?) {
        // A null argument keeps any listener already set.
        if (listener != null)
            this.listener = listener
        volumeSeekBar.max = VOLUME_MAX
        // Instance of the Runnable used in the progress change callback
        sendLastUpdate = Runnable { volumeInterface.setVolume(lastVolumeChange) }
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags during tracking are sent, so progress set in code is never
                // echoed back to the device.
                if (isSeeking.get() && fromUser) {
                    lastVolumeChange = progress
                    // Drops the pending trailing send so only the newest progress goes out.
                    sendLastUpdate?.let { updateHandler.removeCallbacks(it) }
                    var currentTimeMillis = System.currentTimeMillis()
                    var sent = lastVolumeSent.get()
                    // Example: a drag to 30 at t=0 sends 30, and the next send is allowed at
                    // t=100. A move to 35 at t=40 posts a send of 35 for t=140, unless a later
                    // move replaces it.
                    if (currentTimeMillis >= nextSendTimeInMillis && sent != progress) {
                        sent = progress
                        lastVolumeSent.set(sent)
                        // this avoid too many consecutive calls for volume, the difference between each call has to be at least UPDATE_DELAY_MILLIS
                        nextSendTimeInMillis = currentTimeMillis + UPDATE_DELAY_MILLIS
                        volumeInterface.setVolume(sent)
                    } else {
                        sendLastUpdate?.let { updateHandler.postDelayed(it, UPDATE_DELAY_MILLIS.toLong()) }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // just keep track we started seeking (user act on the view)
                isSeeking.set(true)
                // if there is an ongoing thread for the final update, simply interrupt it
                finalVolumeThread?.let {
                    // Stops a pending final update so it cannot clear isSeeking in the middle of a
                    // new drag.
                    if (it.state != Thread.State.TERMINATED) {
                        it.interrupt()
                    }
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // User is not seeking anymore, but we deal with precision of last update here
                val progress = seekBar.progress
                // The release position is always sent, ignoring both the throttle and the equality
                // check.
                volumeInterface.setVolume(progress)
                lastVolumeSent.set(progress)

                // Volumes received during the drag were not passed on. After the delay, the latest
                // one is pushed to the listener from this background thread.
                finalVolumeThread = Thread {
                    try {
                        // wait for a certain amount of time
                        Thread.sleep(FINAL_VOLUME_DELAY_MILLIS.toLong())
                        // if the thread is interrupted, just stop here
                        if (Thread.currentThread().isInterrupted) return@Thread
                        // the sleep is not interrupted here, so we just update seeking status
                        isSeeking.set(false)

                        // and refresh last received volume as well
                        val sent = lastVolumeReceived.get()
                        this@VolumeModel.listener?.onVolumeChanged(sent)
                        // reset the 'state' (we are no more updating it directly)
                        lastVolumeSent.set(-1)
                    } catch (e: InterruptedException) {
                        // the user started seeking again
                    }
                }
                (finalVolumeThread as Thread).start()
            }
        })
    }

    /**
     * Manage a new listener for that volume.
     *
     * @param listener listener to set
     */
    fun listen(listener: Listener) {
        this.listener = listener
    }

    override fun onVolumeChanged(newVolume: Int) {
        processRawVolume(newVolume)
    }

    override fun onMuteStateReceived(muted: Boolean) {
        // The listener hears only changes, and the initial false is never reported.
        val mute = this.muted.get()
        if (mute != muted) {
            listener?.onMuteStateChanged(muted)
            this.muted.set(muted)
        }
    }

    override fun onFixedStateReceived(fixed: Boolean) {
        val fixedState = this.fixedState.get()
        if (fixed != fixedState) {
            listener?.onFixedStateChanged(fixed)
            this.fixedState.set(fixed)
        }
    }

    /**
     * Validate a new device raw volume.
     *
     * @param newVolume the received volume
     */
    private fun processRawVolume(newVolume: Int) {
        lastVolumeReceived.set(newVolume)
        // Holding updates back while dragging keeps device echoes from moving the thumb.
        if (!isSeeking.get()) {
            listener?.onVolumeChanged(newVolume)
        }
    }

    /**
     * Set increasing or decreasing volumes limiting the number of calls.
     *
     * @param positive a boolean if we are increasing the volume
     */
    fun setRelativeVolume(positive: Boolean) {
        // Presses within CACHE_DELAY_MILLIS of each other build on cachedVolume rather than the
        // possibly stale lastVolumeReceived. Every call extends the expiry.
        val currentMillis = System.currentTimeMillis()
        // direction of the volume change
        val direction = if (positive) 1 else -1
        val currentVolume = lastVolumeReceived.get()
        // refresh the cached volume once the cache has expired
        if (currentMillis > cacheExpirationTimeout) cachedVolume = currentVolume
        cacheExpirationTimeout = currentMillis + CACHE_DELAY_MILLIS
        if (cachedVolume == VOLUME_MIN && direction < 0) return // already at the minimum
        if (cachedVolume == VOLUME_MAX && direction > 0) return // already at the maximum
        var hop: Int
        // Step size is 1 at 0..10, 2 at 11..20 and 4 above 20. Example: 22 goes up to 26, and 98
        // sends +4 but caches 100.
        if (cachedVolume in 11..20) {
            hop = 2 * direction
            volumeInterface.setRelativeVolume(hop)
        } else if (cachedVolume > 20) {
            hop = 4 * direction
            volumeInterface.setRelativeVolume(hop)
        } else {
            hop = direction
            volumeInterface.setRelativeVolume(hop)
        }

        // this will be valid to perform the next volume change
        var newVolume: Int = cachedVolume + hop

        // clamp to the volume range
        if (newVolume < VOLUME_MIN) {
            newVolume = VOLUME_MIN
        } else if (newVolume > VOLUME_MAX) {
            newVolume = VOLUME_MAX
        }

        // update the cached volume
        cachedVolume = newVolume
    }

    /**
     * This is the slider position, which can differ from the last device volume.
     */
    fun getVolume(): Int {
        return volumeSeekBar.progress
    }

    val barEnabled: Boolean
        get() = volumeSeekBar.isEnabled

    val muteState: Boolean
        get() = muted.get()

    val fixed: Boolean?
        get() = fixedState.get()

    /**
     * Stop listening for volume changes.
     *
     * @param listener listener to remove
     */
    fun unlisten(listener: Listener) {
        // Compared by identity, so only the same instance is cleared.
        if (this.listener === listener) this.listener = null
    }

    companion object {
        // MINIMUM distance between two calls to set the volume (in milliseconds)
        private const val UPDATE_DELAY_MILLIS = 100
        private const val FINAL_VOLUME_DELAY_MILLIS = 3000
        private const val CACHE_DELAY_MILLIS = 1500
        private const val VOLUME_MAX = 100
        private const val VOLUME_MIN = 0
    }

}
