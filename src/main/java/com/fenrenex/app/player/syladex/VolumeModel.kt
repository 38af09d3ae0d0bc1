/*
 * Connects a SeekBar to a VolumeInterface. Volume commands are throttled while the user drags, and
 * incoming volume reports are held back until the drag settles. isSeeking is set on touch start.
 * After touch stop, a background thread clears it three seconds later and replays the last
 * received level, unless a new touch interrupts that thread first. Mute and fixed state reach the
 * listener only when they change. setRelativeVolume steps from its own short-lived cached level,
 * and initVolumeBar must run before the seek bar sends anything.
 */
package com.fenrenex.app.player.syladex

import android.os.Handler
import android.widget.SeekBar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class VolumeModel(private val volumeSeekBar: SeekBar, internal val volumeInterface: VolumeInterface) : VolumeInterface.Listener {

    internal var listener: Listener? = null
    /**
     * Updated even while seeking, so the settle thread can replay the latest level.
     */
    internal val lastVolumeReceived = AtomicInteger()
    /**
     * -1 means nothing is pending, so any real level differs from it.
     */
    internal val lastVolumeSent = AtomicInteger(-1)
    internal val isSeeking = AtomicBoolean(false)
    internal val updateHandler = Handler()

    private val fixed = AtomicBoolean(false)
    private val muted = AtomicBoolean(false)
    /**
     * Until this time, setRelativeVolume steps from cachedVolume instead of the last received
     * level, so quick presses add up before the control reports back.
     */
    private var cacheExpirationTimeout: Long = 0
    private var cachedVolume: Int = 0
    internal var finalVolumeThread: Thread? = null
    internal var lastVolumeChange: Int = 0
    /**
     * Earliest time the next direct setVolume may go out during a drag.
     */
    internal var nextSendTimeInMillis: Long = 0
    internal var sendLastUpdate: Runnable? = null

    val barEnabled: Boolean
        get() = volumeSeekBar!!.isEnabled

    val volume: Int
        get() = volumeSeekBar!!.progress

    val muteState: Boolean
        get() = muted.get()

    private fun processRawVolume(volume: Int) {
        lastVolumeReceived.set(volume)
        // Reports are withheld from the listener while dragging, so they don't move the bar under
        // the user's finger.
        if (!isSeeking.get() && listener != null) {
            listener!!.onVolumeChanged(volume)
        }
    }

    override fun onVolumeChanged(volume: Int) {
        processRawVolume(volume)
    }

    override fun onMuteStateReceived(muted: Boolean) {
        if (this.muted.get() != muted) {
            // The listener is notified before the stored flag changes.
            listener?.onMuteStateChanged(muted)
            this.muted.set(muted)
        }
    }

    override fun onFixedStateReceived(fixed: Boolean) {
        if (fixed != this.fixed.get()) {
            listener?.onFixedStateChanged(fixed)
            this.fixed.set(fixed)
        }
    }

    fun listen(listener: Listener) {
        this.listener = listener
    }

    fun unlisten(listener: Listener) {
        if (this.listener === listener) {
            this.listener = null
        }
    }

    fun getFixed(): Boolean? {
        return this.fixed.get()
    }

    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onMuteStateChanged(muted: Boolean)
        fun onFixedStateChanged(fixed: Boolean)
    }

    fun initVolumeBar(listener: Listener?) {
        if (listener != null) {
            this.listener = listener
        }

        // A 0 to 100 range matches the bounds that setRelativeVolume clamps to.
        volumeSeekBar!!.max = 100

        // Sends whatever lastVolumeChange holds when it runs, so a deferred post carries the
        // newest drag value.
        sendLastUpdate = object : Runnable {
            override fun run() {
                volumeInterface!!.setVolume(lastVolumeChange)
            }
        }

        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking.set(true)
                // Interrupting a pending settle thread keeps isSeeking true for the new drag.
                if (finalVolumeThread != null) {
                    if (finalVolumeThread!!.state != Thread.State.TERMINATED)
                        finalVolumeThread!!.interrupt()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val volumeLevel = seekBar.progress

                // The release position is always sent, whatever the throttle state.
                volumeInterface!!.setVolume(volumeLevel)
                lastVolumeSent.set(volumeLevel)

                finalVolumeThread = Thread(object : Runnable {
                    override fun run() {
                        try {
                            // A three-second grace period before reports reach the listener again.
                            Thread.sleep(3000)
                            val myThread = Thread.currentThread()
                            if (!myThread.isInterrupted) {
                                isSeeking.set(false)
                                val lastVolume = lastVolumeReceived.get()
                                if (this@VolumeModel.listener != null) {
                                    this@VolumeModel.listener!!.onVolumeChanged(lastVolume)
                                }
                                lastVolumeSent.set(-1)
                            }
                        } catch (e: InterruptedException) {
                            // This thread is terminated when we start tracking touch again
                        }

                    }
                })
                finalVolumeThread!!.start()
            }

            // Example: a send at t=1000 sets the next slot to 1100. A change at 1050 is deferred
            // by 100 ms, and a new value at 1120 is sent directly.
            override fun onProgressChanged(seekBar: SeekBar, volume: Int, fromUser: Boolean) {
                if (isSeeking.get() && fromUser) {
                    lastVolumeChange = volume
                    // Keeps at most one deferred send pending.
                    updateHandler.removeCallbacks(sendLastUpdate)
                    val currentTimeMillis = System.currentTimeMillis()
                    val previousVolume = lastVolumeSent.get()
                    if (currentTimeMillis >= nextSendTimeInMillis && previousVolume != volume) {
                        lastVolumeSent.set(volume)
                        nextSendTimeInMillis = currentTimeMillis + 100
                        volumeInterface!!.setVolume(volume)
                    } else {
                        updateHandler.postDelayed(sendLastUpdate, 100)
                    }
                }
            }
        })
    }


    /*
     * Meant to get flatter relative volume changes in the low end of the volume range.
     */
    fun setRelativeVolume(direction: Boolean) {
        val lastVolume = lastVolumeReceived.get()
        val expiryTimeCandidate = System.currentTimeMillis()

        var volumeChange = if (direction) {
            1
        } else
            -1

        val interpolatedVolume: Int

        // After more than 1.5 s without a step, the cache resyncs to the last reported level.
        if (expiryTimeCandidate > cacheExpirationTimeout) {
            cachedVolume = lastVolume
        }

        // At a bound no command is sent, but the expiry is refreshed so the cached value is kept.
        if (cachedVolume == 0 && volumeChange < 0) {
            cacheExpirationTimeout = expiryTimeCandidate + 1500
            return
        } else if (cachedVolume == 100 && volumeChange > 0) {
            cacheExpirationTimeout = expiryTimeCandidate + 1500
            return
        }

        // Step size is 1 up to 10, 2 from 11 to 20 and 4 above 20. Example: cached 98 stepping up
        // sends +4, and the cache is clamped to 100.
        if (cachedVolume >= 11 && 20 >= cachedVolume) {
            volumeChange *= 2
        } else if (cachedVolume > 20) {
            volumeChange *= 4
        }

        // The unclamped step is sent; only the local estimate is clamped below.
        volumeInterface.setRelativeVolume(volumeChange)

        interpolatedVolume = cachedVolume + volumeChange

        if (interpolatedVolume < 0) {
            cachedVolume = 0
        } else if (interpolatedVolume > 100) {
            cachedVolume = 100
        } else {
            cachedVolume = interpolatedVolume
        }

        cacheExpirationTimeout = expiryTimeCandidate + 1500
        return
    }
}
