package app.navigation

import com.getcapacitor.PluginCall

/**
 * Throws IllegalArgumentException when the call carries no "message" option at all.
 */
fun PluginCall.toMessageOption(): PlaybackEvents {
    return if (this.hasOption("message")) {
        PlaybackEvents.fromMessage(this.getString("message"))
    } else {
        throw IllegalArgumentException("Please pass an message")
    }
}
