/*
 * Saves every reported connection state and sends one analytics event only when the state differs
 * from the stored one: connected if the new state is CONNECTED, disconnected for any other state.
 */
package app.connection

import app.device.AnalyticsTracker

class AutoConnectionStateUpdater(
    private val autoConnectionStateRepository: AutoConnectionStateRepository,
    private val analyticsTracker: AnalyticsTracker,
) {

    fun onStateChanged(newState: ConnectionState) {
        // The stored state must be read before updateState overwrites it, or the comparison would
        // always see equal values and no event would fire.
        val oldState = autoConnectionStateRepository.currentState()
        val changed = oldState != newState
        autoConnectionStateRepository.updateState(newState)
        if (changed) {
            if (newState == ConnectionState.CONNECTED) {
                analyticsTracker.trackAutoConnected()
            } else {
                analyticsTracker.trackAutoDisconnected()
            }
        }
    }
}
