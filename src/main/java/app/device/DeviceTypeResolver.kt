/*
 * Picks one device category by checking conditions in a fixed priority order, so a device that
 * matches several is reported under the first match.
 */
package app.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.connection.AutoConnectionStateRepository
import app.connection.ConnectionState

class DeviceTypeResolver(
    private val context: Context,
    private val autoConnectionStateRepository: AutoConnectionStateRepository
) {
    fun resolveDeviceType(skipCarCheck: Boolean = false): DeviceType {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return when {
            // A connected state outranks every UI mode unless the caller passes skipCarCheck as
            // true.
            !skipCarCheck && isConnected() -> DeviceType.CAR
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_APPLIANCE -> DeviceType.APPLIANCE
            isTablet() -> DeviceType.TABLET
            else -> DeviceType.PHONE
        }
    }

    private fun isConnected(): Boolean = autoConnectionStateRepository.currentState() == ConnectionState.CONNECTED

    /**
     * A smallest width of 600dp counts as a tablet, while 599dp falls through to phone, provided
     * no earlier check matched.
     */
    private fun isTablet(): Boolean = getSmallestScreenWidthDp(context = context) >= 600

    private fun getSmallestScreenWidthDp(context: Context): Int = context.resources.configuration.smallestScreenWidthDp

    companion object
}
