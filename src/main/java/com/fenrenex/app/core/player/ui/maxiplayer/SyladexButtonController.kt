/*
 * Decides how the Syladex external-player button looks and what a tap does, using three flags:
 * whether the feature is allowed, whether the Syladex player is connected, and whether group
 * discovery has found devices. initialize hooks into the player and should run after listener is
 * set, while setAllowed starts or stops discovery. Player and discovery callbacks switch to the
 * main thread before changing the flags, because updateAppearance asserts it runs there before
 * reporting the derived Appearance to the listener.
 */
package com.fenrenex.app.core.player.ui.maxiplayer

import android.content.Context
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.player.Player
import com.fenrenex.app.core.player.syladex.GroupDiscoveryInterface
import com.fenrenex.app.core.player.syladex.SyladexConnectedListener
import com.fenrenex.app.core.player.syladex.SyladexGroupDiscovery
import com.fenrenex.app.core.player.syladex.SyladexPlayer
import com.fenrenex.app.core.utils.assertRunningOnMainThread
import com.fenrenex.app.core.utils.Platform
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

class SyladexButtonController @Inject constructor(
    @Named("syladex") private val syladexPlayer: Player,
    private val platform: Platform,
    private val analyticsTracker: BaseAnalyticsTracker
) : GroupDiscoveryInterface.Listener, SyladexConnectedListener {

    enum class Appearance {
        connected, devicesAvailable, noDevicesFound
    }

    private var allowed = false

    private var connected = false
    private var devicesAvailable = false
    /**
     * Limits the found-device event to one per connection cycle; it is reset on disconnect.
     */
    private var wasFoundSyladexDeviceEventSent = false

    var listener: Listener? = null

    /**
     * Guards discovery, so a repeated start or stop call does nothing.
     */
    private var started = false

    private val syladexGroupDiscovery = SyladexGroupDiscovery()

    /**
     * Fails with a cast exception unless the "syladex" player is a SyladexPlayer; reads the current
     * connection so the button is right before any callback.
     */
    fun initialize() {
        (syladexPlayer as SyladexPlayer).syladexConnectedListener = this
        connected = (syladexPlayer as SyladexPlayer).isConnected()
        updateAppearance()
    }

    /**
     * Must be called on the main thread, since it ends in updateAppearance.
     */
    fun setAllowed(value: Boolean) {
        allowed = value

        if (value) {
            startSyladexGroupDiscovery()
        } else {
            stopSyladexGroupDiscovery()
        }

        updateAppearance()
    }

    /**
     * A tap opens the device list when the feature is allowed and the paid-feature alert
     * otherwise.
     */
    fun onClicked() {
        if (allowed) {
            listener?.onLaunchSyladexDeviceList()
        } else {
            listener?.onDisplayPaidFeatureAlertForSyladex()
        }
    }

    private fun startSyladexGroupDiscovery() {
        // Discovery starts only while the platform reports a connection and discovery is not
        // already running.
        if (platform.isConnected && !started) {
            started = true
            // connected is read from the player and devicesAvailable starts false, so unless
            // connected the button reads noDevicesFound until callbacks arrive.
            connected = (syladexPlayer as SyladexPlayer).isConnected()
            devicesAvailable = false

            syladexGroupDiscovery.listen(this)
            syladexGroupDiscovery.start(true)
        }
    }

    /**
     * Clears both flags along with the running state; a second stop does nothing.
     */
    fun stopSyladexGroupDiscovery() {
        if (started) {
            started = false
            connected = false
            devicesAvailable = false

            syladexGroupDiscovery.stop(true)
            syladexGroupDiscovery.unlisten(this)
        }
    }

    /**
     * Called from the player's callback. The state change runs on the main thread, and a toast
     * names the group.
     */
    override fun onSyladexConnected(context: Context, groupName: String) {
        platform.runOnMainThread {
            connected = true
            updateAppearance()
            showInfoToast(context, "Connecting to $groupName")
        }
    }

    override fun onSyladexDisconnected(context: Context, errorMessage: String?) {
        platform.runOnMainThread {
            connected = false
            updateAppearance()

            errorMessage?.let {
                showInfoToast(context, it)
            }

            // Clearing the flag lets the next discovery after a disconnect log a found event
            // again.
            wasFoundSyladexDeviceEventSent = false
            analyticsTracker.trackSyladexDisconnected()
        }
    }

    /**
     * Unlike onSyladexDisconnected, no toast and no analytics event.
     */
    override fun onSyladexDisconnectedAfterSessionRejoin() {
        platform.runOnMainThread {
            connected = false
            updateAppearance()
        }
    }

    override fun onGroupDiscoveryUpdate(results: HashMap<String, HashMap<String, String>>) {
        platform.runOnMainThread {
            // An empty result map means no devices were found.
            devicesAvailable = results.isNotEmpty()
            updateAppearance()
            if (devicesAvailable) {
                // the event should be sent only on the first successful group discovery update
                if (!wasFoundSyladexDeviceEventSent) {
                    wasFoundSyladexDeviceEventSent = true
                    analyticsTracker.trackFoundSyladexDevice()
                }
            }
        }
    }

    private fun updateAppearance() {
        assertRunningOnMainThread()

        // The conditions are checked in order, so connected takes precedence over available
        // devices. With allowed true, connected false and devicesAvailable true, the result is
        // devicesAvailable.
        val appearance = when {
            !allowed -> Appearance.devicesAvailable // user doesnt have permission so button always looks like there are devices
            connected -> Appearance.connected
            devicesAvailable -> Appearance.devicesAvailable
            else -> Appearance.noDevicesFound
        }

        listener?.onSyladexButtonAppearanceChanged(appearance)
    }

    interface Listener {
        fun onLaunchSyladexDeviceList()
        fun onDisplayPaidFeatureAlertForSyladex()
        fun onSyladexButtonAppearanceChanged(appearance: Appearance)
    }
}
