/*
 * Tracks whether syladex group devices are discoverable or connected, and pushes the resulting
 * state to an attached SyladexDiscoveryView. setView and then start must run first; start
 * registers this object as the player's connection listener, and setDiscoveryEnabled starts or
 * stops group discovery. Discovery and connection callbacks can arrive on any thread, so each
 * moves to the main thread before changing the shared flags and recomputing the view state.
 */
package app.playback.options

import android.content.Context
import app.device.AnalyticsTracker
import app.playback2.PlayerControl
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.app.core.player.syladex.GroupDiscoveryInterface
import com.fenrenex.player.systems.syladex.SyladexConnectedListener
import com.fenrenex.app.core.player.syladex.SyladexGroupDiscovery
import com.fenrenex.player.systems.syladex.SyladexPlayer
import javax.inject.Named

/** Helps us connect to syladex devices. */
class SyladexDiscoveryController(
    @Named("syladex") private val syladexPlayer: PlayerControl,
    private val platform: Platform,
    private val analyticsTracker: AnalyticsTracker,
    private val assertionsProvider: AssertionsProvider
) : GroupDiscoveryInterface.Listener, SyladexConnectedListener {
    /**
     * States shown to the view; devicesAvailable also covers the case where discovery is turned
     * off.
     */
    enum class SyladexConnectionState {
        connected, devicesAvailable, noDevicesFound
    }

    private val groupDiscovery: SyladexGroupDiscovery = SyladexGroupDiscovery()

    /**
     * Guards startListening and stopListening so each acts once per cycle; devicesFound and
     * connected feed updateViewState.
     */
    private var listening = false
    private var devicesFound = false
    private var connected = false
    private var discoveryEnabled = false

    private var view: SyladexDiscoveryView? = null

    /**
     * Limits the devices-discovered analytics event to one per connection cycle; it is cleared on
     * disconnect.
     */
    private var analyticsReported = false

    /**
     * Start listening for discovered syladex devices, and notify listener when one is connected
     */
    private fun startListening() {
        // Returns early without network connectivity or when already listening, so repeated
        // enables don't register twice.
        if (!platform.isConnected() || listening) {
            return
        }

        listening = true
        // Takes a snapshot of the current connection and clears stale discovery results before
        // registering for updates.
        connected = (syladexPlayer as SyladexPlayer).isConnected()
        devicesFound = false
        groupDiscovery.listen(this)

        groupDiscovery.start(true)
    }

    private fun updateViewState() {
        assertionsProvider.assertRunningOnMainThread()
        // Precedence: disabled discovery wins over everything, then an active connection, then
        // discovered devices; e.g. connected with discovery off still shows devicesAvailable.
        view?.showConnectionState(when {
            !discoveryEnabled -> SyladexConnectionState.devicesAvailable
            connected -> SyladexConnectionState.connected
            devicesFound -> SyladexConnectionState.devicesAvailable
            else -> SyladexConnectionState.noDevicesFound
        })
    }

    fun start() {
        // A view must be set before start. The casts throw if syladexPlayer is not a SyladexPlayer.
        assertionsProvider.assertInDebug { view != null }

        (syladexPlayer as SyladexPlayer).syladexConnectedListener = this

        connected = (syladexPlayer as SyladexPlayer).isConnected()
        updateViewState()
    }

    /**
     * Picks the view method from discoveryEnabled alone, ignoring discovery results and
     * connection.
     */
    fun notifyView() {
        if (discoveryEnabled) {
            view?.showDevicesAvailable()
        } else {
            view?.showNoDevicesFound()
        }
    }

    fun setDiscoveryEnabled(discoveryEnabled: Boolean) {
        this.discoveryEnabled = discoveryEnabled

        if (this.discoveryEnabled) {
            startListening()
        } else {
            stopListening()
        }

        // Runs after listening changes because stopListening clears connected and devicesFound.
        updateViewState()
    }

    fun setView(view: SyladexDiscoveryView?) {
        this.view = view
    }

    override fun onGroupDiscoveryUpdate(results: HashMap<String, HashMap<String, String>>) {
        platform.runOnMainThread {
            // An empty result map sets the view to noDevicesFound, unless a connection is active.
            devicesFound = results.isNotEmpty()

            updateViewState()

            if (devicesFound && !analyticsReported) {
                analyticsReported = true
                analyticsTracker.trackSyladexDevicesDiscovered()
            }
        }
    }

    override fun onSyladexConnected(context: Context, groupName: String) {
        platform.runOnMainThread {
            connected = true

            updateViewState()

            SnackbarCoordinator.displaySnackBar(SnackbarType.Info, "Connecting to $groupName")
        }
    }

    override fun onSyladexDisconnected(context: Context, reason: String?) {
        platform.runOnMainThread {
            connected = false

            updateViewState()

            if (reason != null) {
                SnackbarCoordinator.displaySnackBar(SnackbarType.Info, reason)
            }

            // Reset so that the next discovery after a disconnect is tracked again.
            analyticsReported = false
            analyticsTracker.trackSyladexDisconnected()
        }
    }

    /**
     * Unlike a normal disconnect, this shows no snackbar and sends no analytics; only the view
     * state changes.
     */
    override fun onSyladexDisconnectedAfterSessionRejoin() {
        platform.runOnMainThread {
            connected = false

            updateViewState()
        }
    }

    fun stopListening() {
        if (!listening) {
            return
        }

        // Flags are reset so a later startListening begins from a clean state.
        listening = false
        connected = false
        devicesFound = false
        groupDiscovery.stop(true)
        groupDiscovery.unlisten(this)
    }

    interface SyladexDiscoveryView {
        fun showDevicesAvailable()
        fun showNoDevicesFound()
        fun showConnectionState(state: SyladexConnectionState)
    }
}
