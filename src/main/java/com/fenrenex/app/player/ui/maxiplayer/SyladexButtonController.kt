/*
 * Decides how the Syladex output button looks and what a click does, based on three inputs:
 * whether the feature is allowed, whether the Syladex player is connected, and whether group
 * discovery found devices. Connection events arrive from the player through
 * SyladexConnectedListener, and discovery results arrive from SyladexGroupDiscovery; both update
 * state on the main thread. Each change ends in updateAppearance, which reports one Appearance to
 * the listener. The listener should be set before initialize, and setAllowed starts or stops
 * discovery.
 */
package com.fenrenex.app.player.ui.maxiplayer

import android.content.Context

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.Platform
import com.fenrenex.app.common.assertRunningOnMainThread
import com.fenrenex.app.player.Player
import com.fenrenex.app.player.syladex.GroupDiscoveryInterface
import com.fenrenex.app.player.syladex.SyladexConnectedListener
import com.fenrenex.app.player.syladex.SyladexGroupDiscovery
import com.fenrenex.app.player.syladex.SyladexPlayer
import com.fenrenex.app.util.showInfoToast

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

    interface Listener {
        fun onSyladexButtonAppearanceChanged(appearance: Appearance)
        fun onLaunchSyladexDeviceList()
        fun onDisplayPaidFeatureAlertForSyladex()
    }

    var listener: Listener? = null

    /**
     * Makes start and stop each act once per cycle, so repeated calls do nothing.
     */
    private var started = false
    private var connected = false
    private var devicesAvailable = false
    /**
     * Limits the found-device analytics event to once until the next disconnect resets it.
     */
    private var wasFoundSyladexDeviceEventSent = false
    private var allowed = false
    private val syladexGroupDiscovery = SyladexGroupDiscovery()

    /**
     * The injected player must be a SyladexPlayer, otherwise this cast throws.
     */
    fun initialize() {
        (syladexPlayer as SyladexPlayer).setSyladexConnectedListener(this)
        connected = (syladexPlayer as SyladexPlayer).isConnected
        // Reports the first appearance, which needs the listener to be set already.
        updateAppearance()
    }

    fun setAllowed(value: Boolean) {
        allowed = value

        if (allowed) {
            startSyladexGroupDiscovery()
        } else {
            // When not allowed, discovery stops and the connected and device flags clear, so
            // allowing again starts from a fresh discovery.
            stopSyladexGroupDiscovery()
        }

        updateAppearance()
    }

    fun onClicked() {
        if (allowed) {
            listener?.onLaunchSyladexDeviceList()
        } else {
            listener?.onDisplayPaidFeatureAlertForSyladex()
        }
    }

    private fun startSyladexGroupDiscovery() {
        // Needs a network and runs once; the started flag makes repeated setAllowed(true) calls
        // no-ops. Device availability is cleared until callbacks report again; the connection
        // state is taken from the player.
        if (platform.isConnected && !started) {
            started = true
            connected = (syladexPlayer as SyladexPlayer).isConnected
            devicesAvailable = false

            syladexGroupDiscovery.listen(this)
            syladexGroupDiscovery.start(true)
        }
    }

    /**
     * Does nothing unless discovery was started. It resets connected and devicesAvailable but does
     * not redraw, so setAllowed calls updateAppearance after it.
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

    override fun onSyladexConnected(context: Context, groupName: String) {
        // State changes and the toast run on the main thread, which updateAppearance checks.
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

            if (errorMessage != null) {
                showInfoToast(context, errorMessage)
            }
            // Resetting the flag lets the next discovery after a disconnect send the found-device
            // event again.
            wasFoundSyladexDeviceEventSent = false
            analyticsTracker.trackSyladexDisconnected()
        }
    }

    override fun onSyladexDisconnectedAfterSessionRejoin() {
        // Unlike onSyladexDisconnected, this shows no toast, sends no analytics and keeps the
        // found-device flag.
        platform.runOnMainThread {
            connected = false
            updateAppearance()
        }
    }

    override fun onGroupDiscoveryUpdate(results: HashMap<String, HashMap<String, String>>) {
        platform.runOnMainThread {
            // Any non-empty result map counts as devices available, and an empty map clears the
            // flag.
            devicesAvailable = results.isNotEmpty()
            updateAppearance()
            if(devicesAvailable && !wasFoundSyladexDeviceEventSent) {
                wasFoundSyladexDeviceEventSent = true
                analyticsTracker.trackFoundSyladexDevice()
            }
        }
    }

    private fun updateAppearance() {
        assertRunningOnMainThread()

        // When not allowed the button still looks available; a click then shows the paid-feature alert.
        val appearance = when {
            !allowed -> Appearance.devicesAvailable
            // A connection wins over discovery results: connected with an empty result still shows
            // as connected.
            connected -> Appearance.connected
            devicesAvailable -> Appearance.devicesAvailable
            else -> Appearance.noDevicesFound
        }

        listener?.onSyladexButtonAppearanceChanged(appearance)
    }
}
