/*
 * Reads the required "message" option from a Capacitor plugin call and throws
 * IllegalArgumentException when it is absent.
 */
package app.navigation

import com.getcapacitor.PluginCall

internal fun PluginCall.toMessageOption(): UpsellBottomSheetMessage {
    return if (this.hasOption("message")) {
        UpsellBottomSheetMessage.fromValue(this.getString("message"))
    } else {
        throw IllegalArgumentException("Please pass an message")
    }
}
