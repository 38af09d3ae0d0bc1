package app.auto

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

enum class ConnectionState { CONNECTED, DISCONNECTED }

/**
 * Tells whether the phone is driving a car display: the system is in car mode while Android Auto
 * is connected.
 */
class AutoConnectionStateRepository(private val context: Context) {

    fun connectionState(): ConnectionState {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
    }
}
