/*
 * Connects a volume SeekBar to a VolumeInterface and relays the player's volume, mute and fixed
 * states to one Listener. While the user drags, changes go out at most once per 100 ms, with a
 * delayed send of the newest value when throttled. Player reports are stored during the drag but
 * not forwarded, so they cannot move the bar under the finger. On release the final value is sent
 * and a thread waits 3 s before resuming forwarding; a new touch interrupts that wait.
 * setRelativeVolume steps by amounts that grow with the level, building on a cached estimate for
 * 1.5 s so that rapid presses add up.
 */
package com.fenrenex.app.core.player.syladex

import android.os.Handler
import android.widget.SeekBar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class VolumeModel(
    private val volumeSeekBar: SeekBar,
    internal val volumeInterface: VolumeInterface
) : VolumeInterface.Listener {
    /**
     * Updated by every player report, even while seeking, so the settle thread and
     * setRelativeVolume can read the latest value.
     */
    internal val lastVolumeReceived = AtomicInteger()
    /**
     * -1 means no value is outstanding; during a drag it holds the last value sent, so an
     * identical progress is deferred instead of being resent.
     */
    internal val lastVolumeSent = AtomicInteger(-1)
    internal val isSeeking = AtomicBoolean(false)
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * deferred sends run on that thread.
     */
    internal val updateHandler: Handler = Handler()
    private val fixed: AtomicBoolean = AtomicBoolean(false)
    private val muted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Estimate of the volume after relative steps; it is valid until cacheExpirationTimeout.
     */
    private var cachedVolume = 0
    private var cacheExpirationTimeout: Long = 0

    internal var lastVolumeChange = 0
    internal var sendLastUpdate: Runnable? = null
    internal var nextSendTimeInMillis: Long = 0
    private var finalVolumeThread: Thread? = null
    private var listener: Listener? = null
    /**
     * A null argument keeps any listener that is already registered.
     */
    fun initVolumeBar(listener: Listener?) {
        if (listener != null) {
            this.listener = listener
        }
        volumeSeekBar.max = VOLUME_MAX
        // Reads lastVolumeChange only when it runs, so a deferred send always carries the newest
        // drag position.
        sendLastUpdate = Runnable { volumeInterface.setVolume(lastVolumeChange) }
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isSeeking.get() && fromUser) {
                    lastVolumeChange = progress
                    if (sendLastUpdate != null) {
                        // Cancels any deferred send that is still queued, so at most one is
                        // pending.
                        updateHandler.removeCallbacks(sendLastUpdate!!)
                    }
                    val now = System.currentTimeMillis()
                    val lastAllowedSend = lastVolumeSent.get()
                    // Example: a send at t=1000 sets the next allowed time to 1100; a change at
                    // 1050 is deferred and goes out about 100 ms later with whatever value is
                    // newest by then.
                    if (now >= nextSendTimeInMillis && lastAllowedSend != progress) {
                        lastVolumeSent.set(progress)
                        nextSendTimeInMillis =
                            now +
                                100L

                        volumeInterface.setVolume(progress)
                    } else {
                        if (sendLastUpdate != null) {
                            updateHandler.postDelayed(
                                sendLastUpdate!!,
                                100L
                            )
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking.set(true)
                // Cancels a pending settle thread so that it cannot end seeking in the middle of a
                // new drag.
                if (finalVolumeThread != null && finalVolumeThread!!.state != Thread.State.TERMINATED) {
                    finalVolumeThread!!.interrupt()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val newVolume = seekBar.progress
                volumeInterface.setVolume(newVolume)
                // Cannot go backward send request
                lastVolumeSent.set(newVolume)
                // After last user change to SeekBar we have to wait for final synchronization
                // with player to avoid races.
                finalVolumeThread = Thread(object : Runnable {
                    override fun run() {
                        try {
                            Thread.sleep(3000L)
                            if (!Thread.currentThread().isInterrupted) {
                                // finish volume sync. accept player reports as new
                                isSeeking.set(false)
                                // make sure that after this point one more getVoLume
                                // is not forgotten
                                val volume = lastVolumeReceived.get()
                                if (listener != null) {
                                    listener!!.onVolumeChanged(volume)
                                }
                                // do not block player reports anymore
                                lastVolumeSent.set(-1)
                            }
                        } catch (e: InterruptedException) {
                            // interrupted means that volume updated again
                        }
                    }
                })
                finalVolumeThread!!.start()
            }
        })
    }

    /**
     * Always records the report, but forwards it only when no drag or settle period is active.
     */
    private fun processRawVolume(volume: Int) {
        lastVolumeReceived.set(volume)
        if (!isSeeking.get()) {
            if (listener != null) {
                listener!!.onVolumeChanged(volume)
            }
        }
    }
    val barEnabled: Boolean
        get() = volumeSeekBar.isEnabled

    /**
     * true steps up and false steps down.
     */
    fun setRelativeVolume(direction: Boolean) {
        val volume = lastVolumeReceived.get()
        val time = System.currentTimeMillis()
        var change = if (direction) 1 else -1
        // Once the cache has expired, the last player report becomes the new reference.
        if (time > cacheExpirationTimeout) {
            // use received volume as reference
            cachedVolume = volume
        }
        // Example: from cached 15, up adds 2 to reach 17; from 50, down subtracts 4 to reach 46;
        // from 98, up gives 102, which is clamped to 100; at 10 or below the step is 1.
        if (cachedVolume == 0 && change < 0 || cachedVolume == 100 && change > 0) {
            //nowhere to change
        } else {
            // make small ranges bigger to  be more human-friendly
            // just multiply to number closest to contant (at least as long
            // as this range fits progress bar which is number <= 100)
            if (cachedVolume in 11..20) {
                // x2 for this range
                change *= 2
            } else if (cachedVolume > 20) {
                // x4 for this range
                change *= 4
            }
            volumeInterface.setRelativeVolume(change)
            var resultingVolume = cachedVolume + change
            resultingVolume = if (resultingVolume < VOLUME_MIN) {
                VOLUME_MIN
            } else if (resultingVolume > VOLUME_MAX) {
                VOLUME_MAX
            } else {
                resultingVolume
            }
            // updated cached volume
            cachedVolume = resultingVolume
        }
        // The expiry is pushed forward on every call, even when nothing changed, so presses made
        // within 1.5 s keep building on the cached value.
        cacheExpirationTimeout = time + 1500
    }

    val volume: Int
        get() = volumeSeekBar.progress

    fun getMuteState(): Boolean = muted.get()

    override fun onVolumeChanged(volume: Int) {
        processRawVolume(volume)
    }

    override fun onMuteStateReceived(muted: Boolean) {
        if (this.muted.get() != muted) {
            // The listener, if one is registered, is told whenever the reported state differs from
            // the stored one.
            listener?.onMuteStateChanged(muted)
            this.muted.set(muted)
        }
    }

    /**
     * Same pattern as mute: the listener hears only actual changes, before the stored value is
     * updated.
     */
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
        return fixed.get()
    }

    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onMuteStateChanged(muted: Boolean)
        fun onFixedStateChanged(fixed: Boolean)
    }
}
